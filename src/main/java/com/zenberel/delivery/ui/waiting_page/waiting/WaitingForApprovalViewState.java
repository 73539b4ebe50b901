/*
 * Moxy view state for the waiting-for-approval screen, standing between the presenter and any
 * attached WaitingForApprovalView. Each call is recorded as a command so a view that attaches
 * later, or attaches again, gets the screen rebuilt. Every interface method follows the same
 * steps: wrap the arguments in a command, hand it to viewCommands.beforeApply, stop if no view is
 * attached, call the same method on each attached view, then call afterApply. The setters use
 * AddToEndSingleStrategy and stay stored for replay. The three navigation calls and the
 * confirmation dialog use OneExecutionStateStrategy and run once.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertOption;

/**
 * MvpViewState supplies the views collection and the viewCommands queue that every method below
 * uses.
 */
public class WaitingForApprovalViewState extends MvpViewState<WaitingForApprovalView> implements WaitingForApprovalView {
    /**
     * One-shot navigation: with OneExecutionStateStrategy a call made while no view is attached
     * waits in the queue and runs on the next attach only.
     */
    @Override
    public void openHelpScreen() {
        OpenHelpScreenCommand openHelpScreenCommand = new OpenHelpScreenCommand();
        // beforeApply comes before the attach check so the call is recorded even with no view to
        // receive it; moving it below the check would lose the call.
        viewCommands.beforeApply(openHelpScreenCommand);

        // Returning here skips afterApply, which for this one-shot command leaves it queued until
        // a view attaches.
        if(hasNotView()) return;

        // Views already attached get the call directly; a view attaching later gets it from the
        // queue through the command's apply.
        for (WaitingForApprovalView view : views) {
            view.openHelpScreen();
        }
        // afterApply after delivery lets the one-shot strategy drop the command, so a later attach
        // does not open the help screen a second time.
        viewCommands.afterApply(openHelpScreenCommand);
    }

    /**
     * Same one-shot path as openHelpScreen; the Uri is held in the command so a deferred delivery
     * opens the same address.
     */
    @Override
    public void openExternalBrowser(Uri a) {
        OpenExternalBrowserCommand openExternalBrowserCommand = new OpenExternalBrowserCommand(a);
        viewCommands.beforeApply(openExternalBrowserCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.openExternalBrowser(a);
        }
        viewCommands.afterApply(openExternalBrowserCommand);
    }

    /**
     * State setter: AddToEndSingleStrategy keeps this command stored after delivery, so a view
     * attaching later is given the latest title set here.
     */
    @Override
    public void setDeleteAccountButtonTitle(CharSequence a) {
        SetDeleteAccountButtonTitleCommand setDeleteAccountButtonTitleCommand = new SetDeleteAccountButtonTitleCommand(a);
        viewCommands.beforeApply(setDeleteAccountButtonTitleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setDeleteAccountButtonTitle(a);
        }
        // For state commands afterApply leaves the stored entry in place, so the early return
        // above loses nothing for them: beforeApply has already stored the command.
        viewCommands.afterApply(setDeleteAccountButtonTitleCommand);
    }

    /**
     * The dialog is one-shot: a confirmation requested while no view is attached is shown once on
     * the next attach, with the same four arguments.
     */
    @Override
    public void showDeleteAccountConfirmation(String a, String b, AlertOption c, AlertOption d) {
        ShowDeleteAccountConfirmationCommand showDeleteAccountConfirmationCommand = new ShowDeleteAccountConfirmationCommand(a, b, c, d);
        viewCommands.beforeApply(showDeleteAccountConfirmationCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.showDeleteAccountConfirmation(a, b, c, d);
        }
        viewCommands.afterApply(showDeleteAccountConfirmationCommand);
    }

    /**
     * Replayed on attach like the other setters, so a recreated view restores the information
     * button's visibility without the presenter calling again.
     */
    @Override
    public void setInformationButtonVisible(boolean a) {
        SetInformationButtonVisibleCommand setInformationButtonVisibleCommand = new SetInformationButtonVisibleCommand(a);
        viewCommands.beforeApply(setInformationButtonVisibleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setInformationButtonVisible(a);
        }
        viewCommands.afterApply(setInformationButtonVisibleCommand);
    }

    /**
     * The resource-id image goes through SetImageResourceCommand, a class distinct from the URL
     * image command.
     */
    @Override
    public void setImage(int a) {
        SetImageResourceCommand setImageCommand = new SetImageResourceCommand(a);
        viewCommands.beforeApply(setImageCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setImage(a);
        }
        viewCommands.afterApply(setImageCommand);
    }

    /**
     * Paired with setProgressVisible; both are replayed from stored state, so a re-attached view
     * shows whichever part was last made visible.
     */
    @Override
    public void setContentVisible(boolean a) {
        SetContentVisibleCommand setContentVisibleCommand = new SetContentVisibleCommand(a);
        viewCommands.beforeApply(setContentVisibleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setContentVisible(a);
        }
        viewCommands.afterApply(setContentVisibleCommand);
    }

