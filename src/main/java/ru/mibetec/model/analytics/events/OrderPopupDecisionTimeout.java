package ru.mibetec.model.analytics.events;

/**
 * When the time for the decision in the order dialog has expired
 */
public final class OrderPopupDecisionTimeout extends Event {

    /**
     * Stateless event, so a single instance serves every expired decision.
     */
    public static final OrderPopupDecisionTimeout INSTANCE = new OrderPopupDecisionTimeout();

    private OrderPopupDecisionTimeout() {
        super("order_popup_decision_timeout");
    }
}
