/*
 * Builds RegistrationApprovedPresenter from the waiting-page service and string resources. Both
 * dependencies are passed straight to the constructor by name, and the class extends
 * RouterResolver.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationApprovedPresenterFactory : RouterResolver() {

    fun createPresenter(
            waitingPageProvider: WaitingPageService,
            strings: Strings
    ) : RegistrationApprovedPresenter {
        return RegistrationApprovedPresenter(
            waitingPageProvider = waitingPageProvider,
            strings = strings
        )
    }


}
