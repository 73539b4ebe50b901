/*
 * Relays calls made on the view interface to the attached NotificationSettingsView instances and
 * keeps them for views that attach later. Every method follows one pattern: build a ViewCommand
 * holding the arguments, queue it with viewCommands.beforeApply, return early if no view is
 * attached, otherwise call each attached view, and then run afterApply. Three commands
 * (logDebugInformation, setMenuItems, setScreenTitle) use AddToEndSingleStrategy, so only the
 * latest value of each is replayed when a view reattaches. The other eight use
 * OneExecutionStateStrategy: they are actions such as opening settings or showing alerts and test
 * notifications, and each is removed after it reaches a view once.
 */
package com.zenberel.delivery.ui.notification_settings;

import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier;
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow;

import android.content.Intent;

import com.zenberel.delivery.ui.notification_settings.items.menu.NotificationMenuItem;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import contract.OrderPopupPresenter;

import ru.mibetec.base.model.country.Language;

public class NotificationSettingsViewState extends MvpViewState<NotificationSettingsView> implements NotificationSettingsView {
    @Override
    public void openAutostartSettings(List<Intent> items) {
        NotificationSettingsViewState.OpenAutostartSettingsCommand command = new NotificationSettingsViewState
                .OpenAutostartSettingsCommand(items);
        // Queued before the attachment check, so a request made while no view is attached is
        // delivered to the first view that attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            // Returning here skips afterApply, which for this one-shot command keeps it queued
            // until it is delivered.
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            // Calls every attached view in turn; each one receives the same list instance.
            view.openAutostartSettings(items);
        }

