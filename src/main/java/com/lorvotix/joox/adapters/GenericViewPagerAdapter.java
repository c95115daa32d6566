/*
 * Backs a ViewPager with fragments of type T, added in order with a title. Each fragment is stored
 * by position in numericFragments and by title in a map, and the titles are kept in a parallel
 * list. FragmentStatePagerAdapter asks for pages through getItem and getCount by position, while
 * getFragment looks a fragment up by its title.
 */
package com.lorvotix.joox.adapters;

import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.lorvotix.joox.bases.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic ViewPagerAdapter that accepts the type of the fragment.
 */
public class GenericViewPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {
    private HashMap<String, T> fragments;
    private ArrayList<T> numericFragments;
    private ArrayList<String> titles;

    public GenericViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new HashMap<>();
        titles = new ArrayList<>();
        numericFragments = new ArrayList<>();
    }

    @Override
    public T getItem(int i) {
        return numericFragments != null ? numericFragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return numericFragments != null ? numericFragments.size() : 0;
    }

    /**
     * If a title is added twice, the map keeps only the second fragment, but both pages stay in
     * the lists.
     */
    public void addFragment(String title, T fragment) {
        this.fragments.put(title, fragment);
        titles.add(title);
        numericFragments.add(fragment);
        this.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles list gets an empty title.
        return titles != null && titles.size() > position ? titles.get(position) : "";
    }

    public T getFragment(String key) {
        return fragments.get(key);
    }
}
