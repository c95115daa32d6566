/*
 * Base for screens that ask for a location fix on creation and host a left-side navigation drawer.
 * onCreate reads the profile extra and a logged-in flag. onStart then passes both to the drawer
 * fragment, so onCreate must set them before the fragment is built. Toolbar taps either open the
 * drawer or step back through the fragment back stack. A helper reports when a list has scrolled
 * to its final row.
 */
package com.lorvotix.joox.bases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.NavigationDrawerFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Profile;

public abstract class BaseLocationNavigationDrawerActivity extends BaseLocationActivity implements ToolbarClickListener {

    public static final String TAG = BaseLocationNavigationDrawerActivity.class.getSimpleName();
    public boolean loggedIn;

    public NavigationDrawerFragment navigationDrawerFragment;
    public DrawerLayout drawer;

    public Profile profile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent has no profile extra, and the drawer fragment is then
            // built with null.
            profile = (Profile) intent.getSerializableExtra("profile_key");
        }
        // A missing key reads as the default 0, so having no stored user id counts as logged out.
        loggedIn = preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0) != 0;
        // The lists of these screens are loaded around the location fix.
        getLocation();
    }

    @Override
    public void onStart() {
        super.onStart();

        drawer = (DrawerLayout) findViewById(R.id.drawer);

        // A fragment restored after recreation is reused instead of adding another one.
        if (navigationDrawerFragment == null) {
            navigationDrawerFragment = (NavigationDrawerFragment) fragmentManager.findFragmentById(R.id.drawer_container);
        }

        // The drawer fragment is only added when the layout provides a container for it.
        if (findViewById(R.id.drawer_container) != null && navigationDrawerFragment == null) {
            navigationDrawerFragment = NavigationDrawerFragment.newInstance(profile, loggedIn);
            fragmentManager.beginTransaction().add(R.id.drawer_container, navigationDrawerFragment).commit();
        }
    }

    public void closeDrawer(){
        drawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void onMenuButtonTapped(View view) {
        // Looks the drawer up again and ignores the tap when the current layout has no drawer
        // view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
        if (drawer != null) {
            drawer.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onBackButtonTapped(View view) {

        // While the back stack has at least one entry, only the top fragment is removed. The
        // activity itself handles back only when the stack is empty.
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The layout manager must be a LinearLayoutManager or the cast fails. With 10 items, a last
     * fully visible position of 9 gives true and 8 gives false. An empty adapter or NO_POSITION
     * (-1) also gives false.
     */
    public boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if(recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }
}
