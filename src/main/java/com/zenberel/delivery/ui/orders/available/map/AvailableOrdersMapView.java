/*
 * Command set that a presenter issues to the available-orders map screen. It covers list and
 * empty-state visibility, map markers, clusters, batches and routes, camera and location controls,
 * order and courier cards, refresh results and error messages. As an MvpView it declares only what
 * to show, and each implementation decides how to show it.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import java.util.List;

import moxy.MvpView;

import legend.MapLegend;
import mapobjects.MapCircle;
import mapobjects.MapMarker;

import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.map.base.BasePolygon;

import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.shared.order_list.OrderListItem;

/**
 * Commands the presenter sends to the available-orders map screen.
 */
public interface AvailableOrdersMapView extends MvpView {
	void setListVisible(boolean visible);

	void hideEmptyState();

	void hideOrdersList();

	/**
	 * The showWarning flag travels in the same call as the list, here and in showBatches, rather
	 * than as a separate command.
	 */
	void showOrders(List<OrderListItem> items, boolean showWarning);

	void showOrderDetails(Order order);

	void clearMarkers();

	void updateMarkers(List<BasePolygon> markerOptions);

	void setFilterEnabled(boolean enabled);

	void showProfileSection(ProfileSettingsSection section);

	void showNoInternetError();

	void hideNoInternetError();

	void moveCamera(double latitude, double longitude, float zoom, boolean animated);

	void setMyLocationEnabled(boolean enabled);

	void setLocationButtonEnabled(boolean enabled);

	void showLocationPermissionRequest();

	void showBanner(MapLegend mapLegend);

	/**
	 * Receives texts that are already formatted as CharSequence, together with the raw orderId.
	 */
	void showOrderCard(CharSequence city, CharSequence subcity, CharSequence reward, long orderId);

	void showCourierInfo(CharSequence phone, CharSequence rating, CharSequence vehicle, CharSequence place);

	void showOrderGroups(List<MapCircle> orders, List<MapMarker> batches, List<GeoPoint> routes);

	/**
	 * Refresh success and refresh failure both carry a RefreshId of the same type, so a result can
	 * be paired with one particular list.
	 */
	void showOrderRefreshed(long orderId, RefreshId listId);

	void showRefreshError(String details, RefreshId listId);

	void setSwipeEnabled(boolean enabled);

	void setMapInteractive(boolean interactive);

	void setRefreshEnabled(boolean enabled);

	void setRefreshing(boolean refreshing);

	void showRewardInfo(CharSequence rewardCurrency, CharSequence reward, CharSequence bonus, CharSequence bonusCurrency);

	void showErrorMessage(String error);

	void showEmptyList();

	void showProgress(boolean progress);

	void showToast(String text);

	void showTitle(String title);

	void showClusters(List<OrderListItem> clusters);

	void showBatches(List<OrderListItem> orders, boolean showWarning);

	void showRoutes(List<BasePolygon> routes);
}
