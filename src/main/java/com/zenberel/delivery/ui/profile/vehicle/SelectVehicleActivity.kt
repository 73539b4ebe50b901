/*
 * Hosts the vehicle selection flow in a single fragment container and chooses its first screen. If
 * a current vehicle was passed in the launch intent, the flow opens on the number screen.
 * Otherwise, the app config decides between the type screen and the model screen.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import res.LayoutIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Vehicle
import app.screens.base.BaseActivity

class SelectVehicleActivity : BaseActivity() {

    private val layoutId = ResourceIds.fragment_container

    /**
     * Must be assigned before onCreate runs whenever no current vehicle was passed, or reading it
     * at the type check throws.
     */
    lateinit var appConfigProvider: AppConfigRepository

    /**
     * Null when the extra is absent, when null was passed to start, or when the extra is not a
     * Vehicle.
     */
    val currentVehicle: Vehicle? by lazy {
        intent.getSerializableExtra(
            EXTRA_CURRENT_VEHICLE
        ) as? Vehicle
    }

    override val containerId: Int get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.select_vehicle_activity)

        // The first fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing stack.
        if (savedInstanceState == null) {
            // The branches are checked in order, so a passed vehicle wins over the config flag.
            val fragment = when {
                currentVehicle != null -> {
                    SelectVehicleNumberFragment.newInstance(null)
                }
                appConfigProvider.clientAppConfigStore.isVehicleTypeSelectionEnabled() -> {
                    SelectVehicleTypeFragment.newInstance(null)
                }
                else -> {
                    SelectVehicleModelFragment.newInstance(null, null)
                }
            }
            replaceRoot(fragment, ScreenAnimation.NONE)
        }
    }

    companion object {

        private const val EXTRA_CURRENT_VEHICLE = "EXTRA_CURRENT_VEHICLE"

        /**
         * Start this activity
         *
         * @param context The context from which this activity should be launched
         */
        fun start(context: Context, currentVehicle: Vehicle? = null) {
            val intent = Intent(context, SelectVehicleActivity::class.java)
            intent.putExtra(EXTRA_CURRENT_VEHICLE, currentVehicle)
            context.startActivity(intent)
        }
    }
}
