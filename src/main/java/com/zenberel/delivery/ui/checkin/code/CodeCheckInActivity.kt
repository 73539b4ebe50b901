/*
 * Hosts the code check-in flow. createIntent packs the order id, address id, optional courier
 * location and optional paid waiting time into extras. onCreate unpacks them and installs a
 * CodeCheckInFragment as the root screen with no animation.
 */
package com.zenberel.delivery.ui.checkin.code

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import com.zenberel.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class CodeCheckInActivity : BaseActivity() {

    override val containerId: Int get() = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_checkin)
        // On recreation the fragment manager restores the existing screen, so the root is only
        // built on a first launch.
        if (savedInstanceState == null) {
            // Both ids are required, so a missing extra throws here.
            val orderId = intent.getStringExtra("orderId")!!
            val addressId = intent.getStringExtra("addressId")!!
            val location = intent.getParcelableExtra<Parcelable>("courierLocation") as? Location
            // The hasExtra check keeps an absent value as null, since getIntExtra alone would
            // return the 0 default.
            val paidWaitingTime = if (intent.hasExtra("paidWaiting")) intent.getIntExtra("paidWaiting", 0) else null
            val screen = CodeCheckInFragment.newInstance(orderId, addressId, location, paidWaitingTime)
            replaceRoot(screen, ScreenAnimation.NONE)
        }
    }

    companion object IntentFactory {

        fun createIntent(
            context: Context,
            orderId: String,
            addressId: String,
            location: Location?,
            paidWaitingTime: Int?
        ): Intent {
            val intent = Intent(context, CodeCheckInActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("addressId", addressId)
            intent.putExtra("courierLocation", location)
            // The extra is written only when a value exists, which is what lets onCreate tell null
            // apart from zero.
            paidWaitingTime?.let { intent.putExtra("paidWaiting", it) }
            return intent
        }
    }
}
