/*
 * Compares two orders for changes to the backpayment and the back-payment details; if either order
 * is null, both flags stay false.
 */
package app.order.diff;

import android.text.TextUtils;

import ru.mibetec.model.order.local.Order;

public class OrderDiff {

    private boolean backpaymentChanged;
    private boolean backPaymentDetailsChanged;

    public boolean isBackpaymentChanged() {
        return backpaymentChanged;
    }

    public boolean isBackPaymentDetailsChanged() {
        return backPaymentDetailsChanged;
    }

    public static OrderDiff compare(Order before, Order after) {
        OrderDiff result = new OrderDiff();
        if (before != null && after != null) {
            // equals is called on before's backpayment, so that value must not be null.
            result.backpaymentChanged = !before.getBackpayment().equals(after.getBackpayment());
            // TextUtils.equals counts two nulls as equal.
            result.backPaymentDetailsChanged = !TextUtils.equals(before.getBackPaymentDetails(), after.getBackPaymentDetails());
        }
        return result;
    }
}
