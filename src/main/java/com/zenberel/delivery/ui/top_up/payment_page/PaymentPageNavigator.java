/*
 * Declares three navigation callbacks: open a given URL, close, and retry.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

public interface PaymentPageNavigator {
    void openUrl(String url);
    void onClose();
    void onRetry();
}
