/*
 * Builds a WaitingPageRootPresenter by passing its five dependencies straight to the constructor
 * in the order they arrive. The factory declares no fields, so every call yields a new,
 * independent presenter.
 */
package com.zenberel.delivery.ui.waiting_page.root

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class WaitingPageRootPresenterFactory : BaseComponent() {
    fun create(
        manager: AuthorizationProvider,
        provider: WaitingPageService,
        courierProvider: CourierProvider,
        abTestingProvider: AbTestingProvider2,
        strings: Strings,
    ): WaitingPageRootPresenter = WaitingPageRootPresenter(
        manager,
        provider,
        courierProvider,
        abTestingProvider,
        strings,
    )
}
