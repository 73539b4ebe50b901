/*
 * Declares every screen operation that a presenter can request from the taxi home screen: the
 * courier name and greeting, map centre and zoom, heatmap polygons and popup, legend, content-mode
 * selector, auto-assign controls, alerts and keep-screen-on. As an MvpView, calls normally go
 * through a generated view state, which queues them and forwards them to attached views.
 */
package com.zenberel.delivery.ui.taxi.home;

import java.util.List;

import moxy.MvpView;

import legend.MapLegend;
import ru.mibetec.base.model.location.GeoPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.mibetec.map.base.BasePolygon;
import ru.mibetec.model.courier.local.models.MapLayer;

public interface TaxiHomeView extends MvpView {

  void setFullName(CharSequence fullName);

  void setActiveOrderButtonVisibility(boolean visible);

  void setCourierGreetingVisible(boolean visible);

  void setMapCenter(GeoPoint center, float zoom, boolean animate);

  void showLegend(MapLegend legend);

  void hideLegend();

  void setHeatMapVisible(boolean visible);

  void setSwitcherChecked(boolean checked);

  void setSwitcherEnabled(boolean enabled);

  void setAutoAssignEnabled(boolean enabled);

  void setAutoAssignVisible(boolean visible);

  void showHeatmapPolygons(List<BasePolygon> polygons);

  void removeHeatmapPolygons(List<BasePolygon> polygonIds);

  void clearMapView();

  void showAlertDialog(String message);

  void requestLocationPermissions();

  void enableKeepScreenOn();

  void disableKeepScreenOn();

  void showFailureMessage(String message);

  void showAutoAssignHint(String message);

  void hideAutoAssignHint();

  void displayOverviewContentModes(List<MapLayer> modes, int selectedModeIndex, boolean expanded);

  void displaySelectedContentMode(int selectedModeIndex);

  void setRefreshProgressVisibility(boolean visible);

  /**
   * onClick is a Kotlin no-argument function type, so a Java implementation runs it with
   * onClick.invoke(), and a Kotlin caller can pass a plain lambda.
   */
  void showHeatmapPopup(int icon, CharSequence title, CharSequence subtitle, CharSequence contentDescription,
      Function0<Unit> onClick);

  void hideHeatmapPopup();

  void refreshActivityBar(boolean refresh);
}
