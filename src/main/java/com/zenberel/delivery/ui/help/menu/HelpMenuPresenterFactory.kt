/*
 * Builds a HelpMenuPresenter for a help menu fragment, passing the given services straight through
 * and taking the help type from the fragment.
 */
package com.zenberel.delivery.ui.help.menu

import com.zenberel.delivery.model.help.HelpProvider2
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class HelpMenuPresenterFactory : BaseComponent() {

    fun create(
        fragment: HelpMenuFragment,
        helpProvider: HelpProvider2,
        waitingPageProvider: WaitingPageService,
        serverLocaleProvider: ServerLocaleProvider,
        strings: Strings,
        courierProvider: CourierProvider
    ): HelpMenuPresenter {
        // The constructor takes courierProvider first, so the argument order differs from create's
        // own parameters.
        return HelpMenuPresenter(courierProvider, helpProvider, waitingPageProvider, serverLocaleProvider, strings, fragment.type)
    }

}
