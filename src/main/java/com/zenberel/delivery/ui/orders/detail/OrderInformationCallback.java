/*
 * Declares a callback with one method that receives two strings and a raw, untyped list.
 */
package com.zenberel.delivery.ui.orders.detail;

import java.util.List;

public interface OrderInformationCallback {

    void deliver(String first, String second, List items);
}
