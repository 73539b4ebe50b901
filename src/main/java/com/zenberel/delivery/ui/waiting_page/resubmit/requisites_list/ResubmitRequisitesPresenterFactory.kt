/*
 * Builds a ResubmitRequisitesPresenter from a waiting-page service and a strings source. Apart
 * from the RouterResolver base, it adds only that constructor call.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class ResubmitRequisitesPresenterFactory : RouterResolver() {
    fun createPresenter(
        waitingPageProvider: WaitingPageService,
        strings: Strings
    ) = ResubmitRequisitesPresenter(waitingPageProvider, strings)
}
