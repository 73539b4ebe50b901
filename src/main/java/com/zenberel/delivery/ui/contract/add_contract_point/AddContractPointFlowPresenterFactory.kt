/*
 * Builds the flow presenter for a flow fragment, giving it the router taken from that fragment's
 * own Cicerone instance, plus the address selection factory and strings.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class AddContractPointFlowPresenterFactory : RouterResolver() {

    fun createPresenter(
            fragment: AddContractPointFlowFragment,
            screenFactoryContract: AddressSelectionFlowFactory,
            strings: Strings
    ): AddContractPointFlowPresenter {
        // The cast requires the fragment's router to be a Cicerone Router and throws
        // ClassCastException otherwise.
        val router = fragment.cicerone.router as Router
        return AddContractPointFlowPresenter(router, screenFactoryContract, strings)
    }
}
