/*
 * Builds one trending_venue_card per TrendingVenue for a ViewPager, binding the venue, the shared
 * click listener and the page position into the card, then loading the artist avatar outside the
 * layout's bindings. The adapter keeps no copy of its list, so getTrendingVenues hands out the
 * live list and addTrendingVenues grows whichever list was last passed in.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.TrendingVenueBinding;
import com.lorvotix.joox.interfaces.VenueClickListener;
import com.lorvotix.joox.models.BindingAdapters;
import com.lorvotix.joox.models.TrendingVenue;

import java.util.ArrayList;

/**
 * Pager of trending venue cards. The list is held by reference; setTrendingVenues replaces it and
 * addTrendingVenues appends to it.
 */
public class TrendingVenuePager extends PagerAdapter {

    private ArrayList<TrendingVenue> trendingVenues;
    private LayoutInflater inflater;
    private VenueClickListener listener;

    public TrendingVenuePager(Context context, ArrayList<TrendingVenue> trendingVenues, VenueClickListener listener) {
        this.trendingVenues = trendingVenues;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // position indexes the list directly, so it is valid only while getCount reports this same
        // list's size.
        TrendingVenue trendingVenue = trendingVenues.get(position);

        TrendingVenueBinding binding = DataBindingUtil.inflate(inflater, R.layout.trending_venue_card, container, false);
        binding.setVenue(trendingVenue);
        binding.setVenueClickListener(listener);
        binding.setPosition(position);
        // Applies the variables now rather than on the next frame, so the card is filled before it
        // is added to the container.
        binding.executePendingBindings();

        BindingAdapters.loadArtistAvatar(binding.artistAvatar, trendingVenue.getAvatarUrl(), trendingVenue.getId());

        container.addView(binding.getRoot());

        // The root view itself is the page key. isViewFromObject relies on that identity.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return trendingVenues != null ? trendingVenues.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages on
        // notifyDataSetChanged; otherwise pages already built would keep their old venues.
        return POSITION_NONE;
    }

    public ArrayList<TrendingVenue> getTrendingVenues() {
        return trendingVenues;
    }

    public void setTrendingVenues(ArrayList<TrendingVenue> trendingVenues) {
        this.trendingVenues = trendingVenues;
        notifyDataSetChanged();
    }

    public void addTrendingVenues(ArrayList<TrendingVenue> trendingVenues) {
        // Appends in place, so the current list must be non-null, and the caller's own list grows
        // too.
        this.trendingVenues.addAll(trendingVenues);
        notifyDataSetChanged();
    }
}
