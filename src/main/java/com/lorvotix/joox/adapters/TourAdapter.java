/*
 * Gives a ViewPager pages that each inflate tour_screen, with nothing bound per position.
 * instantiateItem adds the root to the container and returns it as the page key, destroyItem
 * removes it, and isViewFromObject matches page and key by identity.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.TourScreenBinding;

/**
 * Pages of the tour, one tour_screen each. The count matches the three steps of the tour's
 * StepView.
 */
public class TourAdapter extends PagerAdapter {
    private static final int PAGE_COUNT = 3;

    private LayoutInflater inflater;

    public TourAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // attachToParent is false since the root is added below; attaching here as well would make
        // addView throw, as the view would already have a parent.
        TourScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.tour_screen, container, false);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
