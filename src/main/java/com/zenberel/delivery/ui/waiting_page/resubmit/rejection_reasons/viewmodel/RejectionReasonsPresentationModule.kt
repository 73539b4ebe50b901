/*
 * Supplies the view model for the rejection-reasons fragment through ViewModelRegistry, keyed by
 * the fragment's uniqueId. The block passed to the registry finds the requisite in RemoteSource by
 * the key stored in the fragment's arguments. It then builds the view model from that requisite
 * and the injected courier, waiting-page, router and string dependencies.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel

import viewmodel.ViewModelRegistry
import com.github.terrakok.cicerone.Router

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view.RejectionReasonsFragment

import app.requisites.RemoteSource

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class RejectionReasonsPresentationModule : RouterResolver() {
    fun provideViewModel(
        fragment: RejectionReasonsFragment,
        courierProvider: CourierProvider,
        requisitesProvider: RemoteSource,
        waitingPageProvider: WaitingPageService,
        router: Router,
        strings: Strings,
    ): RejectionReasonsViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        // first throws NoSuchElementException if no requisite has this key; if several share the
        // key, the first one in the list is used.
        val requisite = requisitesProvider.requisites.first { it.key == fragment.requisiteKey }
        RejectionReasonsViewModel(
            requisite = requisite,
            courierProvider = courierProvider,
            waitingPageProvider = waitingPageProvider,
            router = router,
            strings = strings,
        )
    }
}
