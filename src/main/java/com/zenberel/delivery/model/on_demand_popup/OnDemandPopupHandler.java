/*
 * Reactive operations on an OrderPopup: show, hide and dismiss as Completables, plus a Single for
 * whether to show it.
 */
package com.zenberel.delivery.model.on_demand_popup;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface OnDemandPopupHandler {
    Completable show(OrderPopup popup);
    Completable hide(OrderPopup popup);
    Single shouldShow(OrderPopup popup);
    Completable dismiss(OrderPopup popup);
}
