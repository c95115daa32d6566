/*
 * Lists Venue objects in a RecyclerView as venue_card views. onCreateViewHolder inflates a card
 * and the holder keeps its binding; onBindViewHolder, run again each time a holder is reused, sets
 * listener, position and venue and starts loading the avatar. The list starts empty from the
 * constructor, and setVenues swaps it wholesale and redraws every row.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.VenueBinding;
import com.lorvotix.joox.interfaces.VenueClickListener;
import com.lorvotix.joox.models.BindingAdapters;
import com.lorvotix.joox.models.Venue;

import java.util.ArrayList;

/**
 * Shows venues as cards. The list is held by reference: getVenues returns it and setVenues
 * replaces it and redraws.
 */
public class VenueAdapter extends RecyclerView.Adapter<VenueAdapter.VenueViewHolder> {
    private ArrayList<Venue> venues;

    private Context context;
    private LayoutInflater inflater;
    private VenueClickListener listener;

    public VenueAdapter(Context context, VenueClickListener listener) {
        this.context = context;
        this.listener = listener;
        venues = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    public void setVenues(ArrayList<Venue> venues) {
        this.venues = venues;
        notifyDataSetChanged();
    }

    @Override
    public VenueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VenueBinding binding = DataBindingUtil.inflate(inflater, R.layout.venue_card, parent, false);
        // Only the root is handed over; the holder looks the binding up again from it.
        return new VenueViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(VenueViewHolder holder, int position) {
        Venue venue = venues.get(position);
        // The avatar is not bound by the layout. Clearing it first stops a recycled card from
        // showing the previous venue's image while the new one loads.
        holder.getBinding().artistImage.setImageBitmap(null);
        BindingAdapters.loadArtistAvatar(holder.getBinding().artistImage, venue.getAvatarUrl(), venue.getId());
        holder.getBinding().setVenueClickListener(listener);
        // This is the position at bind time; a row that moves without being rebound keeps its old
        // value.
        holder.getBinding().setPosition(position);
        holder.getBinding().setVenue(venue);
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list: the constructor starts it empty, and setVenues must not pass
        // null.
        return venues.size();
    }

    public class VenueViewHolder extends RecyclerView.ViewHolder {
        private VenueBinding binding;

        public VenueViewHolder(View view) {
            super(view);
            // Gives the VenueBinding of the inflated card, through which onBindViewHolder sets
            // each row's variables.
            binding = DataBindingUtil.bind(view);
        }

        public VenueBinding getBinding() {
            return binding;
        }
    }
}
