/*
 * Shows a ProfileFragment for the profile in "profile_other_key", or for the user's own profile
 * from "profile_key" when none is given. The toolbar back button pops fragments and finishes the
 * activity once only the first fragment is left.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.ProfileActivityBinding;
import com.lorvotix.joox.models.Profile;

public class ProfileActivity extends BaseNavigationDrawerActivity {
    private ProfileActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        profile = (Profile) intent.getSerializableExtra("profile_key");
        Profile profileToOpen = (Profile) intent.getSerializableExtra("profile_other_key");

        if (profileToOpen == null)
            profileToOpen = profile;

        binding = DataBindingUtil.setContentView(this, R.layout.profile_activity);
        binding.setToolbarHandler(this);

        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            ProfileFragment profileFragment = ProfileFragment.newInstance(profileToOpen);
            fragmentManager.beginTransaction().add(R.id.container, profileFragment).addToBackStack(profileFragment.getTag()).commit();
        }

    }

    @Override
    public void onBackButtonTapped(View v) {
        // The initial fragment is itself on the back stack, so popping at a count of 1 would leave
        // the container empty; finishing covers that case.
        if (fragmentManager.getBackStackEntryCount() >= 2) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}
