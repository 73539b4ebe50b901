/*
 * Moxy view state for the GST form screen. Each view method builds a command carrying its
 * argument, registers it with viewCommands, calls the method directly on every attached view, then
 * reports completion through afterApply. Commands for the title, failure text, visibility toggles
 * and form items use AddToEndSingleStrategy, so a view attaching later gets only the latest value
 * of each. Commands for the saved message, unsaved warning, alert and file selector use
 * OneExecutionStateStrategy, so they reach a view once and are not replayed after recreation.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GoodsAndServicesTaxFormViewState extends MvpViewState<GoodsAndServicesTaxFormView> implements GoodsAndServicesTaxFormView {
    /**
     * Holds the title under the field name value; apply forwards it unchanged to setScreenTitle.
     */
    public class SetScreenTitleCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence value;

        SetScreenTitleCommand(CharSequence value) {
            // AddToEndSingleStrategy matches on this tag string, so it must differ from every
            // other command tag here for each state to be kept apart.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setScreenTitle(value);
        }
    }

    @Override
    public void setScreenTitle(CharSequence value) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(value);
        // Queues the command before checking for views, so a title set while detached is still
        // shown on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setScreenTitle(value);
        }

        // afterApply lets the strategy prune the queue once the command has run; it is skipped on
        // the early return above.
        viewCommands.afterApply(command);
    }

    public class SetFailureMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence value;

        SetFailureMessageCommand(CharSequence value) {
            // A later setFailureMessage replaces this one in the queue, so only the newest text
            // survives a view recreation.
            super("setFailureMessage", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFailureMessage(value);
        }
    }

    @Override
    public void setFailureMessage(CharSequence value) {
        SetFailureMessageCommand command = new SetFailureMessageCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFailureMessage(value);
        }

        viewCommands.afterApply(command);
    }

    public class SetFailureVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean value;

        SetFailureVisibilityCommand(boolean value) {
            // Example: setFailureVisibility(true) then setFailureVisibility(false) while detached
            // leaves one queued command holding false, and that is what an attaching view
            // receives.
            super("setFailureVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFailureVisibility(value);
        }
    }

    @Override
    public void setFailureVisibility(boolean value) {
        SetFailureVisibilityCommand command = new SetFailureVisibilityCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFailureVisibility(value);
        }

        viewCommands.afterApply(command);
    }

    public class SetListVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean value;

        SetListVisibilityCommand(boolean value) {
            // This toggle is replaced independently of the failure and progress toggles because
            // each has its own tag.
            super("setListVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setListVisibility(value);
        }
    }

    @Override
    public void setListVisibility(boolean value) {
        SetListVisibilityCommand command = new SetListVisibilityCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setListVisibility(value);
        }

        viewCommands.afterApply(command);
    }

    public class SetProgressVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean value;

        SetProgressVisibilityCommand(boolean value) {
            // A view recreated mid-load sees the last progress value pushed, not the sequence of
            // changes.
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setProgressVisibility(value);
        }
    }

    @Override
    public void setProgressVisibility(boolean value) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setProgressVisibility(value);
        }

        viewCommands.afterApply(command);
    }

    public class SetFormItemsCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        /**
         * The list reference is stored as given, not copied, and the same reference is passed
         * again on replay.
         */
        public final List value;

        SetFormItemsCommand(List value) {
            super("setFormItems", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFormItems(value);
        }
    }

    @Override
    public void setFormItems(List value) {
        SetFormItemsCommand command = new SetFormItemsCommand(value);
        viewCommands.beforeApply(command);
        // With no view attached, the call ends here; the queued command delivers the items on
        // attach.
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFormItems(value);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSavedSuccessfullyMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String value;

        ShowSavedSuccessfullyMessageCommand(String value) {
            // OneExecutionStateStrategy delivers the message once, to the current views or to the
            // first view that attaches, and then drops it from the queue.
            super("showSavedSuccessfullyMessage", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showSavedSuccessfullyMessage(value);
        }
    }

    @Override
    public void showSavedSuccessfullyMessage(String value) {
        ShowSavedSuccessfullyMessageCommand command = new ShowSavedSuccessfullyMessageCommand(value);
        viewCommands.beforeApply(command);
        // If no view is attached, the message waits in the queue instead of being lost.
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.showSavedSuccessfullyMessage(value);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUnsavedWarningCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String value;

        ShowUnsavedWarningCommand(String value) {
            // This command is one-shot, so rotating the screen after the warning appeared does not
            // show it a second time.
            super("showUnsavedWarning", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showUnsavedWarning(value);
        }
    }

    @Override
    public void showUnsavedWarning(String value) {
        ShowUnsavedWarningCommand command = new ShowUnsavedWarningCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.showUnsavedWarning(value);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAlertDialogCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String value;

        ShowAlertDialogCommand(String value) {
            // Uses the same one-shot strategy as the other dialogs; the alert text travels in
            // value.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showAlertDialog(value);
        }
    }

    @Override
    public void showAlertDialog(String value) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.showAlertDialog(value);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFileSelectorCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        /**
         * The file is kept only until the command has been applied once.
         */
        public final GoodsAndServicesTaxFormFile file;

        ShowFileSelectorCommand(GoodsAndServicesTaxFormFile file) {
            super("showFileSelector", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showFileSelector(file);
        }
    }

    @Override
    public void showFileSelector(GoodsAndServicesTaxFormFile file) {
        // Unlike the AddToEndSingle commands, several showFileSelector calls made while detached
        // each stay queued and reach the next attaching view in order.
        ShowFileSelectorCommand command = new ShowFileSelectorCommand(file);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxFormView view : views) {
            view.showFileSelector(file);
        }

        // This removes the command from the queue, which is why the selector is not reopened on a
        // later attach.
        viewCommands.afterApply(command);
    }
}