    /**
     * One-shot like the other navigation calls: queued if no view is attached, dropped after it
     * has run on a view.
     */
    @Override
    public void openDeleteAccountScreen() {
        OpenDeleteAccountScreenCommand openDeleteAccountScreenCommand = new OpenDeleteAccountScreenCommand();
        viewCommands.beforeApply(openDeleteAccountScreenCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.openDeleteAccountScreen();
        }
        viewCommands.afterApply(openDeleteAccountScreenCommand);
    }

    /**
     * Stored and replayed like the other button titles.
     */
    @Override
    public void setConfirmEmailButtonTitle(CharSequence a) {
        SetConfirmEmailButtonTitleCommand setConfirmEmailButtonTitleCommand = new SetConfirmEmailButtonTitleCommand(a);
        viewCommands.beforeApply(setConfirmEmailButtonTitleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setConfirmEmailButtonTitle(a);
        }
        viewCommands.afterApply(setConfirmEmailButtonTitleCommand);
    }

    /**
     * Replayed on attach; the CharSequence is kept as given, so any styling it carries reaches
     * later views too.
     */
    @Override
    public void setDescription(CharSequence a) {
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(a);
        viewCommands.beforeApply(setDescriptionCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setDescription(a);
        }
        viewCommands.afterApply(setDescriptionCommand);
    }

    /**
     * The progress flag is replayed on attach, so a view attaching mid-load still shows progress
     * until a later call passes false.
     */
    @Override
    public void setProgressVisible(boolean a) {
        SetProgressVisibleCommand setProgressVisibleCommand = new SetProgressVisibleCommand(a);
        viewCommands.beforeApply(setProgressVisibleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setProgressVisible(a);
        }
        viewCommands.afterApply(setProgressVisibleCommand);
    }

    /**
     * URL form of the image, carried by SetImageUrlCommand rather than by the resource-id command.
     */
    @Override
    public void setImageUrl(String a) {
        SetImageUrlCommand setImageUrlCommand = new SetImageUrlCommand(a);
        viewCommands.beforeApply(setImageUrlCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setImageUrl(a);
        }
        viewCommands.afterApply(setImageUrlCommand);
    }

    /**
     * Replayed on attach, so a recreated view keeps the delete-account button's visibility.
     */
    @Override
    public void setDeleteAccountButtonVisible(boolean a) {
        SetDeleteAccountButtonVisibleCommand setDeleteAccountButtonVisibleCommand = new SetDeleteAccountButtonVisibleCommand(a);
        viewCommands.beforeApply(setDeleteAccountButtonVisibleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setDeleteAccountButtonVisible(a);
        }
        viewCommands.afterApply(setDeleteAccountButtonVisibleCommand);
    }

    /**
     * Replayed on attach, so a recreated view keeps the confirm-email button's visibility.
     */
    @Override
    public void setConfirmEmailButtonVisible(boolean a) {
        SetConfirmEmailButtonVisibleCommand setConfirmEmailButtonVisibleCommand = new SetConfirmEmailButtonVisibleCommand(a);
        viewCommands.beforeApply(setConfirmEmailButtonVisibleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setConfirmEmailButtonVisible(a);
        }
        viewCommands.afterApply(setConfirmEmailButtonVisibleCommand);
    }

    /**
     * Replayed on attach like the description.
     */
    @Override
    public void setTitle(CharSequence a) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(a);
        viewCommands.beforeApply(setTitleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setTitle(a);
        }
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Replayed on attach like the other button titles.
     */
    @Override
    public void setInformationButtonTitle(CharSequence a) {
        SetInformationButtonTitleCommand setInformationButtonTitleCommand = new SetInformationButtonTitleCommand(a);
        viewCommands.beforeApply(setInformationButtonTitleCommand);

        if(hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setInformationButtonTitle(a);
        }
        viewCommands.afterApply(setInformationButtonTitleCommand);
    }



