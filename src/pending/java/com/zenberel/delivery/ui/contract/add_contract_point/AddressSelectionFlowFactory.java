package com.zenberel.delivery.ui.contract.add_contract_point;

import addressselection.AddressSelectionInteractor;

import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter;
import ru.mibetec.base.utils.GeoLocation;
import ru.mibetec.model.shared.AddressSelectionMode;

/**
 * Starts address selection in one of two ways: from typed address text with a mode and label, or
 * from a GeoLocation tied to a parent flow presenter.
 */
public interface AddressSelectionFlowFactory {
    AddressSelectionInteractor newAddressSelection(String requestId, String address, AddressSelectionMode mode, String locationLabel);

    AddressSelectionInteractor newAddressSelectionFromLocation(
        String requestId,
        GeoLocation location,
        BaseMoxyFlowPresenter parentFlow
    );
}
