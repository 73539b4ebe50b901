package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view.ResubmitRequisitesV2Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import viewmodel.ViewModelRegistry

class ResubmitRequisitesV2PresentationModule : RouterResolver() {
    /**
     * The flow that hosts the waiting page opens a requisite's rejection reasons, so its presenter,
     * found up the fragment chain, is the view model's coordinator.
     */
    fun createViewModel(
        fragment: ResubmitRequisitesV2Fragment,
        courierProvider: CourierProvider,
        waitingPageService: WaitingPageService,
        router: Router,
        strings: Strings,
    ): ResubmitRequisitesV2ViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        val flow = generateSequence(fragment.parentFragment) { it.parentFragment }
            .filterIsInstance<WaitingPageFlowFragment>().first()
        ResubmitRequisitesV2ViewModel(flow.presenter, courierProvider, waitingPageService, strings)
    }
}
