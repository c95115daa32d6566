/*
 * Shows an artist's details through data binding. newInstance stores the details in the arguments
 * bundle. onCreate reads them back, and onCreateView binds both the details and the fragment
 * itself as handler, so the layout can call launchWebsite, which opens the site URL with an
 * ACTION_VIEW intent.
 */
package com.lorvotix.joox.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.ArtistBioBinding;
import com.lorvotix.joox.models.Artist;

public class ArtistBioFragment extends BaseFragment {
    private ArtistBioBinding binding;
    private Artist.Details artistDetails;

    public static ArtistBioFragment newInstance(Artist.Details artistDetails) {
        ArtistBioFragment artistBioFragment = new ArtistBioFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate. Storing the details in the arguments means
        // they survive the fragment being recreated.
        bundle.putSerializable("artist_details_key", artistDetails);
        artistBioFragment.setArguments(bundle);
        return artistBioFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artistDetails = (Artist.Details) arguments.getSerializable("artist_details_key");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_bio_fragment, container, false);
        binding.setArtistDetails(artistDetails);
        binding.setHandler(this);
        return binding.getRoot();
    }

    public void launchWebsite(View view) {
        String url = artistDetails.getSiteUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
