package com.lorvotix.joox.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;

import java.util.ArrayList;

/**
 * Pages framework fragments in the order they are added. A fragment added in a pair takes the
 * pair's label as its page title; one added alone has none.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    public void addFragments(Fragment... fragments) {
        for (Fragment fragment : fragments) {
            this.fragments.add(fragment);
            titles.add(null);
        }
        notifyDataSetChanged();
    }

    public void addFragments(Pair<Fragment, String>... pairs) {
        for (Pair<Fragment, String> pair : pairs) {
            fragments.add(pair.first);
            titles.add(pair.second);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The added instance itself, so a position always returns the same fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
