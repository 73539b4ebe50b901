/*
 * Moxy view state that stands between the presenter and any attached ResubmitRequisitesView. Each
 * of the seven view methods wraps its arguments in a command object and records it in the shared
 * viewCommands queue. It then forwards the call to every currently attached view. When no view is
 * attached, the method stops after recording, and the queued command is replayed through its apply
 * method once a view attaches. All commands use AddToEndSingleStrategy, so the queue keeps only
 * the newest command of each kind: a view that attaches later gets the latest list, message, flags
 * and button state, not the full history.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ResubmitRequisitesViewState extends MvpViewState<ResubmitRequisitesView> implements ResubmitRequisitesView {

    /**
     * Holds the list passed to showRequisites by reference, and apply hands that same object back
     * to showRequisites. Any later change to that list object is therefore what a restored view
     * receives.
     */
    public class DisplayRequisitesCommand extends ViewCommand<ResubmitRequisitesView> {
        public final List requisites;

        DisplayRequisitesCommand(List list) {
            // The first super argument is the command's tag. The strategy class decides how this
            // command replaces earlier ones in the queue.
            super("displayRequisites", AddToEndSingleStrategy.class);
            this.requisites = list;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.showRequisites(this.requisites);
        }
    }

    /**
     * Replays showError with the stored message. Because only the newest command of this kind is
     * kept, two errors in a row leave just the second one for a view that attaches later.
     */
    public class DisplaySubmitErrorDialogCommand extends ViewCommand<ResubmitRequisitesView> {
        public final String message;

        DisplaySubmitErrorDialogCommand(String message) {
            super("displaySubmitErrorDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.showError(this.message);
        }
    }

    /**
     * Carries no data. Its queued entry lets a view that attaches afterwards still receive
     * showSubmitSuccess.
     */
    public class DisplaySubmitSuccessDialogCommand extends ViewCommand<ResubmitRequisitesView> {
        DisplaySubmitSuccessDialogCommand() {
            super("displaySubmitSuccessDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.showSubmitSuccess();
        }
    }

    /**
     * apply forwards the stored flag to setProgressVisible.
     */
    public class SetDescriptionProgressVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
        public final boolean progressVisible;

        SetDescriptionProgressVisibleCommand(boolean progressVisible) {
            super("setDescriptionProgressVisible", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.setProgressVisible(this.progressVisible);
        }
    }

    /**
     * Stores the CharSequence exactly as passed, and apply replays it through showStatusMessage.
     */
    public class SetDescriptionTextCommand extends ViewCommand<ResubmitRequisitesView> {
        public final CharSequence text;

        SetDescriptionTextCommand(CharSequence charSequence) {
            super("setDescriptionText", AddToEndSingleStrategy.class);
            this.text = charSequence;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.showStatusMessage(this.text);
        }
    }

    /**
     * apply forwards the stored flag to setFormEnabled, so a replay restores the form-enabled
     * flag.
     */
    public class SetDescriptionVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
        public final boolean visible;

        SetDescriptionVisibleCommand(boolean visible) {
            super("setDescriptionVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.setFormEnabled(this.visible);
        }
    }

    /**
     * Replays the last SubmitButtonState that was sent through setSubmitButtonState.
     */
    public class SwitchSubmitButtonStateCommand extends ViewCommand<ResubmitRequisitesView> {
        public final ResubmitRequisitesView.SubmitButtonState state;

        SwitchSubmitButtonStateCommand(ResubmitRequisitesView.SubmitButtonState submitButtonState) {
            super("switchSubmitButtonState", AddToEndSingleStrategy.class);
            this.state = submitButtonState;
        }

        @Override
        public void apply(ResubmitRequisitesView resubmitRequisitesView) {
            resubmitRequisitesView.setSubmitButtonState(this.state);
        }
    }

    @Override
    public void setFormEnabled(boolean visible) {
        SetDescriptionVisibleCommand setDescriptionVisibleCommand = new SetDescriptionVisibleCommand(visible);
        // The command is recorded before the view check so it survives while no view is attached.
        // Moving the hasNotView return above this call would drop the state for views that attach
        // later.
        this.viewCommands.beforeApply(setDescriptionVisibleCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same call directly. The command's apply is used only for
        // replay.
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.setFormEnabled(visible);
        }
        // afterApply runs only when views were present, because the early return skips it.
        this.viewCommands.afterApply(setDescriptionVisibleCommand);
    }

    @Override
    public void showError(String message) {
        DisplaySubmitErrorDialogCommand displaySubmitErrorDialogCommand = new DisplaySubmitErrorDialogCommand(message);
        this.viewCommands.beforeApply(displaySubmitErrorDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.showError(message);
        }
        this.viewCommands.afterApply(displaySubmitErrorDialogCommand);
    }

    @Override
    public void showRequisites(List list) {
        DisplayRequisitesCommand displayRequisitesCommand = new DisplayRequisitesCommand(list);
        // A null list is stored and forwarded unchanged, since this class checks nothing about it.
        this.viewCommands.beforeApply(displayRequisitesCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.showRequisites(list);
        }
        this.viewCommands.afterApply(displayRequisitesCommand);
    }

    @Override
    public void showStatusMessage(CharSequence charSequence) {
        SetDescriptionTextCommand setDescriptionTextCommand = new SetDescriptionTextCommand(charSequence);
        this.viewCommands.beforeApply(setDescriptionTextCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.showStatusMessage(charSequence);
        }
        this.viewCommands.afterApply(setDescriptionTextCommand);
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        SetDescriptionProgressVisibleCommand setDescriptionProgressVisibleCommand = new SetDescriptionProgressVisibleCommand(progressVisible);
        this.viewCommands.beforeApply(setDescriptionProgressVisibleCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.setProgressVisible(progressVisible);
        }
        this.viewCommands.afterApply(setDescriptionProgressVisibleCommand);
    }

    @Override
    public void setSubmitButtonState(ResubmitRequisitesView.SubmitButtonState submitButtonState) {
        SwitchSubmitButtonStateCommand switchSubmitButtonStateCommand = new SwitchSubmitButtonStateCommand(submitButtonState);
        // Uses the same record-then-forward order as setFormEnabled. A null state is stored and
        // forwarded unchanged.
        this.viewCommands.beforeApply(switchSubmitButtonStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.setSubmitButtonState(submitButtonState);
        }
        this.viewCommands.afterApply(switchSubmitButtonStateCommand);
    }

    @Override
    public void showSubmitSuccess() {
        DisplaySubmitSuccessDialogCommand displaySubmitSuccessDialogCommand = new DisplaySubmitSuccessDialogCommand();
        this.viewCommands.beforeApply(displaySubmitSuccessDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (ResubmitRequisitesView resubmitRequisitesView : this.views) {
            resubmitRequisitesView.showSubmitSuccess();
        }
        this.viewCommands.afterApply(displaySubmitSuccessDialogCommand);
    }
}
