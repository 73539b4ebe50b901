package ru.mibetec.model.analytics.events;

/**
 * When courier accepts an order from a dialog
 */
public final class OrderPopupAccepted extends Event {

    /**
     * One shared instance; nothing varies between acceptances, so none is allocated.
     */
    public static final OrderPopupAccepted INSTANCE = new OrderPopupAccepted();

    private OrderPopupAccepted() {
        super("order_popup_accepted");
    }
}
