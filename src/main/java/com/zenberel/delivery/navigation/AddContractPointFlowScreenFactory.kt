package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreen
import com.zenberel.delivery.ui.contract.add_contract_point.AddressSelectionFlowFactory
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen

/**
 * Adding a contract point: the address is picked first (title, hint, mode, initial address), then
 * the point is filled in for the picked address. Both screens report to their parent flow, so the
 * flow presenter itself is not passed on.
 */
class AddContractPointFlowScreenFactory : AddressSelectionFlowFactory {

    override fun newAddressSelection(
        requestId: String,
        address: String,
        mode: AddressSelectionMode,
        locationLabel: String
    ): Screen = SelectAddressScreen(requestId, address, mode, locationLabel)

    override fun newAddressSelectionFromLocation(
        requestId: String,
        location: GeoLocation?,
        parentFlow: BaseMoxyFlowPresenter<*>
    ): Screen = AddContractPointScreen(requestId, location)
}
