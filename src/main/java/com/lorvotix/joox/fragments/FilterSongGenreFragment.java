/*
 * Shows a list of genres, lets the user toggle any number of them and reports each tap to the host
 * activity. The selected positions are kept in one list that is shared with each adapter built
 * over it, so selections survive the adapter being rebuilt after each tap. Close, reset and filter
 * each remove the fragment; reset and filter first call the host. The host activity must implement
 * SongFilterListener.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.FilterSongsAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.SongGenreBinding;
import com.lorvotix.joox.interfaces.SongFilterListener;

import java.util.ArrayList;

public class FilterSongGenreFragment extends BaseFragment {
    private ArrayList<String> genres;
    /**
     * Positions of the selected genres, shared with the adapter and changed in place on each tap.
     */
    private ArrayList<Integer> selected_positions = new ArrayList<Integer>();
    private SongGenreBinding binding;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public static FilterSongGenreFragment newInstance(ArrayList<String> genres) {
        Bundle args = new Bundle();
        args.putStringArrayList("genres", genres);

        FilterSongGenreFragment fragment = new FilterSongGenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_genre, container, false);
        binding.setHandler(this);
        // Genres are read here rather than in onCreate, so initList, which runs next, has them
        // ready.
        genres = getArguments().getStringArrayList("genres");
        initList();
        return binding.getRoot();
    }

    private void initList() {
        FilterSongsAdapter filterSongsAdapter = new FilterSongsAdapter(getActivity(), genres, binding, selected_positions);
        binding.list.setAdapter(filterSongsAdapter);
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Integer cast makes remove work by value and not by index. For example, with
                // [3] and position 3, remove(3) as an index would be out of range, while
                // remove((Integer) 3) leaves an empty list.
                if (selected_positions.contains(position))
                    selected_positions.remove((Integer) position);
                else
                    selected_positions.add((Integer) position);

                ((SongFilterListener) getActivity()).onGenreSelected(genres.get(position));
                // A new adapter over the same shared selection list redraws every row with the
                // updated selection.
                FilterSongsAdapter FS = new FilterSongsAdapter(getActivity(), genres, binding, selected_positions);
                binding.list.setAdapter(FS);
            }
        });
    }

    private void close() {
        // The fragment removes itself through the activity's fragment manager without adding a
        // back-stack entry.
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onCloseClicked(View view) {
        close();
    }

    public void reset(View view) {
        ((SongFilterListener) getActivity()).onResetFilters();
        close();
    }

    public void filter(View view) {
        ((SongFilterListener) getActivity()).onApplyFilter();
        close();
    }
}
