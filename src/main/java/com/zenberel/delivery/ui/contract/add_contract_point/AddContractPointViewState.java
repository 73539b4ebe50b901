/*
 * Stands between the presenter and the add-contract-point screen, remembering calls so a screen
 * that detaches and reattaches can be rebuilt. Each interface method wraps its call in a command
 * object and hands that to the inherited queue before touching any view. It then forwards the call
 * to each attached view and reports the command as applied. Every command except the camera one
 * uses a keep-latest strategy, so the queue holds at most one command of each class and replays
 * them in order to a newly attached view. The camera command uses a run-once strategy, so it
 * leaves the queue after reaching a view.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls this object as if it were the view. The real views sit in the inherited
 * views collection and the queued commands in viewCommands, both managed by the base class.
 */
public class AddContractPointViewState extends MvpViewState<AddContractPointView> implements AddContractPointView {
    @Override
    public void showProgressBar() {
        // A new command is built on each call. The keep-latest strategy drops any earlier
        // ShowProgressBarCommand from the queue, so repeated calls leave only one, at the end.
        ShowProgressBarCommand showProgressBarCommand = new ShowProgressBarCommand();
        // Queuing comes before the view check so the call is remembered even when no view is
        // attached, and a view that attaches later receives it on replay.
        viewCommands.beforeApply(showProgressBarCommand);

        // With no attached view the method stops here and afterApply is skipped, so the command
        // simply waits in the queue.
        if (hasNotView()) return;

        // Attached views get the call directly here; the command's apply method is only used when
        // the queue is replayed.
        for (AddContractPointView view : views) {
            view.showProgressBar();
        }

        // Reports that the command reached the views. For keep-latest commands this leaves the
        // queue as it is, so the command is still replayed on reattach.
        viewCommands.afterApply(showProgressBarCommand);
    }

    @Override
    public void hideProgressBar() {
        // Show and hide are separate command classes, so each keeps its own slot. After show,
        // hide, show, the queue holds hide then show, and replay ends with the bar visible.
        HideProgressBarCommand hideProgressBarCommand = new HideProgressBarCommand();
        viewCommands.beforeApply(hideProgressBarCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.hideProgressBar();
        }

        viewCommands.afterApply(hideProgressBarCommand);
    }

    @Override
    public void showConfirmationContainer() {
        // Confirmation visibility works like the progress bar: a show and a hide can both sit in
        // the queue, and whichever was sent last is replayed last.
        ShowConfirmationContainerCommand showConfirmationContainerCommand = new ShowConfirmationContainerCommand();
        viewCommands.beforeApply(showConfirmationContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.showConfirmationContainer();
        }

        viewCommands.afterApply(showConfirmationContainerCommand);
    }

    @Override
    public void hideConfirmationContainer() {
        HideConfirmationContainerCommand hideConfirmationContainerCommand = new HideConfirmationContainerCommand();
        viewCommands.beforeApply(hideConfirmationContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.hideConfirmationContainer();
        }

        viewCommands.afterApply(hideConfirmationContainerCommand);
    }

    @Override
    public void setConfirmationTitle(String title) {
        // The title travels inside the command so replay passes the same string. A second call
        // replaces the stored command, so only the newest title is replayed.
        SetConfirmationTitleCommand setConfirmationTitleCommand = new SetConfirmationTitleCommand(title);
        viewCommands.beforeApply(setConfirmationTitleCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setConfirmationTitle(title);
        }

        viewCommands.afterApply(setConfirmationTitleCommand);
    }

    @Override
    public void setConfirmationMessage(String message) {
        // The message is kept apart from the title, so replay restores each from its own latest
        // call.
        SetConfirmationMessageCommand setConfirmationMessageCommand = new SetConfirmationMessageCommand(message);
        viewCommands.beforeApply(setConfirmationMessageCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setConfirmationMessage(message);
        }

        viewCommands.afterApply(setConfirmationMessageCommand);
    }

    @Override
    public void setConfirmButtonTitle(String title) {
        // Button titles are queued on their own, so a reattached view gets a title only if this
        // was called at least once before.
        SetConfirmButtonTitleCommand setConfirmButtonTitleCommand = new SetConfirmButtonTitleCommand(title);
        viewCommands.beforeApply(setConfirmButtonTitleCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setConfirmButtonTitle(title);
        }

        viewCommands.afterApply(setConfirmButtonTitleCommand);
    }

    @Override
    public void setCancelButtonTitle(String title) {
        SetCancelButtonTitleCommand setCancelButtonTitleCommand = new SetCancelButtonTitleCommand(title);
        viewCommands.beforeApply(setCancelButtonTitleCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setCancelButtonTitle(title);
        }

        viewCommands.afterApply(setCancelButtonTitleCommand);
    }

