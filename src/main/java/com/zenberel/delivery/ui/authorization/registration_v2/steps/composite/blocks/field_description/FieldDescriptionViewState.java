/*
 * Buffers and forwards the three FieldDescriptionView calls for Moxy. Each override wraps its
 * argument in a command object, records it in the viewCommands queue, then makes the same call on
 * every attached view. A view that attaches later has the queue replayed to it through each
 * command's apply. AddToEndSingleStrategy keeps only the latest command of each kind, moved to the
 * end: setText("A"), setIconVisible(true), setText("B") leaves setIconVisible(true) followed by
 * setText("B").
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FieldDescriptionViewState
        extends MvpViewState<FieldDescriptionView>
        implements FieldDescriptionView {

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setText(final String text) {
        SetTextCommand setTextCommand =
                new SetTextCommand(text);
        // Recording comes before the view check, so a call made while no view is attached is still
        // replayed on the next attach; moving it below the return would lose such calls.
        viewCommands.beforeApply(setTextCommand);

        if (hasNotView()) return;

        // Every currently attached view gets the call directly, not through the queue.
        for (FieldDescriptionView v : views) {
            v.setText(text);
        }

        // For this strategy the post-delivery step leaves the command queued, so views that attach
        // later still receive it.
        viewCommands.afterApply(setTextCommand);
    }

    public class SetTextCommand
            extends ViewCommand<FieldDescriptionView> {
        public final String text;

        SetTextCommand(String text) {
            // The strategy class passed here decides how beforeApply places this command in the
            // queue.
            super("setText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(FieldDescriptionView view) {
            view.setText(text);
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setIconVisible(final boolean visible) {
        SetIconVisibleCommand setIconVisibleCommand =
                new SetIconVisibleCommand(visible);
        viewCommands.beforeApply(setIconVisibleCommand);

        if (hasNotView()) return;

        for (FieldDescriptionView v : views) {
            v.setIconVisible(visible);
        }

        viewCommands.afterApply(setIconVisibleCommand);
    }

    public class SetIconVisibleCommand
            extends ViewCommand<FieldDescriptionView> {
        public final boolean visible;

        SetIconVisibleCommand(boolean visible) {
            super("setIconVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FieldDescriptionView view) {
            view.setIconVisible(visible);
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setIcon(final int icon) {
        SetIconCommand setIconCommand =
                new SetIconCommand(icon);
        viewCommands.beforeApply(setIconCommand);

        if (hasNotView()) return;

        for (FieldDescriptionView v : views) {
            v.setIcon(icon);
        }

        viewCommands.afterApply(setIconCommand);
    }

    public class SetIconCommand
            extends ViewCommand<FieldDescriptionView> {
        public final int icon;

        SetIconCommand(int icon) {
            super("setIcon", AddToEndSingleStrategy.class);
            this.icon = icon;
        }

        @Override
        public void apply(FieldDescriptionView view) {
            // On replay the int reaches the view exactly as it was given to setIcon.
            view.setIcon(icon);
        }

    }

}
