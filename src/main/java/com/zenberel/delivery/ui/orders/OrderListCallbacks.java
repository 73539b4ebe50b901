/*
 * Single-method interface through which an implementer hands out its OrderPage.
 */
package com.zenberel.delivery.ui.orders;

import com.zenberel.delivery.ui.taking.home.OrderPage;

public interface OrderListCallbacks {
    OrderPage getOrderPage();
}
