/*
 * Shows the info page for one song by binding the song from its arguments to the
 * song_info_fragment layout.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.SongInfoBinding;
import com.lorvotix.joox.models.Song;

public class SongInfoFragment extends BaseFragment {

    /**
     * Public and created in onCreateView, so outside code can reach these views only after the
     * view exists.
     */
    public SongInfoBinding binding;

    private Song song;

    /**
     * The song goes in the arguments under the same key onCreate reads, so it survives
     * re-creation.
     */
    public static SongInfoFragment newInstance(Song song) {
        SongInfoFragment songInfoFragment = new SongInfoFragment();

        //Pass parameters through bundle
        Bundle bundle = new Bundle();
        bundle.putSerializable("song_key", song);
        songInfoFragment.setArguments(bundle);
        return songInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get bundle args
        Bundle bundle = getArguments();
        // Without arguments or a stored song, song stays null, and a null is bound in
        // onCreateView.
        if (bundle != null) {
            if (bundle.getSerializable("song_key") != null) {
                this.song = (Song) bundle.getSerializable("song_key");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.song_info_fragment, container, false);
        // The layout reads all displayed values from this bound song.
        this.binding.setSong(this.song);
        return this.binding.getRoot();
    }

}
