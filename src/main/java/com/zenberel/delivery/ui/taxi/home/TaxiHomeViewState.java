/*
 * Records each presenter call on the home view as a command and forwards it to every attached
 * view, so that a view attaching later, or being recreated, still gets what it missed. Every
 * method follows one pattern: build a command holding the arguments, pass it to the inherited
 * viewCommands queue with beforeApply, stop if no view is attached, else call the same method on
 * each view, then call afterApply. The strategy class given to each command's constructor decides
 * what stays queued: AddToEndSingleStrategy keeps only the newest command per tag,
 * OneExecutionStateStrategy drops a command once delivered.
 */
package com.zenberel.delivery.ui.taxi.home;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import legend.MapLegend;
import ru.mibetec.base.model.location.GeoPoint;
import kotlin.jvm.functions.Function0;

/**
 * views and viewCommands are inherited from MvpViewState; hasNotView() is true while no view is
 * attached, and queued commands are replayed through each command's apply when a view attaches.
 */
public class TaxiHomeViewState extends MvpViewState<TaxiHomeView> implements TaxiHomeView {

  /**
   * The tag "setFullName" plus AddToEndSingleStrategy means a newer name replaces any earlier
   * queued one, so a view attaching later is given only the latest name.
   */
  public class SetFullNameCommand extends ViewCommand<TaxiHomeView> {
    public final CharSequence fullName;

    SetFullNameCommand(CharSequence fullName) {
      super("setFullName", AddToEndSingleStrategy.class);
      this.fullName = fullName;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setFullName(fullName);
    }
  }

  @Override
  public void setFullName(CharSequence fullName) {
    SetFullNameCommand command = new SetFullNameCommand(fullName);
    // beforeApply has to come before the hasNotView check, because it is what queues the command
    // while nothing is attached; moving it below the early return would lose every call made while
    // the view is detached.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, so a one-shot command stays queued until a view attaches
    // and receives it.
    if (hasNotView()) {
      return;
    }

    // Attached views are called directly rather than through command.apply, with the same
    // arguments the command stores.
    for (TaxiHomeView view : views) {
      view.setFullName(fullName);
    }

    // afterApply lets the strategy act after delivery; for this strategy the command stays queued
    // so a recreated view is restored to the latest name.
    viewCommands.afterApply(command);
  }

  /**
   * Kept as the latest value under its own tag, so the active-order button visibility is restored
   * on every re-attach.
   */
  public class SetActiveOrderButtonVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetActiveOrderButtonVisibilityCommand(boolean visible) {
      super("setActiveOrderButtonVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setActiveOrderButtonVisibility(visible);
    }
  }

