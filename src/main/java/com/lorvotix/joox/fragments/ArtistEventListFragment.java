/*
 * Shows an artist's events in a vertical list, seeded from the Artist.Details passed in through
 * the arguments bundle. newInstance stores the details under a key that onCreate reads back, and
 * onCreateView builds the adapter from them and shows an empty-state text according to the item
 * count. As a request listener, the fragment can later replace the list with the "Events" array of
 * an API response, then refresh the empty text and scroll back to the top. The click listener is
 * handed to the adapter only when the view is built, so setListener has to come before
 * onCreateView.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.EventFragmentAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.EventListBinding;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;

import java.util.ArrayList;

public class ArtistEventListFragment extends BaseFragment implements ApiHelper.RequestListener<Event> {

    private static final String TAG = ArtistEventListFragment.class.getSimpleName();

    public EventListBinding binding;
    private EventFragmentAdapter adapter;
    private Artist.Details artistDetails;
    private EventClickListener listener;

    /**
     * The details go into the arguments bundle as a Serializable so they come back with the
     * fragment; the key has to match the one onCreate reads.
     */
    public static ArtistEventListFragment newInstance(Artist.Details artistDetails){
        ArtistEventListFragment eventFragment = new ArtistEventListFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        eventFragment.setArguments(args);

        return eventFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read without a null check, so the fragment relies on having been built
        // through newInstance.
        artistDetails = (Artist.Details) getArguments().getSerializable("artist_details_key");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_event_list_fragment, container, false);

        // The adapter captures whatever listener is set at this moment; a later setListener call
        // does not reach it.
        adapter = new EventFragmentAdapter(context, listener);
        adapter.setEvents(artistDetails.getEvents());

        binding.eventList.setAdapter(adapter);
        binding.eventList.setLayoutManager(new LinearLayoutManager(context));

        // The empty text is VISIBLE when the artist has zero events and GONE when it has one or
        // more.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<Event> response) {
        // A response that arrives before onCreateView has built the adapter is dropped.
        if(adapter != null) {
            // The "Events" entry is cast unchecked to ArrayList<Event> and replaces the adapter's
            // current list.
            adapter.setEvents((ArrayList<Event>)response.getReturnArrays().get("Events"));
            binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            // After the list is replaced, the view returns to its first row.
            binding.eventList.scrollToPosition(0);
        }
    }

    public void setListener(EventClickListener listener) {
        this.listener = listener;
    }
}
