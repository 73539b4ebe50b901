/*
 * Contract for showing and removing order-popup notifications by id, plus one simple notification
 * without an id. OrderPopupNotificationManager implements it.
 */
package com.zenberel.delivery.ui.order_popup;

import android.content.Context;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;

import ru.mibetec.model.shared.order_list.OrderListItem;

/**
 * Display notification as a popup order.
 *
 */
public interface OrderPopupNotifier {

  void show(Context context, OrderPopup orderPopup, int id, OrderListItem orderListItem);

  void showSimple(Context context, String title, String message);

  void hide(int id);

  void hideAll();
}
