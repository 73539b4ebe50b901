package ru.mibetec.model.analytics.events;

/**
 * If information loading for an order dialog has timed out
 */
public final class OrderPopupLoadingTimeout extends Event {

    /**
     * One shared instance; the event carries nothing specific to the timed-out order.
     */
    public static final OrderPopupLoadingTimeout INSTANCE = new OrderPopupLoadingTimeout();

    private OrderPopupLoadingTimeout() {
        super("order_popup_loading_timeout");
    }
}
