/*
 * Buffers and forwards the three HeaderView calls for Moxy. Each override records a command in
 * viewCommands, then makes the same call on each attached view. Later attaches replay the queue
 * through each command's apply. AddToEndSingleStrategy keeps one command per kind, so replay
 * reflects only the last call. For example, addTopSpace(8) then addTopSpace(16) reach already
 * attached views twice, but a view attaching afterwards receives only addTopSpace(16).
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class HeaderViewState
        extends MvpViewState<HeaderView>
        implements HeaderView {

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void addTopSpace(final int space) {
        AddTopSpaceCommand addTopSpaceCommand =
                new AddTopSpaceCommand(space);
        // Queued before the view check, so spacing requested while detached is still applied when
        // a view attaches.
        viewCommands.beforeApply(addTopSpaceCommand);

        // No attached view means no direct call; the queued command is delivered on the next
        // attach instead.
        if (hasNotView()) return;

        for (HeaderView v : views) {
            v.addTopSpace(space);
        }

        viewCommands.afterApply(addTopSpaceCommand);
    }

    public class AddTopSpaceCommand
            extends ViewCommand<HeaderView> {
        public final int space;

        AddTopSpaceCommand(int space) {
            super("addTopSpace", AddToEndSingleStrategy.class);
            this.space = space;
        }

        @Override
        public void apply(HeaderView view) {
            view.addTopSpace(space);
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void showRequiredMark() {
        ShowRequiredMarkCommand showRequiredMarkCommand =
                new ShowRequiredMarkCommand();
        viewCommands.beforeApply(showRequiredMarkCommand);

        if (hasNotView()) return;

        for (HeaderView v : views) {
            v.showRequiredMark();
        }

        viewCommands.afterApply(showRequiredMarkCommand);
    }

    /**
     * Carries no data; repeated showRequiredMark calls still leave a single queued command, so a
     * reattached view gets the mark once.
     */
    public class ShowRequiredMarkCommand
            extends ViewCommand<HeaderView> {

        ShowRequiredMarkCommand() {
            super("showRequiredMark", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HeaderView view) {
            view.showRequiredMark();
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setTitle(final String title) {
        SetTitleCommand setTitleCommand =
                new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (HeaderView v : views) {
            v.setTitle(title);
        }

        // Leaves the title command in the queue after delivery, keeping it available for views
        // that attach later.
        viewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand
            extends ViewCommand<HeaderView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(HeaderView view) {
            // Replay passes the stored title unchanged, so a reattached view shows the last title
            // the presenter set.
            view.setTitle(title);
        }

    }

}
