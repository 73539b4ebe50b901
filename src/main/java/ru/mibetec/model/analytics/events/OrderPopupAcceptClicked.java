package ru.mibetec.model.analytics.events;

/**
 * When courier accepts a dialog with an order
 */
public final class OrderPopupAcceptClicked extends Event {

    /**
     * Shared singleton; the event carries no data, so one instance serves every tap.
     */
    public static final OrderPopupAcceptClicked INSTANCE = new OrderPopupAcceptClicked();

    private OrderPopupAcceptClicked() {
        super("order_popup_accept_clicked");
    }
}
