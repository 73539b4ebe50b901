/*
 * Declares the two display calls a transport type block's presenter makes on its view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import java.util.List;

import moxy.MvpView;

public interface RegistrationV2TransportTypeView extends MvpView {

    // Show items.
    void showItems(List items);

    void setGroupTag(String tag);
}
