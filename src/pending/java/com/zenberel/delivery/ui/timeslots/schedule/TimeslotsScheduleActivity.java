/*
 * Hosts the timeslot schedule screen. It reads an optional timeslot id from the launching intent
 * and, on a fresh start, puts a TimeslotsScheduleFragment built with that id into the
 * R.id.rootView container.
 */
package com.zenberel.delivery.ui.timeslots.schedule;

import android.os.Bundle;

import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.FragmentAnimation;

import in.wefast.R;

public final class TimeslotsScheduleActivity extends BaseActivity {

    private final int rootViewId = R.id.rootView;

    @Override
    protected int getContainerId() {
        return rootViewId;
    }

    @Override
    protected String getScreenName() {
        return "Timeslots Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This stays null unless the extra is present, and getLongExtra runs only after hasExtra
        // is true, so its 0 default is never passed on.
        Long idToOpen = null;
        if (getIntent().hasExtra("OPEN_TIMESLOT_WITH_ID_EXTRA")) {
            idToOpen = getIntent().getLongExtra("OPEN_TIMESLOT_WITH_ID_EXTRA", 0);
        }

        setContentView(R.layout.timeslots_activity);
        // Runs only on first creation, because after recreation Android restores the fragments
        // already added and adding the root again would replace them.
        if(savedInstanceState == null){
            replaceRoot(TimeslotsScheduleFragment.Companion.newInstance(idToOpen), FragmentAnimation.NONE, null);
        }
    }
}
