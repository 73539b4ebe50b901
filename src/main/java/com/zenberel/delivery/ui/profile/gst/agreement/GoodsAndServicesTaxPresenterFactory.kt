/*
 * Builds GoodsAndServicesTaxPresenter from its three dependencies and passes router and
 * profileSettingsProvider in the constructor's order, which differs from this method's parameter
 * order.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver

class GoodsAndServicesTaxPresenterFactory : RouterResolver() {

    fun createPresenter(
        manager: AuthorizationProvider,
        router: Router,
        profileSettingsProvider: ProfileSettingsProvider
    ): GoodsAndServicesTaxPresenter {
        return GoodsAndServicesTaxPresenter(manager, profileSettingsProvider, router)
    }
}
