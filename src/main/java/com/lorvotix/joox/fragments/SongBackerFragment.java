/*
 * Lists the backers of the song passed in its arguments, and shows an empty message when there are
 * none. Each row gets its click listener from onFanTapped. A tap fetches that fan's profile, then
 * opens the profile screen with the host activity's own profile and the fetched one.
 */
package com.lorvotix.joox.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.adapters.FanListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.SongBackerBinding;
import com.lorvotix.joox.interfaces.FanClickListener;
import com.lorvotix.joox.models.Fan;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.Song;

import org.json.JSONException;

public class SongBackerFragment extends BaseFragment implements FanClickListener {

    private FanListAdapter adapter;
    private Song song;

    public SongBackerBinding binding;

    public static SongBackerFragment newInstance(Song song) {
        SongBackerFragment songBackerFragment = new SongBackerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("song_key", song);

        songBackerFragment.setArguments(bundle);
        return songBackerFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, song stays null and onCreateView fails when it reads the backers, so
        // the fragment has to come from newInstance.
        if (bundle != null) {
            song = (Song) bundle.getSerializable("song_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.song_backer_fragment, container, false);

        // Passing this as the FanClickListener is how the adapter obtains each row's listener from
        // onFanTapped.
        adapter = new FanListAdapter(context, this, true);
        adapter.setFans(song.getDetails().getBackersList());

        // The empty message is decided once, when the view is created, from the adapter's count:
        // it shows only when there are zero backers.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(context));

        return binding.getRoot();
    }

    @Override
    public View.OnClickListener onFanTapped(final Fan fan, Integer position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                try {
                    apiHelper.getProfile(fan.getUserId(), -1, new ApiHelper.RequestListener<Profile>() {
                        @Override
                        public void onPreRequest() {

                        }

                        @Override
                        public void onPostRequest(final ApiHelper.Response<Profile> response) {
                            final Intent intent = new Intent(context, ProfileActivity.class);

                            // The cast requires the host to be a BaseNavigationDrawerActivity. The
                            // viewer's own profile goes under "profile_key" and the tapped fan's
                            // profile under "profile_other_key".
                            intent.putExtra("profile_key", ((BaseNavigationDrawerActivity) activity).profile);
                            intent.putExtra("profile_other_key", response.getReturnClass());

                            // A screen left before the reply no longer opens the profile.
                            if (isAttached())
                                startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
