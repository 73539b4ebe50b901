/*
 * Builds Cicerone Screen objects that open address selection, either from a text address with a
 * mode and location label, or from a GeoLocation.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter;
import ru.mibetec.base.utils.GeoLocation;
import ru.mibetec.model.shared.AddressSelectionMode;

public interface AddressSelectionFlowFactory {
    Screen newAddressSelection(String requestId, String address, AddressSelectionMode mode, String locationLabel);

    /**
     * Unlike newAddressSelection, this also takes the parent flow presenter.
     */
    Screen newAddressSelectionFromLocation(
        String requestId,
        GeoLocation location,
        BaseMoxyFlowPresenter parentFlow
    );
}