  @Override
  public void setActiveOrderButtonVisibility(boolean visible) {
    SetActiveOrderButtonVisibilityCommand command = new SetActiveOrderButtonVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setActiveOrderButtonVisibility(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The greeting's visibility is queued under its own tag, independent of the full name, so
   * restoring shows the latest of each.
   */
  public class SetCourierGreetingVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetCourierGreetingVisibleCommand(boolean visible) {
      super("setCourierGreetingVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setCourierGreetingVisible(visible);
    }
  }

  @Override
  public void setCourierGreetingVisible(boolean visible) {
    SetCourierGreetingVisibleCommand command = new SetCourierGreetingVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setCourierGreetingVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Only the newest heatmap visibility is kept; toggling true then false while detached leaves one
   * false command to replay.
   */
  public class SetHeatMapVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetHeatMapVisibleCommand(boolean visible) {
      super("setHeatMapVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setHeatMapVisible(visible);
    }
  }

  @Override
  public void setHeatMapVisible(boolean visible) {
    SetHeatMapVisibleCommand command = new SetHeatMapVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setHeatMapVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * All three arguments are stored together under one tag. Example: setMapCenter(A, 12, true) then
   * setMapCenter(B, 15, false) while detached leaves only the B command queued, so on attach the
   * map is centred on B at zoom 15 without animation; a stored true flag would animate again on
   * each restore.
   */
  public class SetMapCenterCommand extends ViewCommand<TaxiHomeView> {
    public final GeoPoint center;
    public final float zoom;
    public final boolean animate;

    SetMapCenterCommand(GeoPoint center, float zoom, boolean animate) {
      super("setMapCenter", AddToEndSingleStrategy.class);
      this.center = center;
      this.zoom = zoom;
      this.animate = animate;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setMapCenter(center, zoom, animate);
    }
  }

  @Override
  public void setMapCenter(GeoPoint center, float zoom, boolean animate) {
    SetMapCenterCommand command = new SetMapCenterCommand(center, zoom, animate);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setMapCenter(center, zoom, animate);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Checked and enabled states of the switcher use separate tags, so both survive in the queue and
   * are restored independently.
   */
  public class SetSwitcherCheckedCommand extends ViewCommand<TaxiHomeView> {
    public final boolean checked;

    SetSwitcherCheckedCommand(boolean checked) {
      super("setSwitcherChecked", AddToEndSingleStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setSwitcherChecked(checked);
    }
  }

  @Override
  public void setSwitcherChecked(boolean checked) {
    SetSwitcherCheckedCommand command = new SetSwitcherCheckedCommand(checked);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setSwitcherChecked(checked);
    }

    viewCommands.afterApply(command);
  }

  public class SetSwitcherEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetSwitcherEnabledCommand(boolean enabled) {
      super("setSwitcherEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setSwitcherEnabled(enabled);
    }
  }

  @Override
  public void setSwitcherEnabled(boolean enabled) {
    SetSwitcherEnabledCommand command = new SetSwitcherEnabledCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setSwitcherEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Enabled and visible states of auto-assign are likewise separate tags, each keeping its latest
   * value.
   */
  public class SetAutoAssignEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetAutoAssignEnabledCommand(boolean enabled) {
      super("setAutoAssignEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setAutoAssignEnabled(enabled);
    }
  }

  @Override
  public void setAutoAssignEnabled(boolean enabled) {
    SetAutoAssignEnabledCommand command = new SetAutoAssignEnabledCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setAutoAssignEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  public class SetAutoAssignVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetAutoAssignVisibleCommand(boolean visible) {
      super("setAutoAssignVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setAutoAssignVisible(visible);
    }
  }

  @Override
  public void setAutoAssignVisible(boolean visible) {
    SetAutoAssignVisibleCommand command = new SetAutoAssignVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setAutoAssignVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy delivers this once: if no view is attached it waits in the queue,
   * and after delivery it is dropped, so a recreated view does not get these polygons again. The
   * list reference is stored as given.
   */
  public class ShowHeatmapPolygonsCommand extends ViewCommand<TaxiHomeView> {
    public final List polygons;

    ShowHeatmapPolygonsCommand(List polygons) {
      super("showHeatmapPolygons", OneExecutionStateStrategy.class);
      this.polygons = polygons;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showHeatmapPolygons(polygons);
    }
  }

  @Override
  public void showHeatmapPolygons(List polygons) {
    ShowHeatmapPolygonsCommand command = new ShowHeatmapPolygonsCommand(polygons);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showHeatmapPolygons(polygons);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Also one-shot, with its own tag, so show and remove calls made while detached are all queued
   * and reach the next view in call order.
   */
  public class RemoveHeatmapPolygonsCommand extends ViewCommand<TaxiHomeView> {
    public final List polygons;

    RemoveHeatmapPolygonsCommand(List polygons) {
      super("removeHeatmapPolygons", OneExecutionStateStrategy.class);
      this.polygons = polygons;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.removeHeatmapPolygons(polygons);
    }
  }

  @Override
  public void removeHeatmapPolygons(List polygons) {
    RemoveHeatmapPolygonsCommand command = new RemoveHeatmapPolygonsCommand(polygons);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.removeHeatmapPolygons(polygons);
    }

    viewCommands.afterApply(command);
  }

  /**
   * One-shot with no arguments; a queued clear runs once in order with any polygon commands issued
   * around it.
   */
  public class ClearMapViewCommand extends ViewCommand<TaxiHomeView> {
    ClearMapViewCommand() {
      super("clearMapView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.clearMapView();
    }
  }

  @Override
  public void clearMapView() {
    ClearMapViewCommand command = new ClearMapViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.clearMapView();
    }

    viewCommands.afterApply(command);
  }

  /**
   * One-shot so the dialog appears once: it is held while no view is attached and is not shown
   * again when a view is restored.
   */
  public class ShowAlertDialogCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowAlertDialogCommand(String message) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showAlertDialog(message);
    }
  }

  @Override
  public void showAlertDialog(String message) {
    ShowAlertDialogCommand command = new ShowAlertDialogCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showAlertDialog(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * A permission request issued while detached is delivered once to the next attached view and
   * then dropped.
   */
  public class RequestLocationPermissionsCommand extends ViewCommand<TaxiHomeView> {
    RequestLocationPermissionsCommand() {
      super("requestLocationPermissions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.requestLocationPermissions();
    }
  }

  @Override
  public void requestLocationPermissions() {
    RequestLocationPermissionsCommand command = new RequestLocationPermissionsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.requestLocationPermissions();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Enable and disable are both one-shot under different tags; if both are called while detached,
   * both are queued and applied in call order, so the later call decides the final state.
   */
  public class EnableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    EnableKeepScreenOnCommand() {
      super("enableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.enableKeepScreenOn();
    }
  }

  @Override
  public void enableKeepScreenOn() {
    EnableKeepScreenOnCommand command = new EnableKeepScreenOnCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.enableKeepScreenOn();
    }

    viewCommands.afterApply(command);
  }

  public class DisableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    DisableKeepScreenOnCommand() {
      super("disableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.disableKeepScreenOn();
    }
  }

  @Override
  public void disableKeepScreenOn() {
    DisableKeepScreenOnCommand command = new DisableKeepScreenOnCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.disableKeepScreenOn();
    }

    viewCommands.afterApply(command);
  }

  public class ShowFailureMessageCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowFailureMessageCommand(String message) {
      super("showFailureMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showFailureMessage(message);
    }
  }

  @Override
  public void showFailureMessage(String message) {
    ShowFailureMessageCommand command = new ShowFailureMessageCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showFailureMessage(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The field is named hint while the interface calls the argument message; both carry the same
   * string through apply.
   */
  public class ShowAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    public final String hint;

    ShowAutoAssignHintCommand(String hint) {
      super("showAutoAssignHint", OneExecutionStateStrategy.class);
      this.hint = hint;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showAutoAssignHint(hint);
    }
  }

  @Override
  public void showAutoAssignHint(String hint) {
    ShowAutoAssignHintCommand command = new ShowAutoAssignHintCommand(hint);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showAutoAssignHint(hint);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Showing and hiding the hint are separate one-shot commands, so a hide queued after a show
   * while detached runs after it on attach.
   */
  public class HideAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    HideAutoAssignHintCommand() {
      super("hideAutoAssignHint", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.hideAutoAssignHint();
    }
  }

  @Override
  public void hideAutoAssignHint() {
    HideAutoAssignHintCommand command = new HideAutoAssignHintCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.hideAutoAssignHint();
    }

    viewCommands.afterApply(command);
  }

  /**
   * index and flag hold the selectedModeIndex and expanded arguments of the interface method, in
   * that order.
   */
  public class DisplayOverviewContentModesCommand extends ViewCommand<TaxiHomeView> {
    public final List modes;
    public final int index;
    public final boolean flag;

    DisplayOverviewContentModesCommand(List modes, int index, boolean flag) {
      super("displayOverviewContentModes", AddToEndSingleStrategy.class);
      this.modes = modes;
      this.index = index;
      this.flag = flag;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.displayOverviewContentModes(modes, index, flag);
    }
  }

  /**
   * This tag differs from displaySelectedContentMode, so both can be queued. Example:
   * displayOverviewContentModes(list, 0, false) then displaySelectedContentMode(2) queues
   * [overview, selected(2)], and replay shows the list then selects 2; calling
   * displayOverviewContentModes again moves its command to the end, so replay then finishes on its
   * own index.
   */
  @Override
  public void displayOverviewContentModes(List modes, int index, boolean flag) {
    DisplayOverviewContentModesCommand command = new DisplayOverviewContentModesCommand(modes, index, flag);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.displayOverviewContentModes(modes, index, flag);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Only the newest selected index is kept; the view receives it after any older overview command
   * still in the queue.
   */
  public class DisplaySelectedContentModeCommand extends ViewCommand<TaxiHomeView> {
    public final int mode;

    DisplaySelectedContentModeCommand(int mode) {
      super("displaySelectedContentMode", AddToEndSingleStrategy.class);
      this.mode = mode;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.displaySelectedContentMode(mode);
    }
  }

  @Override
  public void displaySelectedContentMode(int mode) {
    DisplaySelectedContentModeCommand command = new DisplaySelectedContentModeCommand(mode);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.displaySelectedContentMode(mode);
    }

    viewCommands.afterApply(command);
  }

  /**
   * index holds the first int argument, which the interface names icon, and info holds the click
   * callback; both are stored as given.
   */
  public class ShowHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    public final int index;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Function0 info;

    ShowHeatmapPopupCommand(int index, CharSequence title, CharSequence subtitle, CharSequence description,
        Function0 info) {
      super("showHeatmapPopup", OneExecutionStateStrategy.class);
      this.index = index;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.info = info;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showHeatmapPopup(index, title, subtitle, description, info);
    }
  }

  /**
   * One-shot, so a popup and its callback reach a view once and are not shown again on restore;
   * hideHeatmapPopup is one-shot too and follows it in call order.
   */
  @Override
  public void showHeatmapPopup(int index, CharSequence title, CharSequence subtitle, CharSequence description,
      Function0 info) {
    ShowHeatmapPopupCommand command = new ShowHeatmapPopupCommand(index, title, subtitle, description, info);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showHeatmapPopup(index, title, subtitle, description, info);
    }

    viewCommands.afterApply(command);
  }

  public class HideHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    HideHeatmapPopupCommand() {
      super("hideHeatmapPopup", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.hideHeatmapPopup();
    }
  }

  @Override
  public void hideHeatmapPopup() {
    HideHeatmapPopupCommand command = new HideHeatmapPopupCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.hideHeatmapPopup();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Latest progress visibility is kept, so a view recreated during a refresh shows the indicator
   * again until false is sent.
   */
  public class SetRefreshProgressVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetRefreshProgressVisibilityCommand(boolean visible) {
      super("setRefreshProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setRefreshProgressVisibility(visible);
    }
  }

  @Override
  public void setRefreshProgressVisibility(boolean visible) {
    SetRefreshProgressVisibilityCommand command = new SetRefreshProgressVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setRefreshProgressVisibility(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Show and hide use different tags, so each keeps its own latest entry. Example: showLegend(A),
   * hideLegend(), showLegend(B) leaves [hideLegend, showLegend(B)], and replay ends with legend B
   * shown; showLegend(A) then hideLegend() leaves [showLegend(A), hideLegend], ending hidden.
   */
  public class ShowLegendCommand extends ViewCommand<TaxiHomeView> {
    public final MapLegend legend;

    ShowLegendCommand(MapLegend legend) {
      super("showLegend", AddToEndSingleStrategy.class);
      this.legend = legend;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showLegend(legend);
    }
  }

  @Override
  public void showLegend(MapLegend legend) {
    ShowLegendCommand command = new ShowLegendCommand(legend);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showLegend(legend);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Replaying this after a show hides the legend again, since it keeps its place after the stored
   * show command.
   */
  public class HideLegendCommand extends ViewCommand<TaxiHomeView> {
    HideLegendCommand() {
      super("hideLegend", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.hideLegend();
    }
  }

  @Override
  public void hideLegend() {
    HideLegendCommand command = new HideLegendCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.hideLegend();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The latest refresh flag is kept and replayed to every view that attaches later.
   */
  public class RefreshActivityBarCommand extends ViewCommand<TaxiHomeView> {
    public final boolean refresh;

    RefreshActivityBarCommand(boolean refresh) {
      super("refreshActivityBar", AddToEndSingleStrategy.class);
      this.refresh = refresh;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.refreshActivityBar(refresh);
    }
  }

  @Override
  public void refreshActivityBar(boolean refresh) {
    RefreshActivityBarCommand command = new RefreshActivityBarCommand(refresh);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.refreshActivityBar(refresh);
    }

    viewCommands.afterApply(command);
  }
}
