/*
 * Moxy view-state proxy for AvailableOrdersView: every call becomes a ViewCommand that is queued
 * under its strategy and forwarded to each attached view, with apply used to replay it to views
 * that attach later. Visibility and button text use AddToEndSingleStrategy, which keeps only the
 * newest command of each class. Mode and toggle commands use AddToEndSingleTagStrategy, where
 * commands sharing a tag replace each other even across classes. The booking dialog uses
 * OneExecutionStateStrategy and is shown once. Each method calls beforeApply, delivers directly
 * when a view exists, then calls afterApply.
 */
package com.zenberel.delivery.ui.orders.available;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.order_list.OrderListItemsMode;

public class AvailableOrdersViewState extends MvpViewState<AvailableOrdersView> implements AvailableOrdersView {

    /**
     * The dialog is delivered immediately when a view is attached. Otherwise it is held and shown
     * on the next attach, and afterApply then removes it from the queue.
     */
    @Override
    public void showSingleTapBookingDialog() {
        ShowSingleTapBookingDialogCommand showSingleTapBookingDialogCommand = new ShowSingleTapBookingDialogCommand();
        this.viewCommands.beforeApply(showSingleTapBookingDialogCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.showSingleTapBookingDialog();
            }

            this.viewCommands.afterApply(showSingleTapBookingDialogCommand);
        }
    }

    public class ShowSingleTapBookingDialogCommand extends ViewCommand<AvailableOrdersView> {
        ShowSingleTapBookingDialogCommand() {
            super("showSingleTapBookingDialog", OneExecutionStateStrategy.class);
        }

        public void invoke(AvailableOrdersView view) {
            view.showSingleTapBookingDialog();
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }


    /**
     * Shares the "toggleButton" tag with ToggleSecondaryButtonCommand. Under
     * AddToEndSingleTagStrategy, calling toggleButton and then toggleSecondaryButton leaves only
     * the secondary toggle queued for replay.
     */
    @Override
    public void toggleButton() {
        ToggleButtonCommand toggleButtonCommand = new ToggleButtonCommand();
        this.viewCommands.beforeApply(toggleButtonCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.toggleButton();
            }

            this.viewCommands.afterApply(toggleButtonCommand);
        }
    }

    public class ToggleButtonCommand extends ViewCommand<AvailableOrdersView> {
        ToggleButtonCommand() {
            // The tag is "toggleButton", the same as ToggleSecondaryButtonCommand; changing either
            // tag makes the two commands queue independently.
            super("toggleButton", AddToEndSingleTagStrategy.class);
        }

        public void invoke(AvailableOrdersView view) {
            view.toggleButton();
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }


    /**
     * Shares the "mode" tag with ResetModeCommand, so a reattached view receives only the latest
     * of setMode and resetMode. For example, setMode then resetMode replays just the reset.
     */
    @Override
    public void setMode(OrderListItemsMode mode) {
        SetModeCommand setModeCommand = new SetModeCommand(mode);
        this.viewCommands.beforeApply(setModeCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.setMode(mode);
            }

            this.viewCommands.afterApply(setModeCommand);
        }
    }

    public class SetModeCommand extends ViewCommand<AvailableOrdersView> {
        public final OrderListItemsMode mode;

        SetModeCommand(OrderListItemsMode mode) {
            // The tag is "mode" rather than the method name, which is what lets ResetModeCommand
            // replace this command in the queue.
            super("mode", AddToEndSingleTagStrategy.class);
            this.mode = mode;
        }

        public void invoke(AvailableOrdersView view) {
            view.setMode(this.mode);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }

    /**
     * Replaces any queued SetModeCommand through the shared "mode" tag, so a view attaching
     * afterwards sees only the reset, not the earlier mode.
     */
    @Override
    public void resetMode() {
        ResetModeCommand resetModeCommand = new ResetModeCommand();
        this.viewCommands.beforeApply(resetModeCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.resetMode();
            }

            this.viewCommands.afterApply(resetModeCommand);
        }
    }

    public class ResetModeCommand extends ViewCommand<AvailableOrdersView> {
        ResetModeCommand() {
            super("mode", AddToEndSingleTagStrategy.class);
        }

        public void invoke(AvailableOrdersView view) {
            view.resetMode();
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }

    /**
     * Under the shared tag this command removes a queued ToggleButtonCommand, and a later
     * toggleButton call removes this one in turn.
     */
    @Override
    public void toggleSecondaryButton() {
        ToggleSecondaryButtonCommand toggleSecondaryButtonCommand = new ToggleSecondaryButtonCommand();
        this.viewCommands.beforeApply(toggleSecondaryButtonCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.toggleSecondaryButton();
            }

            this.viewCommands.afterApply(toggleSecondaryButtonCommand);
        }
    }

    public class ToggleSecondaryButtonCommand extends ViewCommand<AvailableOrdersView> {
        ToggleSecondaryButtonCommand() {
            super("toggleButton", AddToEndSingleTagStrategy.class);
        }

        public void invoke(AvailableOrdersView view) {
            view.toggleSecondaryButton();
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }


    /**
     * Only the last visibility value is kept for replay; for example, true then false while
     * detached replays just false.
     */
    @Override
    public void setSpacingVisible(boolean visible) {
        SetSpacingVisibleCommand setSpacingVisibleCommand = new SetSpacingVisibleCommand(visible);
        this.viewCommands.beforeApply(setSpacingVisibleCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.setSpacingVisible(visible);
            }

            this.viewCommands.afterApply(setSpacingVisibleCommand);
        }
    }

    /**
     * Stores the primitive flag captured at call time.
     */
    public class SetSpacingVisibleCommand extends ViewCommand<AvailableOrdersView> {
        public final boolean visible;

        SetSpacingVisibleCommand(boolean visible) {
            super("setSpacingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void invoke(AvailableOrdersView view) {
            view.setSpacingVisible(this.visible);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }


    /**
     * Same class-based replacement as setSpacingVisible. The two visibility commands are separate
     * classes, so they never replace each other.
     */
    @Override
    public void setModeToggleButtonVisible(boolean visible) {
        SetModeToggleButtonVisibleCommand setModeToggleButtonVisibleCommand = new SetModeToggleButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(setModeToggleButtonVisibleCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.setModeToggleButtonVisible(visible);
            }

            this.viewCommands.afterApply(setModeToggleButtonVisibleCommand);
        }
    }

    public class SetModeToggleButtonVisibleCommand extends ViewCommand<AvailableOrdersView> {
        public final boolean visible;

        SetModeToggleButtonVisibleCommand(boolean visible) {
            super("setModeToggleButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void invoke(AvailableOrdersView view) {
            view.setModeToggleButtonVisible(this.visible);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }



    /**
     * Stores the CharSequence reference as given, and the newest text replaces any earlier queued
     * text command.
     */
    @Override
    public void setSingleTapBookingButtonText(CharSequence text) {
        SetSingleTapBookingButtonTextCommand setSingleTapBookingButtonTextCommand = new SetSingleTapBookingButtonTextCommand(text);
        this.viewCommands.beforeApply(setSingleTapBookingButtonTextCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.setSingleTapBookingButtonText(text);
            }

            this.viewCommands.afterApply(setSingleTapBookingButtonTextCommand);
        }
    }

    public class SetSingleTapBookingButtonTextCommand extends ViewCommand<AvailableOrdersView> {
        public final CharSequence text;

        SetSingleTapBookingButtonTextCommand(CharSequence text) {
            super("setSingleTapBookingButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void invoke(AvailableOrdersView view) {
            view.setSingleTapBookingButtonText(this.text);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }



    /**
     * Only the newest visibility command survives in the queue. It leaves a queued button-text
     * command in place, since that is a different class.
     */
    @Override
    public void setSingleTapBookingVisible(boolean visible) {
        SetSingleTapBookingVisibleCommand setSingleTapBookingVisibleCommand = new SetSingleTapBookingVisibleCommand(visible);
        this.viewCommands.beforeApply(setSingleTapBookingVisibleCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                AvailableOrdersView view = (AvailableOrdersView)iterator.next();
                view.setSingleTapBookingVisible(visible);
            }

            this.viewCommands.afterApply(setSingleTapBookingVisibleCommand);
        }
    }

    public class SetSingleTapBookingVisibleCommand extends ViewCommand<AvailableOrdersView> {
        public final boolean visible;

        SetSingleTapBookingVisibleCommand(boolean visible) {
            super("setSingleTapBookingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void invoke(AvailableOrdersView view) {
            view.setSingleTapBookingVisible(this.visible);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            invoke(view);
        }
    }
}
