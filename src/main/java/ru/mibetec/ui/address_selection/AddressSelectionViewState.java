/*
 * Sits between the presenter and its views. Each method wraps its arguments in a command object,
 * records it in the Moxy command queue, calls the same method on every attached view, and then
 * lets the queue finish the command. When a view attaches later, the queued commands are replayed
 * through their apply methods, so the screen catches up without the presenter repeating itself.
 * The strategy named in each command's constructor decides what stays queued: untagged commands
 * keep only the newest of their class, tagged ones keep only the newest sharing a tag, and the two
 * permission commands are delivered once.
 */
package ru.mibetec.ui.address_selection;

import java.util.List;

import com.talledor.base.permissions.PermissionCallback;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements AddressSelectionView itself so the presenter can talk to this object in place of a
 * real view; the views collection and the viewCommands queue used below come from MvpViewState.
 */
public class AddressSelectionViewState extends MvpViewState<AddressSelectionView> implements AddressSelectionView {

    /**
     * Holds the title for replay; AddToEndSingleStrategy removes an older queued
     * SetScreenTitleCommand before appending this one, so a reattached view sees only the latest
     * title.
     */
    public class SetScreenTitleCommand extends ViewCommand<AddressSelectionView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setScreenTitle(title);
        }
    }

    public void setScreenTitle(String title) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        // beforeApply comes before the view check so the command is queued even when no view is
        // attached; that queued copy is what restores the screen later.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped, which leaves the
        // command waiting in the queue for the next view.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the direct call, which has the same effect as command.apply.
        for (AddressSelectionView view : views) {
            view.setScreenTitle(title);
        }

        // afterApply lets the command's strategy update the queue once the call has been
        // delivered; for AddToEndSingleStrategy the command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Expand and collapse are separate command classes, so both can sit in the queue at once and
     * replay in the order of their latest calls: expand, collapse, expand leaves collapse then
     * expand, so the panel ends expanded.
     */
    public class ExpandBottomPanelCommand extends ViewCommand<AddressSelectionView> {
        public final boolean animate;

        ExpandBottomPanelCommand(boolean animate) {
            super("expandBottomPanel", AddToEndSingleStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.expandBottomPanel(animate);
        }
    }

    public void expandBottomPanel(boolean animate) {
        ExpandBottomPanelCommand command = new ExpandBottomPanelCommand(animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.expandBottomPanel(animate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay passes on the animate flag recorded at call time, so a view that reattaches may
     * animate a change it missed.
     */
    public class CollapseBottomPanelCommand extends ViewCommand<AddressSelectionView> {
        public final boolean animate;

        CollapseBottomPanelCommand(boolean animate) {
            super("collapseBottomPanel", AddToEndSingleStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.collapseBottomPanel(animate);
        }
    }

    public void collapseBottomPanel(boolean animate) {
        CollapseBottomPanelCommand command = new CollapseBottomPanelCommand(animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.collapseBottomPanel(animate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest alpha survives: calls with 0.2 and then 0.8 while no view is attached leave
     * one command, and the returning view gets 0.8. The value is not range-checked here.
     */
    public class SetMapControlAlphaCommand extends ViewCommand<AddressSelectionView> {
        public final float alpha;

        SetMapControlAlphaCommand(float alpha) {
            super("setMapControlAlpha", AddToEndSingleStrategy.class);
            this.alpha = alpha;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setMapControlAlpha(alpha);
        }
    }

    public void setMapControlAlpha(float alpha) {
        SetMapControlAlphaCommand command = new SetMapControlAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setMapControlAlpha(alpha);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The pin state value is stored as given and only the newest call is kept for replay.
     */
    public class SetMapPinStateCommand extends ViewCommand<AddressSelectionView> {
        public final MapPinState state;

        SetMapPinStateCommand(MapPinState state) {
            super("setMapPinState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setMapPinState(state);
        }
    }

    public void setMapPinState(MapPinState state) {
        SetMapPinStateCommand command = new SetMapPinStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setMapPinState(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four camera values travel in one command, so replay jumps to the last requested position
     * and zoom; earlier moves are dropped rather than replayed in sequence.
     */
    public class MoveCameraCommand extends ViewCommand<AddressSelectionView> {
        public final double latitude;
        public final double longitude;
        public final float zoom;
        public final boolean animate;

        MoveCameraCommand(double latitude, double longitude, float zoom, boolean animate) {
            super("moveCamera", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
            this.animate = animate;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.moveCamera(latitude, longitude, zoom, animate);
        }
    }

    public void moveCamera(double latitude, double longitude, float zoom, boolean animate) {
        MoveCameraCommand command = new MoveCameraCommand(latitude, longitude, zoom, animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.moveCamera(latitude, longitude, zoom, animate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest enabled flag is kept, so replay restores the button's final state.
     */
    public class SetMyLocationButtonEnabledCommand extends ViewCommand<AddressSelectionView> {
        public final boolean enabled;

        SetMyLocationButtonEnabledCommand(boolean enabled) {
            super("setMyLocationButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setMyLocationButtonEnabled(enabled);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        SetMyLocationButtonEnabledCommand command = new SetMyLocationButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setMyLocationButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy keeps this command only until it is delivered once. afterApply
     * removes it after live views receive it. If no view is attached, the early return leaves it
     * queued, so the first view to attach makes the request and later attaches do not.
     */
    public class RequestLocationPermissionsCommand extends ViewCommand<AddressSelectionView> {

        RequestLocationPermissionsCommand() {
            super("requestLocationPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.requestLocationPermissions();
        }
    }

    public void requestLocationPermissions() {
        RequestLocationPermissionsCommand command = new RequestLocationPermissionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loop calls each attached view, so with two views attached the request is made twice.
        for (AddressSelectionView view : views) {
            view.requestLocationPermissions();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also delivered once; the pending command holds the callback until a view shows the
     * rationale, so the callback lives as long as that command.
     */
    public class ShowLocationPermissionRationaleCommand extends ViewCommand<AddressSelectionView> {
        public final String title;
        public final String message;
        public final String positiveButton;
        public final String negativeButton;
        public final PermissionCallback callback;

        ShowLocationPermissionRationaleCommand(String title, String message, String positiveButton, String negativeButton, PermissionCallback callback) {
            super("showLocationPermissionRationale", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.callback = callback;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.showLocationPermissionRationale(title, message, positiveButton, negativeButton, callback);
        }
    }

    public void showLocationPermissionRationale(String title, String message, String positiveButton, String negativeButton, PermissionCallback callback) {
        ShowLocationPermissionRationaleCommand command = new ShowLocationPermissionRationaleCommand(title, message, positiveButton, negativeButton, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.showLocationPermissionRationale(title, message, positiveButton, negativeButton, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide of the map error are separate untagged classes, so both can stay queued.
     * Calling show and then hide replays as shown then hidden; calling show again moves show to
     * the end, and the replay ends with the error visible.
     */
    public class ShowMapLoadingErrorCommand extends ViewCommand<AddressSelectionView> {
        public final String message;

        ShowMapLoadingErrorCommand(String message) {
            super("showMapLoadingError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.showMapLoadingError(message);
        }
    }

    /**
     * The message is stored as given and replayed unchanged, including null.
     */
    public void showMapLoadingError(String message) {
        ShowMapLoadingErrorCommand command = new ShowMapLoadingErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.showMapLoadingError(message);
        }

        viewCommands.afterApply(command);
    }

    public class HideMapLoadingErrorCommand extends ViewCommand<AddressSelectionView> {

        HideMapLoadingErrorCommand() {
            super("hideMapLoadingError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.hideMapLoadingError();
        }
    }

    /**
     * Keeps at most one hide command; its position relative to the show command decides the
     * replayed outcome.
     */
    public void hideMapLoadingError() {
        HideMapLoadingErrorCommand command = new HideMapLoadingErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.hideMapLoadingError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Separate from the map control alpha, so both transparency values survive side by side in the
     * queue.
     */
    public class SetTextControlAlphaCommand extends ViewCommand<AddressSelectionView> {
        public final float alpha;

        SetTextControlAlphaCommand(float alpha) {
            super("setTextControlAlpha", AddToEndSingleStrategy.class);
            this.alpha = alpha;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setTextControlAlpha(alpha);
        }
    }

    public void setTextControlAlpha(float alpha) {
        SetTextControlAlphaCommand command = new SetTextControlAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setTextControlAlpha(alpha);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The query is stored as given; a null or empty query is queued and replayed like any other
     * value.
     */
    public class DisplaySearchStringCommand extends ViewCommand<AddressSelectionView> {
        public final String query;

        DisplaySearchStringCommand(String query) {
            super("displaySearchString", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.displaySearchString(query);
        }
    }

    public void displaySearchString(String query) {
        DisplaySearchStringCommand command = new DisplaySearchStringCommand(query);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.displaySearchString(query);
        }

        viewCommands.afterApply(command);
    }

    public class DisplaySuggestionsCommand extends ViewCommand<AddressSelectionView> {
        /**
         * Holds the caller's list reference, not a copy, so changes made to that list after the
         * call show up when the command is replayed.
         */
        public final List suggestions;

        DisplaySuggestionsCommand(List suggestions) {
            super("displaySuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.displaySuggestions(suggestions);
        }
    }

    /**
     * Takes a raw List, which matches the interface's List<SuggestionItem> by erasure; element
     * types are not checked here.
     */
    public void displaySuggestions(List suggestions) {
        DisplaySuggestionsCommand command = new DisplaySuggestionsCommand(suggestions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.displaySuggestions(suggestions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag "loading" with HideLoadingCommand, and AddToEndSingleTagStrategy removes
     * queued commands with the same tag, so at most one of the pair is queued. Show then hide
     * leaves only the hide command for replay.
     */
    public class ShowLoadingCommand extends ViewCommand<AddressSelectionView> {
        ShowLoadingCommand() {
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.showLoading();
        }
    }

    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same tag as ShowLoadingCommand, so a later hide removes a pending show and the reverse.
     */
    public class HideLoadingCommand extends ViewCommand<AddressSelectionView> {
        HideLoadingCommand() {
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.hideLoading();
        }
    }

    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged "error" together with HideErrorCommand; the message is replayed only if showError was
     * the later call of the pair.
     */
    public class ShowErrorCommand extends ViewCommand<AddressSelectionView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("error", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * A second showError replaces the first queued message, so a reattached view shows only the
     * newest error.
     */
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Removes any queued ShowErrorCommand, so a reattached view does not bring back a cleared
     * error.
     */
    public class HideErrorCommand extends ViewCommand<AddressSelectionView> {
        HideErrorCommand() {
            super("error", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.hideError();
        }
    }

    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag "keyboard" with HideKeyboardCommand, so replay applies only the latest
     * keyboard request: show, hide, show leaves one show command.
     */
    public class ShowKeyboardCommand extends ViewCommand<AddressSelectionView> {
        ShowKeyboardCommand() {
            super("keyboard", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A hide queued while detached replaces a pending show, so the keyboard is not opened when the
     * view returns.
     */
    public class HideKeyboardCommand extends ViewCommand<AddressSelectionView> {
        HideKeyboardCommand() {
            super("keyboard", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Title and enabled state are separate classes, so each keeps its own latest value in the
     * queue.
     */
    public class SetConfirmButtonTitleCommand extends ViewCommand<AddressSelectionView> {
        public final String title;

        SetConfirmButtonTitleCommand(String title) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setConfirmButtonTitle(title);
        }
    }

    public void setConfirmButtonTitle(String title) {
        SetConfirmButtonTitleCommand command = new SetConfirmButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setConfirmButtonTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest flag is kept; enable then disable while detached replays as disabled.
     */
    public class SetConfirmButtonEnabledCommand extends ViewCommand<AddressSelectionView> {
        public final boolean enabled;

        SetConfirmButtonEnabledCommand(boolean enabled) {
            super("setConfirmButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddressSelectionView mvpView) {
            mvpView.setConfirmButtonEnabled(enabled);
        }
    }

    /**
     * Follows the same queue, deliver, then afterApply order as every other method here.
     */
    public void setConfirmButtonEnabled(boolean enabled) {
        SetConfirmButtonEnabledCommand command = new SetConfirmButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressSelectionView view : views) {
            view.setConfirmButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }
}
