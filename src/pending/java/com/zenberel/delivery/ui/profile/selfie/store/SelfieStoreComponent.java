package com.zenberel.delivery.ui.profile.selfie.store;

import router.AddressSelectionInteractor;

/**
 * Gives the store an AddressSelectionInteractor through getSelfieModel.
 */
public interface SelfieStoreComponent {
	AddressSelectionInteractor getSelfieModel();
}
