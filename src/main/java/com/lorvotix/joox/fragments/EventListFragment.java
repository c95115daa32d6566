/*
 * Holds two event lists, all events and nearby events, and passes them to the list adapter. The
 * setters may be called before or after the view exists: they always store the list, and they also
 * update the adapter once it has been created. onCreateView then hands over whatever was stored
 * earlier. The host activity must be an EventListActivity, because onCreateView casts to it.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.adapters.EventListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.EventListFragmentBinding;
import com.lorvotix.joox.models.Event;

import java.util.ArrayList;

public class EventListFragment extends BaseFragment {
    private ArrayList<Event> events;
    private ArrayList<Event> eventsNearMe;
    private EventListAdapter adapter;
    private EventListFragmentBinding binding;

    public static EventListFragment newInstance() {
        return new EventListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.event_list_layout, container, false);

        adapter = new EventListAdapter(context, (EventListActivity) activity, true);
        // The full event list is passed even when it is null, while the nearby list is passed only
        // when it has been set.
        adapter.setEvents(events);
        if (eventsNearMe != null) {
            adapter.setEventsNearMe(eventsNearMe);
        }
        binding.list.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Called before onCreateView, this only stores the list, and onCreateView passes it on later.
     */
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
        if (adapter != null) {
            adapter.setEvents(events);
        }
    }

    public void setEventsNearMe(ArrayList<Event> eventsNearMe) {
        this.eventsNearMe = eventsNearMe;
        if (adapter != null) {
            adapter.setEventsNearMe(eventsNearMe);
        }
    }
}
