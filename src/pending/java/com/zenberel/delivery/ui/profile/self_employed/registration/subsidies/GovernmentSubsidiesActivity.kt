/*
 * Hosts the government subsidies selection step. It sets the layout and the bar title, places
 * GovernmentSubsidiesFragment as the root content, and its companion start method launches it from
 * any Context.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.FragmentAnimation
import `in`.wefast.R

class GovernmentSubsidiesActivity : BaseActivity() {
    private val activityBar get() = findViewById<com.zenberel.delivery.ui.ActivityBar>(R.id.activityBar)

    private val rootViewId: Int = R.id.rootView

    override val containerId: Int get() = rootViewId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.government_subsidies_activity)

        activityBar.setTitle(R.string.government_subsidies_reselect_title)

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment and replacing it again would reset it.
        if (savedInstanceState == null) {
            replaceRoot(GovernmentSubsidiesFragment.create(), FragmentAnimation.NONE)
        }
    }

    override fun getScreenName(): String = "Government Subsidies Selection Screen"

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, GovernmentSubsidiesActivity::class.java)

            context.startActivity(intent)
        }
    }
}