        // OneExecutionStateStrategy removes the command here, so reattaching the view does not
        // reopen the autostart settings.
        this.viewCommands.afterApply(command);
    }

    public class OpenAutostartSettingsCommand extends ViewCommand<NotificationSettingsView> {
        /**
         * Stores the caller's list reference without copying it, so any change to that list before
         * a delayed replay is what the view sees.
         */
        public final List<Intent> items;

        OpenAutostartSettingsCommand(List<Intent> items) {
            // The tag string and strategy class given to ViewCommand decide how the queue treats
            // this command.
            super("openAutostartSettings", OneExecutionStateStrategy.class);
            this.items = items;
        }

        public void call(NotificationSettingsView view) {
            view.openAutostartSettings(this.items);
        }

        /**
         * The queue calls apply when it replays; apply just delegates to call.
         */
        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void openDisplayOverOtherAppsSettings() {
        NotificationSettingsViewState.OpenDisplayOverOtherAppsSettingsCommand command = new NotificationSettingsViewState
                .OpenDisplayOverOtherAppsSettingsCommand();
        // One-shot like the autostart request: if this is called twice while no view is attached,
        // both commands are queued and the settings screen opens twice on attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.openDisplayOverOtherAppsSettings();
        }

        this.viewCommands.afterApply(command);
    }

    public class OpenDisplayOverOtherAppsSettingsCommand extends ViewCommand<NotificationSettingsView> {
        OpenDisplayOverOtherAppsSettingsCommand() {
            // No payload: the command only records that the display-over-other-apps settings
            // should open.
            super("openDisplayOverOtherAppsSettings", OneExecutionStateStrategy.class);
        }

        public void call(NotificationSettingsView view) {
            view.openDisplayOverOtherAppsSettings();
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void showErrorAlert(String message) {
        NotificationSettingsViewState.ShowErrorAlertCommand command = new NotificationSettingsViewState.ShowErrorAlertCommand
                (message);
        // Every call adds its own command, so two errors raised while no view is attached produce
        // two alerts, in order, when a view attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.showErrorAlert(message);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowErrorAlertCommand extends ViewCommand<NotificationSettingsView> {
        /**
         * The alert text, kept for delivery to a view that is not attached yet.
         */
        public final String message;

        ShowErrorAlertCommand(String message) {
            // One-shot: the alert is shown once per command and is not restored when a view is
            // recreated.
            super("showErrorAlert", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void call(NotificationSettingsView view) {
            view.showErrorAlert(this.message);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void logDebugInformation(AppNotificationChannel channel) {
        NotificationSettingsViewState.LogDebugInformationCommand command = new NotificationSettingsViewState
                .LogDebugInformationCommand(channel);
        // Under AddToEndSingleStrategy the latest channel stays queued after it is applied, so
        // every reattaching view logs it again; an earlier channel's command is dropped when a new
        // one is queued.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.logDebugInformation(channel);
        }

        this.viewCommands.afterApply(command);
    }

    public class LogDebugInformationCommand extends ViewCommand<NotificationSettingsView> {
        public final AppNotificationChannel channel;

        LogDebugInformationCommand(AppNotificationChannel channel) {
            super("logDebugInformation", AddToEndSingleStrategy.class);
            this.channel = channel;
        }

        public void call(NotificationSettingsView view) {
            view.logDebugInformation(this.channel);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void setMenuItems(List<NotificationMenuItem> items) {
        NotificationSettingsViewState.SetMenuItemsCommand command = new NotificationSettingsViewState.SetMenuItemsCommand
                (items);
        // The latest item list replaces any earlier queued one, so a recreated view rebuilds from
        // the most recent list only.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            // All attached views get the same list instance that the caller passed.
            view.setMenuItems(items);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetMenuItemsCommand extends ViewCommand<NotificationSettingsView> {
        /**
         * Holds the list reference as passed; the same object is replayed later.
         */
        public final List<NotificationMenuItem> items;

        SetMenuItemsCommand(List<NotificationMenuItem> items) {
            super("setMenuItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void call(NotificationSettingsView view) {
            view.setMenuItems(this.items);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void showTestSystemNotification(OrderPopupNotifier notification, String title, String text) {
        NotificationSettingsViewState.ShowTestSystemNotificationCommand command = new NotificationSettingsViewState
                .ShowTestSystemNotificationCommand(notification, title, text);
        // Showing and hiding the test notification are separate one-shot commands. If show and
        // then hide are called while no view is attached, both are queued and replayed in that
        // order, so the notification is shown and then hidden on attach.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            // Each attached view is asked to show the test notification; with several views
            // attached, it is shown through each of them.
            view.showTestSystemNotification(notification, title, text);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowTestSystemNotificationCommand extends ViewCommand<NotificationSettingsView> {
        /**
         * Kept with the title and text so the one-shot command can run on a view that attaches
         * after the call.
         */
        public final OrderPopupNotifier notification;
        public final String title;
        public final String text;

        ShowTestSystemNotificationCommand(OrderPopupNotifier notification, String title, String text) {
            super("showTestSystemNotification", OneExecutionStateStrategy.class);
            this.notification = notification;
            this.title = title;
            this.text = text;
        }

        public void call(NotificationSettingsView view) {
            view.showTestSystemNotification(this.notification, this.title, this.text);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void openNotificationChannelSettings(AppNotificationChannel channel) {
        NotificationSettingsViewState.OpenNotificationChannelSettingsCommand command = new NotificationSettingsViewState
                .OpenNotificationChannelSettingsCommand(channel);
        // The channel to open travels in the command, so a delayed delivery opens the settings for
        // the channel given at call time.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.openNotificationChannelSettings(channel);
        }

        this.viewCommands.afterApply(command);
    }

    public class OpenNotificationChannelSettingsCommand extends ViewCommand<NotificationSettingsView> {
        public final AppNotificationChannel channel;

        OpenNotificationChannelSettingsCommand(AppNotificationChannel channel) {
            super("openNotificationChannelSettings", OneExecutionStateStrategy.class);
            this.channel = channel;
        }

        public void call(NotificationSettingsView view) {
            view.openNotificationChannelSettings(this.channel);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void setScreenTitle(String title) {
        NotificationSettingsViewState.SetScreenTitleCommand command = new NotificationSettingsViewState.SetScreenTitleCommand
                (title);
        // The command stays queued after it is applied, so each view that attaches later receives
        // the latest title; for example, titles "A" then "B" leave only "B" to replay.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.setScreenTitle(title);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetScreenTitleCommand extends ViewCommand<NotificationSettingsView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            // AddToEndSingleStrategy drops an earlier queued title before queuing this one.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(NotificationSettingsView view) {
            view.setScreenTitle(this.title);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void showTestOverlayNotification(OrderPopupWindow overlay, Language language, OrderPopupPresenter options) {
        NotificationSettingsViewState.ShowTestOverlayNotificationCommand command = new NotificationSettingsViewState
                .ShowTestOverlayNotificationCommand(overlay, language, options);
        // All three arguments travel in the command, so a view attaching later receives the same
        // overlay window, language and options objects.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            // Each attached view gets the same overlay window object.
            view.showTestOverlayNotification(overlay, language, options);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowTestOverlayNotificationCommand extends ViewCommand<NotificationSettingsView> {
        public final OrderPopupWindow overlay;
        public final Language language;
        public final OrderPopupPresenter options;

        ShowTestOverlayNotificationCommand(OrderPopupWindow overlay, Language language, OrderPopupPresenter options) {
            super("showTestOverlayNotification", OneExecutionStateStrategy.class);
            this.overlay = overlay;
            this.language = language;
            this.options = options;
        }

        /**
         * Replays with the stored overlay, language and options, which are the objects that were
         * current when the command was built.
         */
        public void call(NotificationSettingsView view) {
            view.showTestOverlayNotification(this.overlay, this.language, this.options);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void openApplicationSoundSettings() {
        NotificationSettingsViewState.OpenApplicationSoundSettingsCommand command = new NotificationSettingsViewState
                .OpenApplicationSoundSettingsCommand();
        // There are no arguments to keep; the command only records that the sound settings should
        // open once.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.openApplicationSoundSettings();
        }

        // afterApply removes this one-shot command, so the sound settings do not reopen on a later
        // attach.
        this.viewCommands.afterApply(command);
    }

    public class OpenApplicationSoundSettingsCommand extends ViewCommand<NotificationSettingsView> {
        OpenApplicationSoundSettingsCommand() {
            super("openApplicationSoundSettings", OneExecutionStateStrategy.class);
        }

        public void call(NotificationSettingsView view) {
            view.openApplicationSoundSettings();
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }

    @Override
    public void hideTestSystemNotification(OrderPopupNotifier notification) {
        NotificationSettingsViewState.HideTestSystemNotificationCommand command = new NotificationSettingsViewState
                .HideTestSystemNotificationCommand(notification);
        // Queued even when no view is attached, so a hide requested before any view attaches still
        // reaches the first view, after any show queued earlier.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<NotificationSettingsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NotificationSettingsView view = iterator.next();
            view.hideTestSystemNotification(notification);
        }

        // Removed from the queue here once every attached view has been told to hide.
        this.viewCommands.afterApply(command);
    }

    public class HideTestSystemNotificationCommand extends ViewCommand<NotificationSettingsView> {
        public final OrderPopupNotifier notification;

        HideTestSystemNotificationCommand(OrderPopupNotifier notification) {
            // With OneExecutionStateStrategy, a later reattach does not repeat the hide.
            super("hideTestSystemNotification", OneExecutionStateStrategy.class);
            this.notification = notification;
        }

        public void call(NotificationSettingsView view) {
            view.hideTestSystemNotification(this.notification);
        }

        @Override
        public void apply(NotificationSettingsView view) {
            call(view);
        }
    }
}
