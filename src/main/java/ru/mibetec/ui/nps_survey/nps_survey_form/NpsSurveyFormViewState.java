/*
 * Queues and forwards NpsSurveyFormView calls for Moxy, so a presenter can drive the survey form
 * whether or not a view is attached. Each interface method wraps its arguments in a matching
 * command and registers it with viewCommands.beforeApply. If views are attached, it then calls the
 * same method on each of them and finishes with afterApply. Commands still in the queue are
 * replayed through apply when a view attaches later. Most commands use AddToEndSingleStrategy,
 * which keeps only the latest command of a kind. showError and closeKeyboard use
 * OneExecutionStateStrategy, so they are applied once and then dropped.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState, which supplies the viewCommands queue, the views collection and the
 * hasNotView check that every method below relies on.
 */
public class NpsSurveyFormViewState extends MvpViewState<NpsSurveyFormView> implements NpsSurveyFormView {
    /**
     * Holds the maximum-rating caption so it can be replayed; a new caption replaces any caption
     * already queued.
     */
    public class SetMaximumRatingCaptionCommand extends ViewCommand<NpsSurveyFormView> {
        public final String caption;

        SetMaximumRatingCaptionCommand(String caption) {
            // The first argument is the command's tag, which matches the view method name; the
            // second chooses how the queue treats the command.
            super("setMaximumRatingCaption", AddToEndSingleStrategy.class);
            this.caption = caption;
        }

        public void call(NpsSurveyFormView view) {
            view.setMaximumRatingCaption(this.caption);
        }

        /**
         * The queue calls apply on replay, and apply only forwards to call, so live calls and
         * replays reach the view the same way.
         */
        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Error messages are one-shot: with no view attached the message waits in the queue, is shown
     * to the first view that attaches, and is then removed so a later re-attach does not show it
     * again.
     */
    public class ShowErrorCommand extends ViewCommand<NpsSurveyFormView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void call(NpsSurveyFormView view) {
            view.showError(this.message);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Keeps only the last comment hint: calling setCommentHint twice before a view attaches leaves
     * just the second hint to replay.
     */
    public class SetCommentHintCommand extends ViewCommand<NpsSurveyFormView> {
        public final String hint;

