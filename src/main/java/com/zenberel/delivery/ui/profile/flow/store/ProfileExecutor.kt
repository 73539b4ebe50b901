/*
 * Executes the profile flow's side effects: each command reaching execute is cast to a
 * ProfileEffect, and an OpenPathEffect is handed to the inherited navigate, which rebuilds the
 * navigation stack.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter

class ProfileExecutor(
    country: Country,
    appConfigProvider: AppConfigRepository,
    screenFactoryContract: ProfileSettingsRouter,
    router: Router,
    courierProvider: CourierProvider
) : ProfileExecutorBase(
    country = country,
    appConfigProvider = appConfigProvider,
    screenFactoryContract = screenFactoryContract,
    router = router,
    courierProvider = courierProvider
) {
    override suspend fun execute(command: Any): Any? {
        // A command that is not a ProfileEffect fails here with ClassCastException; the when needs
        // no else branch while OpenPathEffect is the only effect type.
        return when (val effect = command as ProfileStore.ProfileEffect) {
            is ProfileStore.ProfileEffect.OpenPathEffect -> navigate(effect)
        }
    }
}
