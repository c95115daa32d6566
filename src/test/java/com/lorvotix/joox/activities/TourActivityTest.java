package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.boilerplate.views.StepView;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.PreferenceKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.support.v4.view.ViewPager;

@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @Test
    public void newUserSeesTheTourAndBothLogins() {
        TourActivity tour = (TourActivity) host.launch();
        ViewPager pages = tour.findViewById(R.id.tour);
        StepView steps = tour.findViewById(R.id.stepView);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, (int) steps.getActiveStep());

        pages.setCurrentItem(2);
        host.settle();
        assertEquals(2, (int) steps.getActiveStep());
        assertTrue(steps.getChildAt(2).isActivated());
        assertTrue(tour.findViewById(R.id.facebook_login_button).getVisibility() == View.VISIBLE);
        assertTrue(tour.findViewById(R.id.non_facebook_login_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedUserGoesStraightToTheEvents() {
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putLong(PreferenceKeys.USER_ID.getKey(), 1L);
        host.launch();
        host.await(EventListActivity.class);
    }
}