        SetCommentHintCommand(String hint) {
            super("setCommentHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        public void call(NpsSurveyFormView view) {
            view.setCommentHint(this.hint);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Follows the same keep-the-latest rule as the maximum caption but is a separate kind, so both
     * captions stay in the queue together.
     */
    public class SetMinimalRatingCaptionCommand extends ViewCommand<NpsSurveyFormView> {
        public final String caption;

        SetMinimalRatingCaptionCommand(String caption) {
            super("setMinimalRatingCaption", AddToEndSingleStrategy.class);
            this.caption = caption;
        }

        public void call(NpsSurveyFormView view) {
            view.setMinimalRatingCaption(this.caption);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Worked case: selectRating(3) then selectRating(7) with no view attached leaves one
     * SelectRatingCommand holding 7, so the view that attaches sees only 7.
     */
    public class SelectRatingCommand extends ViewCommand<NpsSurveyFormView> {
        /**
         * Stored exactly as given; nothing here checks its range.
         */
        public final int rating;

        SelectRatingCommand(int rating) {
            super("selectRating", AddToEndSingleStrategy.class);
            this.rating = rating;
        }

        public void call(NpsSurveyFormView view) {
            view.selectRating(this.rating);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Keeps only the latest submit button title for replay.
     */
    public class SetSubmitButtonTitleCommand extends ViewCommand<NpsSurveyFormView> {
        public final String title;

        SetSubmitButtonTitleCommand(String title) {
            super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(NpsSurveyFormView view) {
            view.setSubmitButtonTitle(this.title);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Carries a visibility flag; after setSubmitButtonVisible(true) and then
     * setSubmitButtonVisible(false), a view that attaches afterwards receives only false.
     */
    public class SetSubmitButtonVisibleCommand extends ViewCommand<NpsSurveyFormView> {
        public final boolean visible;

        SetSubmitButtonVisibleCommand(boolean visible) {
            super("setSubmitButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(NpsSurveyFormView view) {
            view.setSubmitButtonVisible(this.visible);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Keeps the latest form title, so a recreated view gets it without the presenter sending it
     * again.
     */
    public class SetTitleCommand extends ViewCommand<NpsSurveyFormView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(NpsSurveyFormView view) {
            view.setTitle(this.title);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Takes no arguments; the command object by itself is the whole request.
     */
    public class CloseKeyboardCommand extends ViewCommand<NpsSurveyFormView> {
        CloseKeyboardCommand() {
            // This uses OneExecutionStateStrategy like showError, so closeKeyboard reaches a view
            // once and is then dropped from the queue.
            super("closeKeyboard", OneExecutionStateStrategy.class);
        }

        public void call(NpsSurveyFormView view) {
            view.closeKeyboard();
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Progress visibility is replayed like other state, so a view that attaches during a submit
     * still shows progress if the last call passed true.
     */
    public class SetSubmitProgressVisibleCommand extends ViewCommand<NpsSurveyFormView> {
        public final boolean visible;

        SetSubmitProgressVisibleCommand(boolean visible) {
            super("setSubmitProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(NpsSurveyFormView view) {
            view.setSubmitProgressVisible(this.visible);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * The submit button's enabled state is kept apart from its visibility and title, and each of
     * these is replayed with its own latest value.
     */
    public class SetSubmitButtonEnabledCommand extends ViewCommand<NpsSurveyFormView> {
        public final boolean enabled;

        SetSubmitButtonEnabledCommand(boolean enabled) {
            super("setSubmitButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void call(NpsSurveyFormView view) {
            view.setSubmitButtonEnabled(this.enabled);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * Locks or unlocks the form controls; a newly attached view receives the latest flag.
     */
    public class SetControlsLockedCommand extends ViewCommand<NpsSurveyFormView> {
        public final boolean locked;

        SetControlsLockedCommand(boolean locked) {
            super("setControlsLocked", AddToEndSingleStrategy.class);
            this.locked = locked;
        }

        public void call(NpsSurveyFormView view) {
            view.setControlsLocked(this.locked);
        }

        @Override
        public void apply(NpsSurveyFormView view) {
            call(view);
        }
    }

    /**
     * beforeApply runs first so the queue records the command even when no view is attached; the
     * early return then leaves the command waiting for replay.
     */
    public void setMaximumRatingCaption(String caption) {
        ViewCommand<NpsSurveyFormView> command = new SetMaximumRatingCaptionCommand(caption);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // The Iterator is raw, so each element is cast to the view type before the call.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setMaximumRatingCaption(caption);
        }
        // afterApply lets the strategy act after delivery; for this keep-the-latest command the
        // queued copy stays, so views that attach later still get the caption.
        this.viewCommands.afterApply(command);
    }

    /**
     * Follows the same flow as the setters, but under the one-shot strategy afterApply removes the
     * command, so views attached later do not get it replayed.
     */
    public void showError(String message) {
        ViewCommand<NpsSurveyFormView> command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped and the error stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).showError(message);
        }
        this.viewCommands.afterApply(command);
    }

    public void setCommentHint(String hint) {
        ViewCommand<NpsSurveyFormView> command = new SetCommentHintCommand(hint);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setCommentHint(hint);
        }
        this.viewCommands.afterApply(command);
    }

    public void setMinimalRatingCaption(String caption) {
        ViewCommand<NpsSurveyFormView> command = new SetMinimalRatingCaptionCommand(caption);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setMinimalRatingCaption(caption);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The rating is passed unchanged to every attached view.
     */
    public void selectRating(int rating) {
        ViewCommand<NpsSurveyFormView> command = new SelectRatingCommand(rating);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).selectRating(rating);
        }
        this.viewCommands.afterApply(command);
    }

    public void setSubmitButtonTitle(String title) {
        ViewCommand<NpsSurveyFormView> command = new SetSubmitButtonTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setSubmitButtonTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    public void setSubmitButtonVisible(boolean visible) {
        ViewCommand<NpsSurveyFormView> command = new SetSubmitButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setSubmitButtonVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    public void setTitle(String title) {
        ViewCommand<NpsSurveyFormView> command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * There are no arguments to carry, but a command object is still built so the queue can hold
     * the request while no view is attached.
     */
    public void closeKeyboard() {
        ViewCommand<NpsSurveyFormView> command = new CloseKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, so with several views attached each one closes
        // its keyboard.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).closeKeyboard();
        }
        // Removes the one-shot command after delivery, so attaching a view again later does not
        // close the keyboard a second time.
        this.viewCommands.afterApply(command);
    }

    public void setSubmitProgressVisible(boolean visible) {
        ViewCommand<NpsSurveyFormView> command = new SetSubmitProgressVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setSubmitProgressVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    public void setSubmitButtonEnabled(boolean enabled) {
        ViewCommand<NpsSurveyFormView> command = new SetSubmitButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setSubmitButtonEnabled(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses the same three-step order as the other methods: record the command, deliver it to
     * attached views, then call afterApply.
     */
    public void setControlsLocked(boolean locked) {
        ViewCommand<NpsSurveyFormView> command = new SetControlsLockedCommand(locked);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((NpsSurveyFormView) it.next()).setControlsLocked(locked);
        }
        this.viewCommands.afterApply(command);
    }
}