    @Override
    public void showErrorContainer() {
        // The error container and its message are separate commands. A reattached view gets the
        // message only if setErrorMessage was called, and replay order follows when each command
        // was last sent.
        ShowErrorContainerCommand showErrorContainerCommand = new ShowErrorContainerCommand();
        viewCommands.beforeApply(showErrorContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.showErrorContainer();
        }

        viewCommands.afterApply(showErrorContainerCommand);
    }

    @Override
    public void hideErrorContainer() {
        HideErrorContainerCommand hideErrorContainerCommand = new HideErrorContainerCommand();
        viewCommands.beforeApply(hideErrorContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.hideErrorContainer();
        }

        viewCommands.afterApply(hideErrorContainerCommand);
    }

    @Override
    public void setErrorMessage(String message) {
        // Only the latest error message is kept; sending a new one moves it to the end of the
        // queue, after the container commands sent before it.
        SetErrorMessageCommand setErrorMessageCommand = new SetErrorMessageCommand(message);
        viewCommands.beforeApply(setErrorMessageCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setErrorMessage(message);
        }

        viewCommands.afterApply(setErrorMessageCommand);
    }

    @Override
    public void setCloseWithErrorButtonTitle(String title) {
        SetCloseWithErrorButtonTitleCommand setCloseWithErrorButtonTitleCommand = new SetCloseWithErrorButtonTitleCommand(title);
        viewCommands.beforeApply(setCloseWithErrorButtonTitleCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setCloseWithErrorButtonTitle(title);
        }

        viewCommands.afterApply(setCloseWithErrorButtonTitleCommand);
    }

    @Override
    public void openCamera() {
        // Unlike every other method here, this builds a command with the run-once strategy.
        OpenCameraCommand openCameraCommand = new OpenCameraCommand();
        viewCommands.beforeApply(openCameraCommand);

        // With no attached view the camera request waits in the queue and goes to the next view
        // that attaches, after which it is removed.
        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.openCamera();
        }

