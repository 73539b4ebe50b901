package vehicle

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleScreen

/**
 * Adding a vehicle from the profile: the vehicle selection, which saves through the profile
 * settings of [profileSettingsProvider]'s courier.
 */
class VehicleScreen(private val profileSettingsProvider: ProfileSettingsProvider) : ActivityScreen by SelectVehicleScreen()
