package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen as NavigationScreen

/**
 * This opens SelectVehicleActivity, and it holds no state.
 */
class SelectVehicleScreen() : NavigationScreen {

    override fun createIntent(context: Context): Intent {
        return Intent(context, SelectVehicleActivity::class.java)
    }

}
