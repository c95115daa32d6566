/*
 * Lists an artist's songs from the Artist.Details in the arguments and forwards play and pause
 * taps to the activity's music service. The adapter takes this fragment as its SongActionListener,
 * so the row actions get their click listeners from onPlaySong and onPauseSong. Playing hands the
 * whole adapter and the tapped position to the service through setPlaylist. As a request listener,
 * the fragment can also replace the songs with the "Songs" array of a response.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.SongListAdapter;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.SongListBinding;
import com.lorvotix.joox.interfaces.SongActionListener;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Song;

import java.util.ArrayList;

public class ArtistSongListFragment extends BaseFragment implements ApiHelper.RequestListener<Song>,
        SongActionListener{

    private static final String TAG = ArtistSongListFragment.class.getSimpleName();

    public SongListBinding binding;
    private SongListAdapter adapter;
    private Artist.Details artistDetails;
    private SongClickListener listener;

    public static ArtistSongListFragment newInstance(Artist.Details artistDetails){
        ArtistSongListFragment songFragment = new ArtistSongListFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        songFragment.setArguments(args);

        return songFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        artistDetails = (Artist.Details) getArguments().getSerializable("artist_details_key");
    }

    public void setListener(SongClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_song_list_fragment, container, false);

        // Passes the click listener, this fragment as the action listener, and two further
        // arguments whose effect lies in SongListAdapter. The click listener reaches the adapter
        // only if it was set before this line.
        adapter = new SongListAdapter(context, listener, this, true, null);
        adapter.setSongs(artistDetails.getSongs());

        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        binding.songList.setAdapter(adapter);
        binding.songList.setLayoutManager(new LinearLayoutManager(context));

        return binding.getRoot();
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<Song> response) {
        // Responses that arrive before onCreateView are dropped because there is no adapter to
        // fill yet.
        if(adapter != null) {
            adapter.setSongs((ArrayList<Song>)response.getReturnArrays().get("Songs"));
            binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The returned listener captures the song and its position; on click, the service receives the
     * adapter as the playlist and the position as the index, for example 2 for the third row.
     */
    @Override
    public View.OnClickListener onPlaySong(final Song song, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Play Song - " + song.getId() + " - " + song.getSongUri());

                // If the activity is not a BaseActivity or has no music service yet, the tap only
                // writes the log line.
                if(activity instanceof BaseActivity){
                    if(activity.musicService != null)
                        activity.musicService.setPlaylist(adapter, position);
                }
            }
        };
    }

    @Override
    public View.OnClickListener onPauseSong(final Song song) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Pause Song - " + song.getId() + " - " + song.getSongUri());

                // Pausing also needs a music service; without one, nothing happens beyond the log
                // line.
                if(activity instanceof BaseActivity){
                    if(activity.musicService != null)
                        activity.musicService.pause();
                }
            }
        };
    }
}
