/*
 * Subclasses get the helper fields, the host cast to BaseActivity and the display width, all set
 * in onAttach. Lifecycle callbacks forward to an optional FragmentListener: onAttached once the
 * helpers exist, onRunning on every resume and onFinished on detach. The show*Detail methods hand
 * off to the host activity, which adds the detail fragment over its container on the back stack.
 */
package com.lorvotix.joox.bases;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

import com.lorvotix.boilerplate.interfaces.FragmentListener;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.fragments.RewardDetailFragment;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.Song;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Gives every fragment its hosting BaseActivity's helpers from onAttach on, and reports its
 * attached, running and finished stages to the FragmentListener set on it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cast in onAttach, so hosting this fragment in an activity that is not a BaseActivity throws
     * ClassCastException there.
     */
    protected BaseActivity activity;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected PreferencesUtil preferencesUtil;
    protected ApiHelper apiHelper;
    protected ImageStore imageStore;
    protected ImageLoader imageLoader;
    /**
     * Display width in pixels, read once at attach and not refreshed afterwards by this class.
     */
    protected int screenWidth;
    protected String sharedViewName;
    private FragmentListener fragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) getActivity();
        this.context = context;
        fragmentManager = getFragmentManager();
        preferencesUtil = PreferencesUtil.getInstance(context);
        apiHelper = ApiHelper.getInstance(context);
        imageStore = new ImageStore(context);
        imageLoader = ImageUtil.getImageLoader(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Called last, so the listener sees a fragment whose helpers are already set; a listener
        // set after attach misses this call.
        if (fragmentListener != null) {
            fragmentListener.onAttached(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentListener != null) {
            fragmentListener.onRunning(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (fragmentListener != null) {
            fragmentListener.onFinished();
        }
    }

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public boolean isAttached() {
        // BaseLocationFragment checks this before passing on a fix that may arrive after detach.
        return isAdded();
    }

    public void showEventDetail(Event event, Artist.Details artistDetails, View sharedView, Integer position) {
        // Relies on activity from onAttach, so it must be called while the fragment is attached.
        activity.showEventDetail(event, artistDetails, sharedView, position);
    }

    public void showArtistDetail(Artist.Details artistDetails, View sharedView, Integer position) {
        activity.showArtistDetail(artistDetails, sharedView, position);
    }

    public void showSongDetail(Song song, View sharedView, Integer position) {
        activity.showSongDetail(song, sharedView, position);
    }

    public void showRewardDetail(Artist.Details artistDetails, Event.Details eventDetails, Reward reward) {
        // No shared view is passed, so the reward detail opens without a shared-element
        // transition.
        activity.showDetail(RewardDetailFragment.newInstance(artistDetails, eventDetails, reward), null);
    }
}