    /**
     * Each command stores its arguments in final fields, passes a tag string and a strategy class
     * to ViewCommand, and in apply calls the matching view method; apply is the entry point replay
     * uses for views that attach later.
     */
    public class SetProgressVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;
        SetProgressVisibleCommand(boolean visible) {
            // The tag is the view method's name; the strategy class decides whether the command
            // stays stored after it runs.
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(WaitingForApprovalView view) {
            view.setProgressVisible(visible);
        }

        /**
         * apply only delegates to call, so both run the same single view method.
         */
        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetContentVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;
        SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(WaitingForApprovalView view) {
            view.setContentVisible(visible);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    /**
     * The class name says resource, but the tag is the view method name "setImage".
     */
    public class SetImageResourceCommand extends ViewCommand<WaitingForApprovalView> {
        public final int imageResId;
        SetImageResourceCommand(int imageResId) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageResId = imageResId;
        }

        public void call(WaitingForApprovalView view) {
            // Passes the int through unchanged; the view decides how to resolve the resource id.
            view.setImage(imageResId);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetImageUrlCommand extends ViewCommand<WaitingForApprovalView> {
        public final String imageUrl;
        SetImageUrlCommand(String imageUrl) {
            // Uses the tag "setImage", like SetImageResourceCommand, although apply calls
            // setImageUrl.
            super("setImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        public void call(WaitingForApprovalView view) {
            view.setImageUrl(imageUrl);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence title;
        /**
         * Holds the title reference passed in, so replay shows the same CharSequence object.
         */
        SetTitleCommand(CharSequence title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(WaitingForApprovalView view) {
            view.setTitle(title);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetDescriptionCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence description;
        /**
         * Holds the description reference passed in, so replay shows the same CharSequence object.
         */
        SetDescriptionCommand(CharSequence description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        public void call(WaitingForApprovalView view) {
            view.setDescription(description);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetInformationButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence title;
        /**
         * Tag and strategy match the other button-title commands.
         */
        SetInformationButtonTitleCommand(CharSequence title) {
            super("setInformationButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(WaitingForApprovalView view) {
            view.setInformationButtonTitle(title);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetInformationButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;
        SetInformationButtonVisibleCommand(boolean visible) {
            super("setInformationButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(WaitingForApprovalView view) {
            view.setInformationButtonVisible(visible);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetConfirmEmailButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence title;
        /**
         * The confirm-email button title is replayed on attach under the same strategy as the
         * other titles.
         */
        SetConfirmEmailButtonTitleCommand(CharSequence title) {
            super("setConfirmEmailButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(WaitingForApprovalView view) {
            view.setConfirmEmailButtonTitle(title);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetConfirmEmailButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;
        SetConfirmEmailButtonVisibleCommand(boolean visible) {
            super("setConfirmEmailButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(WaitingForApprovalView view) {
            view.setConfirmEmailButtonVisible(visible);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetDeleteAccountButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence title;
        /**
         * The delete-account button title is kept for replay just like the confirm-email title.
         */
        SetDeleteAccountButtonTitleCommand(CharSequence title) {
            super("setDeleteAccountButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void call(WaitingForApprovalView view) {
            view.setDeleteAccountButtonTitle(title);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    public class SetDeleteAccountButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;
        /**
         * The visibility flag is stored final, so replay shows the value given at call time.
         */
        SetDeleteAccountButtonVisibleCommand(boolean visible) {
            super("setDeleteAccountButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(WaitingForApprovalView view) {
            view.setDeleteAccountButtonVisible(visible);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    /**
     * Navigation command with a payload; the Uri is final so a delayed apply uses the value given
     * at call time.
     */
    public class OpenExternalBrowserCommand extends ViewCommand<WaitingForApprovalView> {
        public final Uri uri;
        OpenExternalBrowserCommand(Uri uri) {
            // OneExecutionStateStrategy: runs on one delivery and is then dropped, so the browser
            // is not reopened when a view attaches again.
            super("openExternalBrowser", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        public void call(WaitingForApprovalView view) {
            view.openExternalBrowser(uri);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    /**
     * No fields: the command carries only the action, and its one-shot strategy makes it run once.
     */
    public class OpenHelpScreenCommand extends ViewCommand<WaitingForApprovalView> {
        OpenHelpScreenCommand() {
            super("openHelpScreen", OneExecutionStateStrategy.class);
        }

        public void call(WaitingForApprovalView view) {
            view.openHelpScreen();
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    /**
     * Same one-shot shape as OpenHelpScreenCommand, but it triggers openDeleteAccountScreen.
     */
    public class OpenDeleteAccountScreenCommand extends ViewCommand<WaitingForApprovalView> {
        OpenDeleteAccountScreenCommand() {
            super("openDeleteAccountScreen", OneExecutionStateStrategy.class);
        }

        public void call(WaitingForApprovalView view) {
            view.openDeleteAccountScreen();
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    
    /**
     * Fields email and password receive, in that order, the first and second string arguments of
     * showDeleteAccountConfirmation, which the view declares as title and message.
     */
    public class ShowDeleteAccountConfirmationCommand extends ViewCommand<WaitingForApprovalView> {
        public final String email;
        public final String password;
        public final AlertOption confirmAction;
        public final AlertOption cancelAction;
        ShowDeleteAccountConfirmationCommand(String email, String password, AlertOption confirmAction, AlertOption cancelAction) {
            // One-shot, so a dialog shown once is not shown again when a view attaches later.
            super("showDeleteAccountConfirmation", OneExecutionStateStrategy.class);
            this.email = email;
            this.password = password;
            this.confirmAction = confirmAction;
            this.cancelAction = cancelAction;
        }

        public void call(WaitingForApprovalView view) {
            // Arguments go back out in constructor order, so email reaches the view's title
            // parameter and password its message parameter.
            view.showDeleteAccountConfirmation(email, password, confirmAction, cancelAction);
        }

        @Override
        public void apply(WaitingForApprovalView view) {
            call(view);
        }
    }
    

}
