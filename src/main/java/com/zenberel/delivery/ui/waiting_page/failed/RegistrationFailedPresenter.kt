/*
 * Handles logout in two steps. onLogoutRequested only asks the view for confirmation, and logout
 * records a manual logout before telling the view to open orders.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason

internal class RegistrationFailedPresenter(
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<RegistrationFailedView>() {
    fun onLogoutRequested() {
        viewState.showLogoutConfirmationScreen()
    }

    fun logout() {
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        viewState.openOrders()
    }
}
