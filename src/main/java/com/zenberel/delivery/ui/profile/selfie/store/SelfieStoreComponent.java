/*
 * Supplies the Screen that SelfieStoreFactory passes to createStore as its model argument.
 */
package com.zenberel.delivery.ui.profile.selfie.store;

import com.github.terrakok.cicerone.Screen;

public interface SelfieStoreComponent {
	Screen getSelfieModel();
}
