/*
 * Builds a RegistrationFailedPresenter from the given CourierProvider. This method does not use
 * the RouterResolver base.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.model.courier.CourierProvider

internal class RegistrationFailedPresenterFactory : RouterResolver() {
    fun createPresenter(courierProvider: CourierProvider): RegistrationFailedPresenter {
        return RegistrationFailedPresenter(courierProvider)
    }
}