        // afterApply removes the camera command from the queue, so reattaching a view later does
        // not open the camera again.
        viewCommands.afterApply(openCameraCommand);
    }

    @Override
    public void showPointAddedContainer() {
        // The point-added container keeps its own show and hide slots, independent of the
        // confirmation and error containers. Hiding one panel is a separate call from showing
        // another.
        ShowPointAddedContainerCommand showPointAddedContainerCommand = new ShowPointAddedContainerCommand();
        viewCommands.beforeApply(showPointAddedContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.showPointAddedContainer();
        }

        viewCommands.afterApply(showPointAddedContainerCommand);
    }

    @Override
    public void hidePointAddedContainer() {
        HidePointAddedContainerCommand hidePointAddedContainerCommand = new HidePointAddedContainerCommand();
        viewCommands.beforeApply(hidePointAddedContainerCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.hidePointAddedContainer();
        }

        viewCommands.afterApply(hidePointAddedContainerCommand);
    }

    @Override
    public void showPointAddedGreatImage() {
        // The image has slots separate from its container's, so replay can show the image while
        // the container was last hidden; callers keep the two consistent.
        ShowPointAddedGreatImageCommand showPointAddedGreatImageCommand = new ShowPointAddedGreatImageCommand();
        viewCommands.beforeApply(showPointAddedGreatImageCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.showPointAddedGreatImage();
        }

        viewCommands.afterApply(showPointAddedGreatImageCommand);
    }

    @Override
    public void hidePointAddedGreatImage() {
        HidePointAddedGreatImageCommand hidePointAddedGreatImageCommand = new HidePointAddedGreatImageCommand();
        viewCommands.beforeApply(hidePointAddedGreatImageCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.hidePointAddedGreatImage();
        }

        viewCommands.afterApply(hidePointAddedGreatImageCommand);
    }

    @Override
    public void setPointAddedTitle(String title) {
        // The stored title replaces any earlier point-added title in the queue.
        SetPointAddedTitleCommand setPointAddedTitleCommand = new SetPointAddedTitleCommand(title);
        viewCommands.beforeApply(setPointAddedTitleCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setPointAddedTitle(title);
        }

        viewCommands.afterApply(setPointAddedTitleCommand);
    }

    @Override
    public void setPointAddedWarning(String warning) {
        // The warning is queued like the titles, so a reattached view shows the latest warning
        // sent, if any.
        SetPointAddedWarningCommand setPointAddedWarningCommand = new SetPointAddedWarningCommand(warning);
        viewCommands.beforeApply(setPointAddedWarningCommand);

        if (hasNotView()) return;

        for (AddContractPointView view : views) {
            view.setPointAddedWarning(warning);
        }

        viewCommands.afterApply(setPointAddedWarningCommand);
    }

    /**
     * Replays showProgressBar on a single view when the base class restores state to a view that
     * attached after the call.
     */
    public class ShowProgressBarCommand extends ViewCommand<AddContractPointView> {
        ShowProgressBarCommand() {
            // The string is the command's tag and the class argument selects the queue strategy.
            // Keep-latest matches earlier commands by command class, so each command type occupies
            // one slot.
            super("showProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.showProgressBar();
        }
    }

    public class HideProgressBarCommand extends ViewCommand<AddContractPointView> {
        HideProgressBarCommand() {
            super("hideProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    public class ShowConfirmationContainerCommand extends ViewCommand<AddContractPointView> {
        ShowConfirmationContainerCommand() {
            super("showConfirmationContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.showConfirmationContainer();
        }
    }

    public class HideConfirmationContainerCommand extends ViewCommand<AddContractPointView> {
        HideConfirmationContainerCommand() {
            super("hideConfirmationContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.hideConfirmationContainer();
        }
    }

    public class SetConfirmationTitleCommand extends ViewCommand<AddContractPointView> {
        /**
         * Kept in a final field so the queued command still has the value when it is replayed,
         * possibly long after the original call.
         */
        public final String title;

        SetConfirmationTitleCommand(String title) {
            super("setConfirmationTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setConfirmationTitle(title);
        }
    }

    /**
     * Holds the confirmation message for replay; a null passed in is stored and passed on
     * unchanged.
     */
    public class SetConfirmationMessageCommand extends ViewCommand<AddContractPointView> {
        public final String message;

        SetConfirmationMessageCommand(String message) {
            super("setConfirmationMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setConfirmationMessage(message);
        }
    }

    public class SetConfirmButtonTitleCommand extends ViewCommand<AddContractPointView> {
        public final String title;

        SetConfirmButtonTitleCommand(String title) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setConfirmButtonTitle(title);
        }
    }

    public class SetCancelButtonTitleCommand extends ViewCommand<AddContractPointView> {
        public final String title;

        SetCancelButtonTitleCommand(String title) {
            super("setCancelButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setCancelButtonTitle(title);
        }
    }

    public class ShowErrorContainerCommand extends ViewCommand<AddContractPointView> {
        ShowErrorContainerCommand() {
            super("showErrorContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.showErrorContainer();
        }
    }

    public class HideErrorContainerCommand extends ViewCommand<AddContractPointView> {
        HideErrorContainerCommand() {
            super("hideErrorContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.hideErrorContainer();
        }
    }

    /**
     * Carries the error text; replay hands it to the view exactly as first sent.
     */
    public class SetErrorMessageCommand extends ViewCommand<AddContractPointView> {
        public final String message;

        SetErrorMessageCommand(String message) {
            super("setErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setErrorMessage(message);
        }
    }

    public class SetCloseWithErrorButtonTitleCommand extends ViewCommand<AddContractPointView> {
        public final String title;

        SetCloseWithErrorButtonTitleCommand(String title) {
            super("setCloseWithErrorButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setCloseWithErrorButtonTitle(title);
        }
    }

    /**
     * The only command on the run-once strategy, so it is never replayed to a view that has
     * already received it.
     */
    public class OpenCameraCommand extends ViewCommand<AddContractPointView> {
        OpenCameraCommand() {
            // Run-once means the strategy drops the command once it has been applied, either by
            // the live call or by a replay.
            super("openCamera", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.openCamera();
        }
    }

    /**
     * Replays showPointAddedContainer; its slot is separate from HidePointAddedContainerCommand's,
     * so both may be queued together.
     */
    public class ShowPointAddedContainerCommand extends ViewCommand<AddContractPointView> {
        ShowPointAddedContainerCommand() {
            super("showPointAddedContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.showPointAddedContainer();
        }
    }

    public class HidePointAddedContainerCommand extends ViewCommand<AddContractPointView> {
        HidePointAddedContainerCommand() {
            super("hidePointAddedContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.hidePointAddedContainer();
        }
    }

    /**
     * Replays showPointAddedGreatImage; it is kept until a newer command of the same class
     * replaces it.
     */
    public class ShowPointAddedGreatImageCommand extends ViewCommand<AddContractPointView> {
        ShowPointAddedGreatImageCommand() {
            super("showPointAddedGreatImage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.showPointAddedGreatImage();
        }
    }

    public class HidePointAddedGreatImageCommand extends ViewCommand<AddContractPointView> {
        HidePointAddedGreatImageCommand() {
            super("hidePointAddedGreatImage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.hidePointAddedGreatImage();
        }
    }

    /**
     * Holds the point-added title; only the most recent one survives in the queue.
     */
    public class SetPointAddedTitleCommand extends ViewCommand<AddContractPointView> {
        public final String title;

        SetPointAddedTitleCommand(String title) {
            super("setPointAddedTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            mvpView.setPointAddedTitle(title);
        }
    }

    /**
     * Holds the point-added warning and passes it to the view on replay.
     */
    public class SetPointAddedWarningCommand extends ViewCommand<AddContractPointView> {
        public final String warning;

        SetPointAddedWarningCommand(String warning) {
            super("setPointAddedWarning", AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(AddContractPointView mvpView) {
            // Replay hands over the stored warning, not anything the presenter holds now, so it
            // matches the last call made.
            mvpView.setPointAddedWarning(warning);
        }
    }
}
