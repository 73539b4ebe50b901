package ru.mibetec.model.analytics.events;

/**
 * When a dialog with an order is shown
 */
public final class OrderPopupDialogDisplayed extends Event {

    /**
     * Stateless singleton; the private constructor allows no other instance to exist.
     */
    public static final OrderPopupDialogDisplayed INSTANCE = new OrderPopupDialogDisplayed();

    private OrderPopupDialogDisplayed() {
        super("order_popup_dialog_displayed");
    }
}
