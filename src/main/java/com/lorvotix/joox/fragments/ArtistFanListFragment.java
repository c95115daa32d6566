/*
 * Lists an artist's fans from the Artist.Details that newInstance writes into the arguments bundle
 * and onCreate reads back. When the view is created, the fans are fed into a FanListAdapter, that
 * adapter is also passed to the binding, and an empty-state text is shown when there are no items.
 * No API responses reach this fragment, so the list shows only the details passed in.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.FanListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.FanListBinding;
import com.lorvotix.joox.interfaces.FanClickListener;
import com.lorvotix.joox.models.Artist;

public class ArtistFanListFragment extends BaseFragment {

    private static final String TAG = ArtistFanListFragment.class.getSimpleName();

    public FanListBinding binding;
    private FanListAdapter adapter;
    private Artist.Details artistDetails;
    private FanClickListener listener;

    public static ArtistFanListFragment newInstance(Artist.Details artistDetails){
        ArtistFanListFragment fanFragment = new ArtistFanListFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        fanFragment.setArguments(args);

        return fanFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        artistDetails = (Artist.Details) getArguments().getSerializable("artist_details_key");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_fan_list_fragment, container, false);

        // The listener is captured when the adapter is built, so setListener has to be called
        // before the view is created.
        adapter = new FanListAdapter(context, listener, false);

        binding.fanList.setAdapter(adapter);
        binding.fanList.setLayoutManager(new LinearLayoutManager(context));

        // The layout also receives the adapter as a binding variable, separate from the
        // RecyclerView adapter set above.
        binding.setAdapter(adapter);
        adapter.setFans(artistDetails.getFans());

        // The count is checked after setFans so that it includes the loaded fans; with zero fans
        // the empty text shows.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        return binding.getRoot();
    }

    public void setListener(FanClickListener listener) {
        this.listener = listener;
    }
}
