/*
 * Operations a map screen exposes to its presenter: draw points with optional animation, a colored
 * route through address items, a direction point, camera moves and markers.
 */
package com.zenberel.delivery.ui.order_batch.map;

import com.zenberel.delivery.maps.DirectionPoint;

import com.google.android.gms.maps.model.LatLng;
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem;

import java.util.List;

public interface OrderBatchDetailsMapView {
  void showPoints(List<LatLng> points, boolean animate);

  void showRoute(String color, List<AddressSelectionItem> points);

  void showDirectionPoint(String fromAddress, DirectionPoint toAddress);

  void moveCamera(double latitude, double longitude, boolean animate);

  void showMarkers(List<AddressPointMarkerData> markers);
}
