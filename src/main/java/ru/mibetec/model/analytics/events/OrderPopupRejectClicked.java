package ru.mibetec.model.analytics.events;

/**
 * When the courier clicks the reject button in the dialog
 */
public final class OrderPopupRejectClicked extends Event {

    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only one.
     */
    public static final OrderPopupRejectClicked INSTANCE = new OrderPopupRejectClicked();

    private OrderPopupRejectClicked() {
        super("order_popup_reject_clicked");
    }
}
