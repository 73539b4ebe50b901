/*
 * Declares the Moxy view contract for the available orders screen: list mode changes, the two
 * toggle buttons, spacing and mode-button visibility, and the single-tap booking dialog,
 * visibility and button text.
 */
package com.zenberel.delivery.ui.orders.available;

import moxy.MvpView;

import ru.mibetec.model.order_list.OrderListItemsMode;

public interface AvailableOrdersView extends MvpView {
    void setModeToggleButtonVisible(boolean visible);

    void setMode(OrderListItemsMode mode);

    void resetMode();

    void toggleButton();

    void toggleSecondaryButton();

    void setSpacingVisible(boolean visible);

    void showSingleTapBookingDialog();

    void setSingleTapBookingVisible(boolean visible);

    void setSingleTapBookingButtonText(CharSequence text);
}
