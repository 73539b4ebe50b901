/*
 * Exposes a single operation that sets the block's height as an int.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space;

import moxy.MvpView;

public interface RegistrationV2SpaceView extends MvpView {
   void setHeight(int height);
}
