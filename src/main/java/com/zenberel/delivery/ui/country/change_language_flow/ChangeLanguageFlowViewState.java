/*
 * A Moxy view state that stands in for ChangeLanguageFlowView. Each call wraps its arguments in a
 * command, records it in viewCommands with beforeApply, forwards the call to every attached view,
 * and then calls afterApply. Both commands use AddToEndSingleStrategy, so the queue keeps only the
 * latest setProgressVisible and the latest freezeNavigation. Those queued commands are replayed to
 * a view that attaches later. Calls made while no view is attached are still recorded, because
 * beforeApply runs before the hasNotView check.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ChangeLanguageFlowViewState extends MvpViewState
        implements ChangeLanguageFlowView {
    @Override
    public void setProgressVisible(boolean progressVisible) {
        SetProgressVisibleCommand setProgressVisibleCommand =
                new SetProgressVisibleCommand(progressVisible);
        viewCommands.beforeApply(setProgressVisibleCommand);

        // Returning early skips afterApply. The command stays queued from beforeApply and reaches
        // a view only when one attaches later.
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            ChangeLanguageFlowView view = (ChangeLanguageFlowView) iterator.next();
            view.setProgressVisible(progressVisible);
        }

        viewCommands.afterApply(setProgressVisibleCommand);
    }

    @Override
    public void freezeNavigation() {
        FreezeNavigationCommand freezeNavigationCommand =
                new FreezeNavigationCommand();
        viewCommands.beforeApply(freezeNavigationCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            ChangeLanguageFlowView view = (ChangeLanguageFlowView) iterator.next();
            view.freezeNavigation();
        }

        viewCommands.afterApply(freezeNavigationCommand);
    }

    /**
     * A replayable record of freezeNavigation. apply casts the generic MvpView, so replaying it on
     * anything other than a ChangeLanguageFlowView throws ClassCastException.
     */
    public class FreezeNavigationCommand extends ViewCommand {
        FreezeNavigationCommand() {
            super("freezeNavigation", AddToEndSingleStrategy.class);
        }

        public void applyTo(ChangeLanguageFlowView view) {
            view.freezeNavigation();
        }

        @Override
        public void apply(MvpView view) {
            applyTo((ChangeLanguageFlowView) view);
        }
    }

    /**
     * Keeps the boolean in a final field so a view that attaches later gets the same visibility
     * value that was last requested.
     */
    public class SetProgressVisibleCommand extends ViewCommand {
        public final boolean progressVisible;

        SetProgressVisibleCommand(boolean progressVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        public void applyTo(ChangeLanguageFlowView view) {
            view.setProgressVisible(this.progressVisible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((ChangeLanguageFlowView) view);
        }
    }
}
