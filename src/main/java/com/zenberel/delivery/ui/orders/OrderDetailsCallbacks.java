/*
 * Declares the events an order-details screen reports to its host: saving a point or an address,
 * choosing or changing a place, checking in at a point, updating a contact, paying
 * cash-on-delivery by card or by link, and load, refresh, retry and dismiss events.
 */
package com.zenberel.delivery.ui.orders;

import android.location.Location;

import com.zenberel.delivery.model.cod.CodPayment;

import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.Point;

public interface OrderDetailsCallbacks {
    /**
     * Carries point and order IDs, so it targets an existing point, while onAddressSaved carries a
     * phone and no IDs.
     */
    void onPointSaved(String pointID,
                      String orderID,
                      String label,
                      String extra,
                      Location location,
                      Integer pointType);

    void onAddressSaved(String label,
                        String extra,
                        String phone,
                        Location location,
                        Integer pointType);

    void onPlaceSelected(String placeID,
                         Location location,
                         Integer pointType);

    void onPlaceChanged(String address,
                        Location location,
                        Integer pointType);

    void onDismiss();

    void onCheckInPoint(Order order,
                        Point point,
                        Location location,
                        Integer pointType);

    void onLoadComplete();

    void onDetailsRefresh();

    void onRetry();

    void onContactUpdated(String orderId,
                          String pointId,
                          String phone,
                          String name);

    /**
     * A card payment is tied to a point type, while a link payment carries a phone number instead.
     */
    void onCodCardPaid(CodPayment.Card card, Integer pointType);

    void onCodLinkPaid(CodPayment.Link link, PhoneNumber phone);
}
