/*
 * Lets a Cicerone router open SelectVehicleActivity by building the intent that launches it.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class SelectVehicleScreen() : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        // The intent carries no extras, so the activity starts without arguments.
        return Intent(context, SelectVehicleActivity::class.java)
    }

}
