/*
 * Mirrors every AvailableOrdersMapView call through a Moxy view state. Each interface method wraps
 * its arguments in a command object, passes it to viewCommands.beforeApply, forwards the call to
 * every attached view, and then passes the command to viewCommands.afterApply. Commands built with
 * AddToEndSingleStrategy stay queued, and only the latest of each kind is kept, so a view that
 * attaches later is brought to the last known state when the commands are replayed through apply.
 * Commands built with OneExecutionStateStrategy are dropped once delivered, so those events reach
 * a view only once. When no view is attached, a method returns after queuing, and the command
 * waits for the next view to attach.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import java.util.List;

import legend.MapLegend;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order_list.local.RefreshId;

// Records view commands and forwards them to the attached views so state can be replayed on reattach.
public class AvailableOrdersMapViewState extends MvpViewState<AvailableOrdersMapView> implements AvailableOrdersMapView {

    /**
     * Carries no arguments. It is registered under the tag "hideHeatmapPopup" with
     * OneExecutionStateStrategy, and apply calls showNoInternetError, so a view that attaches
     * before delivery receives that call exactly once.
     */
    public class HideHeatmapPopupCommand extends ViewCommand<AvailableOrdersMapView> {
        HideHeatmapPopupCommand() {
            // The first argument is the tag that names the command inside the view state. The
            // strategy class decides whether the command stays in the queue after it has been
            // delivered.
            super("hideHeatmapPopup", OneExecutionStateStrategy.class);
        }

        /**
         * The view state calls apply when it replays queued commands to a newly attached view. The
         * forwarding loop in the outer method calls the view directly and does not go through
         * apply.
         */
        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showNoInternetError();
        }
    }

    /**
     * Makes the same call on every attached view and records it as a one-shot command.
     */
    @Override
    public void showNoInternetError() {
        HideHeatmapPopupCommand command = new HideHeatmapPopupCommand();
        // Queuing happens before the view check. A call made while no view is attached is
        // therefore still kept and is delivered when a view attaches.
        viewCommands.beforeApply(command);

        // With no view attached, the method stops here and afterApply is skipped, so a one-shot
        // command stays in the queue until a view picks it up.
        if (hasNotView()) {
            return;
        }

        // views holds the views attached right now. When several are attached, each receives the
        // same call in turn.
        for (AvailableOrdersMapView view : views) {
            view.showNoInternetError();
        }

        // Runs only after delivery. Under OneExecutionStateStrategy this removes the command, so a
        // later reattach does not repeat the call.
        viewCommands.afterApply(command);
    }

    /**
     * Stores one flag and is tagged "setSelectedItemControls" under AddToEndSingleStrategy; replay
     * passes the flag to setRefreshEnabled. Each new call replaces the queued one. For example,
     * setRefreshEnabled(true) followed by setRefreshEnabled(false) leaves one command with visible
     * false.
     */
    public class SetSelectedItemControlsCommand extends ViewCommand<AvailableOrdersMapView> {
        /**
         * The value that apply passes back unchanged on every replay.
         */
        public final boolean visible;

        SetSelectedItemControlsCommand(boolean visible) {
            super("setSelectedItemControls", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setRefreshEnabled(visible);
        }
    }

    /**
     * Forwards the flag to attached views. The command then stays queued, so the newest value is
     * restored whenever a view reattaches.
     */
    @Override
    public void setRefreshEnabled(boolean visible) {
        SetSelectedItemControlsCommand command = new SetSelectedItemControlsCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setRefreshEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "setOrdersLayerButtonVisibility"; apply hands the flag to
     * setMyLocationEnabled. Because only the latest command of this kind is kept, a reattached
     * view sees only the most recent value.
     */
    public class SetOrdersLayerButtonVisibilityCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetOrdersLayerButtonVisibilityCommand(boolean visible) {
            super("setOrdersLayerButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setMyLocationEnabled(visible);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean visible) {
        SetOrdersLayerButtonVisibilityCommand command = new SetOrdersLayerButtonVisibilityCommand(visible);
        // The command is queued, replacing any earlier one of the same kind, even if no view is
        // attached to receive the call now.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setMyLocationEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free state command tagged "hideLegend"; apply calls showEmptyList. Within this
     * class, only a later showEmptyList call replaces it in the queue, so every view that attaches
     * afterwards is told to show the empty list.
     */
    public class HideLegendCommand extends ViewCommand<AvailableOrdersMapView> {
        HideLegendCommand() {
            super("hideLegend", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showEmptyList();
        }
    }

    @Override
    public void showEmptyList() {
        // A fresh instance is built on every call, but the strategy matches on the command's kind,
        // not its identity, so repeated calls still leave one entry.
        HideLegendCommand command = new HideLegendCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showEmptyList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds batchId and refreshId and replays them through showOrderRefreshed. It is tagged
     * "openOrderBatchDetails" with OneExecutionStateStrategy, so the call is delivered once,
     * either right away or to the next attaching view, and is then dropped.
     */
    public class OpenOrderBatchDetailsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final long batchId;
        public final RefreshId refreshId;

        OpenOrderBatchDetailsCommand(long batchId, RefreshId refreshId) {
            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.batchId = batchId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderRefreshed(batchId, refreshId);
        }
    }

    @Override
    public void showOrderRefreshed(long batchId, RefreshId refreshId) {
        OpenOrderBatchDetailsCommand command = new OpenOrderBatchDetailsCommand(batchId, refreshId);
        viewCommands.beforeApply(command);

        // Returning early keeps this one-shot command queued. It is removed only after a later
        // attach delivers it.
        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderRefreshed(batchId, refreshId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free command tagged "clearOrderItems" under AddToEndSingleStrategy; apply calls
     * clearMarkers. Replay runs the queue in order, and each new call moves the command to the
     * end. For example, showOrderGroups then clearMarkers replays as show then clear, and a
     * further showOrderGroups call makes it clear then show.
     */
    public class ClearOrderItemsCommand extends ViewCommand<AvailableOrdersMapView> {
        ClearOrderItemsCommand() {
            super("clearOrderItems", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.clearMarkers();
        }
    }

    @Override
    public void clearMarkers() {
        ClearOrderItemsCommand command = new ClearOrderItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.clearMarkers();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one String and is tagged "displayUpdateCompleteMessage"; apply calls showToast.
     * Because it is kept under AddToEndSingleStrategy, the last message is shown again each time a
     * view attaches.
     */
    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        DisplayUpdateCompleteMessageCommand(String message) {
            super("displayUpdateCompleteMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is stored as given; a null message is queued and forwarded like any other
        // value.
        DisplayUpdateCompleteMessageCommand command = new DisplayUpdateCompleteMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free one-shot command tagged "clearMapElements"; apply calls hideEmptyState. After
     * it is delivered, it leaves the queue.
     */
    public class ClearMapElementsCommand extends ViewCommand<AvailableOrdersMapView> {
        ClearMapElementsCommand() {
            super("clearMapElements", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    @Override
    public void hideEmptyState() {
        ClearMapElementsCommand command = new ClearMapElementsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged "removeHeatmapPolygons" with OneExecutionStateStrategy; apply passes polygons to
     * showRoutes. The raw List is held by reference, so changes the caller makes to that list
     * before a delayed delivery are seen by the view.
     */
    public class RemoveHeatmapPolygonsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List polygons;

        RemoveHeatmapPolygonsCommand(List polygons) {
            super("removeHeatmapPolygons", OneExecutionStateStrategy.class);
            this.polygons = polygons;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showRoutes(polygons);
        }
    }

    /**
     * Forwards the polygons list to every attached view; the same list instance reaches each of
     * them.
     */
    @Override
    public void showRoutes(List polygons) {
        RemoveHeatmapPolygonsCommand command = new RemoveHeatmapPolygonsCommand(polygons);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showRoutes(polygons);
        }

        // Drops the one-shot command now that it has been delivered, so a view that attaches later
        // gets no route call from it.
        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "displayItemsUpdatingIndicator"; apply passes the flag to
     * setListVisible. The latest value is kept for replay.
     */
    public class DisplayItemsUpdatingIndicatorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        DisplayItemsUpdatingIndicatorCommand(boolean visible) {
            super("displayItemsUpdatingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setListVisible(visible);
        }
    }

    @Override
    public void setListVisible(boolean visible) {
        DisplayItemsUpdatingIndicatorCommand command = new DisplayItemsUpdatingIndicatorCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setListVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a raw points list and an animated flag and is tagged "centerOnArea"; apply calls
     * showOrders. Replay passes the stored flag unchanged, so a reattached view animates only if
     * the original call asked for it.
     */
    public class CenterOnAreaCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List points;
        public final boolean animated;

        CenterOnAreaCommand(List points, boolean animated) {
            super("centerOnArea", AddToEndSingleStrategy.class);
            this.points = points;
            this.animated = animated;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrders(points, animated);
        }
    }

    @Override
    public void showOrders(List points, boolean animated) {
        // Replaces any earlier queued command of this kind, so only the last points/animated pair
        // is restored.
        CenterOnAreaCommand command = new CenterOnAreaCommand(points, animated);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrders(points, animated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds three raw lists and is tagged "showMapElements" under AddToEndSingleStrategy; apply
     * calls showOrderGroups with all three in their original order. Only the most recent triple is
     * kept, and each list is held by reference.
     */
    public class ShowMapElementsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List orders;
        public final List clusters;
        public final List points;

        ShowMapElementsCommand(List orders, List clusters, List points) {
            super("showMapElements", AddToEndSingleStrategy.class);
            this.orders = orders;
            this.clusters = clusters;
            this.points = points;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderGroups(orders, clusters, points);
        }
    }

    @Override
    public void showOrderGroups(List orders, List clusters, List points) {
        // The three lists travel as one command, so a replay restores them together rather than
        // mixing lists from different calls.
        ShowMapElementsCommand command = new ShowMapElementsCommand(orders, clusters, points);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderGroups(orders, clusters, points);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one String and is tagged "displayUpdateError"; apply calls showErrorMessage. Under
     * AddToEndSingleStrategy the last error text stays queued and is shown again on every
     * reattach.
     */
    public class DisplayUpdateErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        DisplayUpdateErrorCommand(String message) {
            super("displayUpdateError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        DisplayUpdateErrorCommand command = new DisplayUpdateErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "setOrdersClusterizationButtonVisibility"; apply passes the flag to
     * showProgress. Only the latest value survives in the queue.
     */
    public class SetOrdersClusterizationButtonVisibilityCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetOrdersClusterizationButtonVisibilityCommand(boolean visible) {
            super("setOrdersClusterizationButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showProgress(visible);
        }
    }

    @Override
    public void showProgress(boolean visible) {
        SetOrdersClusterizationButtonVisibilityCommand command = new SetOrdersClusterizationButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged "centerCameraOnLocation" and keeps the latest target. For example, moveCamera(10.0,
     * 20.0, 12f, true) followed by moveCamera(10.0, 20.0, 16f, false) leaves only the second, so a
     * reattached view jumps to zoom 16 without animation.
     */
    public class CenterCameraOnLocationCommand extends ViewCommand<AvailableOrdersMapView> {
        public final double latitude;
        public final double longitude;
        /**
         * The zoom is kept as a float and is forwarded without any check of its range.
         */
        public final float zoom;
        public final boolean animated;

        CenterCameraOnLocationCommand(double latitude, double longitude, float zoom, boolean animated) {
            super("centerCameraOnLocation", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
            this.animated = animated;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.moveCamera(latitude, longitude, zoom, animated);
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, boolean animated) {
        // This is a different kind from the centerOnArea command, so both can be queued at once,
        // and replay runs them in the order of their latest calls.
        CenterCameraOnLocationCommand command = new CenterCameraOnLocationCommand(latitude, longitude, zoom, animated);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.moveCamera(latitude, longitude, zoom, animated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one Order and is tagged "openAcceptOrderDialog" with OneExecutionStateStrategy; apply
     * calls showOrderDetails. The same Order object is delivered once and then discarded.
     */
    public class OpenAcceptOrderDialogCommand extends ViewCommand<AvailableOrdersMapView> {
        public final Order order;

        OpenAcceptOrderDialogCommand(Order order) {
            super("openAcceptOrderDialog", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderDetails(order);
        }
    }

    @Override
    public void showOrderDetails(Order order) {
        // The Order reference is captured as passed; if no view is attached, it stays referenced
        // by the queue until a view arrives.
        OpenAcceptOrderDialogCommand command = new OpenAcceptOrderDialogCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderDetails(order);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command tagged "showError" that holds a String; apply calls showTitle.
     */
    public class ShowErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showTitle(message);
        }
    }

    @Override
    public void showTitle(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showTitle(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free command tagged "showAcceptOrderBatchProgress" under AddToEndSingleStrategy;
     * apply calls showLocationPermissionRequest. It stays queued after delivery, so every later
     * attach repeats that call.
     */
    public class ShowAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {
        ShowAcceptOrderBatchProgressCommand() {
            super("showAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showLocationPermissionRequest();
        }
    }

    @Override
    public void showLocationPermissionRequest() {
        ShowAcceptOrderBatchProgressCommand command = new ShowAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showLocationPermissionRequest();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free command tagged "hideAcceptOrderBatchProgress"; apply calls hideOrdersList. It
     * is a separate kind from the previous command, so both can sit in the queue, and replay
     * follows the order of their latest calls.
     */
    public class HideAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {
        HideAcceptOrderBatchProgressCommand() {
            super("hideAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideOrdersList();
        }
    }

    @Override
    public void hideOrdersList() {
        HideAcceptOrderBatchProgressCommand command = new HideAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideOrdersList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free one-shot command tagged "displayNoInternetError"; apply calls
     * hideNoInternetError and is removed once delivered.
     */
    public class DisplayNoInternetErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideNoInternetError();
        }
    }

    @Override
    public void hideNoInternetError() {
        DisplayNoInternetErrorCommand command = new DisplayNoInternetErrorCommand();
        // Queued first so that a call made while detached is still delivered when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideNoInternetError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one enabled flag and is tagged "setOrdersLayerEnabled"; apply calls
     * setLocationButtonEnabled. The most recent value replaces earlier ones.
     */
    public class SetOrdersLayerEnabledCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean enabled;

        SetOrdersLayerEnabledCommand(boolean enabled) {
            super("setOrdersLayerEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setLocationButtonEnabled(enabled);
        }
    }

    @Override
    public void setLocationButtonEnabled(boolean enabled) {
        SetOrdersLayerEnabledCommand command = new SetOrdersLayerEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setLocationButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds four CharSequence values and is tagged "showNonCashOrderWarning" with
     * OneExecutionStateStrategy; apply calls showCourierInfo in the same argument order. The
     * values are held by reference, so styled text keeps its spans.
     */
    public class ShowNonCashOrderWarningCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence okText;
        public final CharSequence cancelText;

        ShowNonCashOrderWarningCommand(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
            super("showNonCashOrderWarning", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.okText = okText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showCourierInfo(title, message, okText, cancelText);
        }
    }

    @Override
    public void showCourierInfo(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        // The four texts are bundled so that the view receives them together, exactly once.
        ShowNonCashOrderWarningCommand command = new ShowNonCashOrderWarningCommand(title, message, okText, cancelText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showCourierInfo(title, message, okText, cancelText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "setOrdersClusterizationEnabled"; apply calls setSwipeEnabled. The last
     * value is replayed on attach.
     */
    public class SetOrdersClusterizationEnabledCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetOrdersClusterizationEnabledCommand(boolean visible) {
            super("setOrdersClusterizationEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setSwipeEnabled(visible);
        }
    }

    @Override
    public void setSwipeEnabled(boolean visible) {
        SetOrdersClusterizationEnabledCommand command = new SetOrdersClusterizationEnabledCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setSwipeEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds an order number String and a RefreshId and is tagged "openOrderDetails" with
     * OneExecutionStateStrategy; apply calls showRefreshError.
     */
    public class OpenOrderDetailsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String orderNumber;
        public final RefreshId refreshId;

        OpenOrderDetailsCommand(String orderNumber, RefreshId refreshId) {
            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderNumber = orderNumber;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showRefreshError(orderNumber, refreshId);
        }
    }

    @Override
    public void showRefreshError(String orderNumber, RefreshId refreshId) {
        OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderNumber, refreshId);
        viewCommands.beforeApply(command);

        // If no view is attached, the pair waits in the queue. A later attach delivers it once,
        // and it is then removed.
        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showRefreshError(orderNumber, refreshId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a raw orders list and is tagged "openClusterOrdersList" with
     * OneExecutionStateStrategy; apply calls showClusters once per pending delivery.
     */
    public class OpenClusterOrdersListCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List orders;

        OpenClusterOrdersListCommand(List orders) {
            super("openClusterOrdersList", OneExecutionStateStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showClusters(orders);
        }
    }

    @Override
    public void showClusters(List orders) {
        OpenClusterOrdersListCommand command = new OpenClusterOrdersListCommand(orders);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showClusters(orders);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "setSelectedItemControlsInstantly"; apply calls setRefreshing. It is a
     * different kind from the setRefreshEnabled command, so each flag keeps its own latest value
     * in the queue.
     */
    public class SetSelectedItemControlsInstantlyCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetSelectedItemControlsInstantlyCommand(boolean visible) {
            super("setSelectedItemControlsInstantly", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setRefreshing(visible);
        }
    }

    @Override
    public void setRefreshing(boolean visible) {
        // Replaces only earlier setRefreshing commands and leaves the queued setRefreshEnabled
        // value in place.
        SetSelectedItemControlsInstantlyCommand command = new SetSelectedItemControlsInstantlyCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setRefreshing(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one ProfileSettingsSection and is tagged "openTurkeySelfEmploymentFlow" with
     * OneExecutionStateStrategy; apply calls showProfileSection.
     */
    public class OpenTurkeySelfEmploymentFlowCommand extends ViewCommand<AvailableOrdersMapView> {
        public final ProfileSettingsSection section;

        OpenTurkeySelfEmploymentFlowCommand(ProfileSettingsSection section) {
            super("openTurkeySelfEmploymentFlow", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showProfileSection(section);
        }
    }

    @Override
    public void showProfileSection(ProfileSettingsSection section) {
        OpenTurkeySelfEmploymentFlowCommand command = new OpenTurkeySelfEmploymentFlowCommand(section);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showProfileSection(section);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds three CharSequence values and a batch id and is tagged "showOrderBatchAcceptedMessage"
     * with OneExecutionStateStrategy; apply calls showOrderCard with them in the stored order.
     */
    public class ShowOrderBatchAcceptedMessageCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence details;
        public final long batchId;

        ShowOrderBatchAcceptedMessageCommand(CharSequence title, CharSequence message, CharSequence details, long batchId) {
            super("showOrderBatchAcceptedMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.details = details;
            this.batchId = batchId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderCard(title, message, details, batchId);
        }
    }

    @Override
    public void showOrderCard(CharSequence title, CharSequence message, CharSequence details, long batchId) {
        // The batch id is captured as a primitive long, while the three texts are kept by
        // reference.
        ShowOrderBatchAcceptedMessageCommand command = new ShowOrderBatchAcceptedMessageCommand(title, message, details, batchId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderCard(title, message, details, batchId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds four CharSequence values and is tagged "showAcceptOrderBatchWarningDialog" with
     * OneExecutionStateStrategy; apply calls showRewardInfo. A view that is attached or attaches
     * next receives it once.
     */
    public class ShowAcceptOrderBatchWarningDialogCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence okText;
        public final CharSequence cancelText;

        ShowAcceptOrderBatchWarningDialogCommand(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
            super("showAcceptOrderBatchWarningDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.okText = okText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showRewardInfo(title, message, okText, cancelText);
        }
    }

    @Override
    public void showRewardInfo(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText) {
        ShowAcceptOrderBatchWarningDialogCommand command = new ShowAcceptOrderBatchWarningDialogCommand(title, message, okText, cancelText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showRewardInfo(title, message, okText, cancelText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Flag command tagged "setHexagonsLayerButtonVisibility"; apply calls setFilterEnabled. Only
     * the latest value is replayed.
     */
    public class SetHexagonsLayerButtonVisibilityCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetHexagonsLayerButtonVisibilityCommand(boolean visible) {
            super("setHexagonsLayerButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setFilterEnabled(visible);
        }
    }

    @Override
    public void setFilterEnabled(boolean visible) {
        SetHexagonsLayerButtonVisibilityCommand command = new SetHexagonsLayerButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setFilterEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one enabled flag and is tagged "setHexagonsLayerEnabled"; apply calls
     * setMapInteractive. Each new call replaces the queued value.
     */
    public class SetHexagonsLayerEnabledCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean enabled;

        SetHexagonsLayerEnabledCommand(boolean enabled) {
            super("setHexagonsLayerEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setMapInteractive(enabled);
        }
    }

    @Override
    public void setMapInteractive(boolean enabled) {
        SetHexagonsLayerEnabledCommand command = new SetHexagonsLayerEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setMapInteractive(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a raw list and is tagged "showHeatmapPolygons" with OneExecutionStateStrategy; apply
     * calls updateMarkers. Because it is one-shot, a view attaching after delivery does not
     * receive these markers again, while a queued clearMarkers command is replayed.
     */
    public class ShowHeatmapPolygonsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List polygons;

        ShowHeatmapPolygonsCommand(List polygons) {
            super("showHeatmapPolygons", OneExecutionStateStrategy.class);
            this.polygons = polygons;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.updateMarkers(polygons);
        }
    }

    @Override
    public void updateMarkers(List polygons) {
        // Delivery order among attached views follows the order of the views collection.
        ShowHeatmapPolygonsCommand command = new ShowHeatmapPolygonsCommand(polygons);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.updateMarkers(polygons);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one MapLegend and is tagged "showLegend" under AddToEndSingleStrategy; apply calls
     * showBanner. The last legend is kept and shown again on reattach.
     */
    public class ShowLegendCommand extends ViewCommand<AvailableOrdersMapView> {
        public final MapLegend legend;

        ShowLegendCommand(MapLegend legend) {
            super("showLegend", AddToEndSingleStrategy.class);
            this.legend = legend;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showBanner(legend);
        }
    }

    @Override
    public void showBanner(MapLegend legend) {
        ShowLegendCommand command = new ShowLegendCommand(legend);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showBanner(legend);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a raw orderItems list and a replace flag and is tagged "showOrderItems"; apply calls
     * showBatches. Only the latest call is kept, so a reattached view receives just the last list
     * with its replace flag, not the calls that came before it.
     */
    public class ShowOrderItemsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List orderItems;
        public final boolean replace;

        ShowOrderItemsCommand(List orderItems, boolean replace) {
            super("showOrderItems", AddToEndSingleStrategy.class);
            this.orderItems = orderItems;
            this.replace = replace;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showBatches(orderItems, replace);
        }
    }

    /**
     * Forwards both arguments unchanged. After delivery the command stays queued as the single
     * restorable entry of its kind.
     */
    @Override
    public void showBatches(List orderItems, boolean replace) {
        ShowOrderItemsCommand command = new ShowOrderItemsCommand(orderItems, replace);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showBatches(orderItems, replace);
        }

        // For this strategy afterApply leaves the queue as it is, so the command remains available
        // for the next attach.
        viewCommands.afterApply(command);
    }
}
