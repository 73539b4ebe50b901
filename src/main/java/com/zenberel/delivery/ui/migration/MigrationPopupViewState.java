/*
 * Relays calls to the attached MigrationPopupView instances and keeps them for views that attach
 * later. Each method wraps its arguments in a ViewCommand, queues it through
 * viewCommands.beforeApply, forwards the call to every attached view, and then lets the command's
 * strategy act in afterApply. Commands built with AddToEndSingleStrategy (the text and button
 * calls) keep only their latest instance, so a recreated view gets the current state back.
 * Commands built with OneExecutionStateStrategy (openGooglePlay, loadLogo) are dropped once
 * applied, so they reach a view only once.
 */
package com.zenberel.delivery.ui.migration;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MigrationPopupViewState extends MvpViewState<MigrationPopupView> implements MigrationPopupView {
    @Override
    public void openGooglePlay() {
        MigrationPopupViewState.OpenGooglePlayCommand command = new MigrationPopupViewState.OpenGooglePlayCommand();
        // Queueing comes before the attachment check, so a call made with no view attached is
        // still kept and replayed when a view attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            // Skipping afterApply here leaves the one-shot command queued, so the first view to
            // attach still receives it.
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.openGooglePlay();
        }

        // For OneExecutionStateStrategy this removes the command from the queue, so a view
        // attaching afterwards does not get openGooglePlay again.
        this.viewCommands.afterApply(command);
    }

    public class OpenGooglePlayCommand extends ViewCommand<MigrationPopupView> {
        OpenGooglePlayCommand() {
            // The tag and strategy class passed here decide how viewCommands keeps or drops this
            // command.
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        public void call(MigrationPopupView view) {
            view.openGooglePlay();
        }

        /**
         * The queue calls apply when it replays to a newly attached view; apply only delegates to
         * call.
         */
        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }

    @Override
    public void hideNegativeButton() {
        MigrationPopupViewState.HideNegativeButtonCommand command = new MigrationPopupViewState.HideNegativeButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.hideNegativeButton();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideNegativeButtonCommand extends ViewCommand<MigrationPopupView> {
        HideNegativeButtonCommand() {
            // AddToEndSingleStrategy removes any earlier queued command of this kind before adding
            // this one, so repeated calls are replayed only once.
            super("hideNegativeButton", AddToEndSingleStrategy.class);
        }

        public void call(MigrationPopupView view) {
            view.hideNegativeButton();
        }

        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }

    @Override
    public void displayPositiveButton(String text) {
        MigrationPopupViewState.DisplayPositiveButtonCommand command = new MigrationPopupViewState.DisplayPositiveButtonCommand
                (text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.displayPositiveButton(text);
        }

        this.viewCommands.afterApply(command);
    }

    public class DisplayPositiveButtonCommand extends ViewCommand<MigrationPopupView> {
        /**
         * Stored so the same label can be replayed on a view that attaches later.
         */
        public final String text;

        DisplayPositiveButtonCommand(String text) {
            super("displayPositiveButton", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void call(MigrationPopupView view) {
            view.displayPositiveButton(this.text);
        }

        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }

    @Override
    public void displayText(String title, String message) {
        MigrationPopupViewState.DisplayTextCommand command = new MigrationPopupViewState.DisplayTextCommand(title, message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.displayText(title, message);
        }

        this.viewCommands.afterApply(command);
    }

    public class DisplayTextCommand extends ViewCommand<MigrationPopupView> {
        public final String title;
        public final String message;

        DisplayTextCommand(String title, String message) {
            // Only the latest pair is kept: after displayText("A", "x") and then displayText("B",
            // "y"), a reattaching view replays just "B", "y".
            super("displayText", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        public void call(MigrationPopupView view) {
            view.displayText(this.title, this.message);
        }

        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }

    @Override
    public void displayNegativeButton(String text) {
        MigrationPopupViewState.DisplayNegativeButtonCommand command = new MigrationPopupViewState
                .DisplayNegativeButtonCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.displayNegativeButton(text);
        }

        this.viewCommands.afterApply(command);
    }

    public class DisplayNegativeButtonCommand extends ViewCommand<MigrationPopupView> {
        public final String text;

        DisplayNegativeButtonCommand(String text) {
            // Showing and hiding the negative button are separate command kinds, so both stay
            // queued and replay in queue order. After display, hide, display, the queue holds hide
            // and then display, so a reattached view ends with the button shown.
            super("displayNegativeButton", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void call(MigrationPopupView view) {
            view.displayNegativeButton(this.text);
        }

        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }

    @Override
    public void loadLogo(String url) {
        MigrationPopupViewState.LoadLogoCommand command = new MigrationPopupViewState.LoadLogoCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MigrationPopupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            MigrationPopupView view = iterator.next();
            view.loadLogo(url);
        }

        this.viewCommands.afterApply(command);
    }

    public class LoadLogoCommand extends ViewCommand<MigrationPopupView> {
        /**
         * Kept so the URL can still be delivered to a view that attaches after the call, when no
         * view was attached at the time of the call.
         */
        public final String url;

        LoadLogoCommand(String url) {
            // OneExecutionStateStrategy removes the command once it is applied, so the logo is not
            // reloaded when a view reattaches later.
            super("loadLogo", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void call(MigrationPopupView view) {
            view.loadLogo(this.url);
        }

        @Override
        public void apply(MigrationPopupView view) {
            call(view);
        }
    }
}
