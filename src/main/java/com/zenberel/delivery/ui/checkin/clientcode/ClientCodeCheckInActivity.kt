/*
 * Starts the client-code check-in flow. createIntent packs an order id, an address id and an
 * optional minutes value into extras. onCreate reads them back, sets the router layout and, on
 * first creation only, installs a TrivialFlowFragment as root, whose builder later creates
 * ClientCodeCheckInFragment.
 */
package com.zenberel.delivery.ui.checkin.clientcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.parcelize.Parcelize
import resources.R
import ru.mibetec.base.ui.base.BaseRouterActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

/**
 * An activity that allows client code check-in.
 */
class ClientCodeCheckInActivity : BaseRouterActivity() {

    /**
     * The extra keys must match those read in onCreate; a nullable Int goes through the
     * Serializable putExtra overload.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Activity, orderId: String, addressId: String, minutes: Int?): Intent =
            Intent(context, ClientCodeCheckInActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("address_id", addressId)
                .putExtra("minutes", minutes)
    }

    override val containerId: Int = R.id.container_id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The double-bang throws if these extras are missing, so the activity must be started
        // through createIntent.
        val orderId = intent?.extras?.getString("order_id")!!
        val addressId = intent?.extras?.getString("address_id")!!
        val minutes = intent?.extras?.getSerializable("minutes") as? Int

        setContentView(R.layout.activity_base_router)

        // On recreation the restored fragments are reused, so the root is not installed a second
        // time.
        if (savedInstanceState == null) {
            replaceRoot(TrivialFlowFragment.newInstance(CheckInIssuesScreenBuilder(orderId, addressId, minutes)), ScreenAnimation.NONE)
        }
    }

    /**
     * The builder is Parcelable so it can be handed to TrivialFlowFragment; addressId arrives here
     * as pointId.
     */
    @Parcelize
    private class CheckInIssuesScreenBuilder(
        private val orderId: String,
        private val pointId: String,
        private val minutes: Int?
    ) : ScreenBuilder {
        override fun getScreen(): FragmentScreen =
            FragmentScreen {
                ClientCodeCheckInFragment.newInstance(orderId, pointId, minutes)
            }
    }
}
