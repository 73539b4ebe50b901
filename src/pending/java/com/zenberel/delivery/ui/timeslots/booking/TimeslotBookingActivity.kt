/*
 * Hosts one TimeslotBookingFragment in R.id.rootView for the timeslot id passed through start(),
 * and gives that fragment first refusal on back presses.
 */
package com.zenberel.delivery.ui.timeslots.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.screens.base.BaseActivity
import ru.mibetec.base.ui.base.BaseFragment
import `in`.wefast.R

class TimeslotBookingActivity : BaseActivity() {
    override fun getAnalyticsScreenName(): String = "Timeslots Start End Screen"

    /**
     * The fragment in rootView is cast to BaseFragment and asked first; the activity closes only
     * when the fragment returns false.
     */
    override fun onBackPressed() {
        val backPressHandled =
            (supportFragmentManager.findFragmentById(R.id.rootView) as BaseFragment).onBackPressed()
        if (backPressHandled) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id comes from the extra written by start(); the !! throws if the activity is
        // launched without it.
        val id = intent?.extras?.getLong(TIMESLOT_ID)!!

        setContentView(R.layout.timeslot_booking_activity)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    0, 0
                )

                add(
                    R.id.rootView,
                    TimeslotBookingFragment.newInstance(
                        id
                    )
                )
            }.commit()
        }
    }

    companion object {
        private const val TIMESLOT_ID = "timeslot_id"
        fun start(context: Context, timeslotId: Long) {
            val intent = Intent(
                context,
                TimeslotBookingActivity::class.java
            ).apply {
                putExtra(
                    TIMESLOT_ID,
                    timeslotId
                )
            }
            context.startActivity(intent)
        }
    }
}
