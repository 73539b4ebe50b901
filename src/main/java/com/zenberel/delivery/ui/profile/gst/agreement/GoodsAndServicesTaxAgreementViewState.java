/*
 * Moxy view state for the agreement screen: each view method wraps its call in a command, queues
 * it through viewCommands, then forwards the call to every attached view. Queued commands are
 * replayed to views that attach later, so a recreated screen regains disabled buttons. The error
 * dialog uses a one-shot strategy, while the two button toggles keep only their latest value.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GoodsAndServicesTaxAgreementViewState extends MvpViewState<GoodsAndServicesTaxAgreementView> implements GoodsAndServicesTaxAgreementView {
    public class ShowErrorDialogCommand extends ViewCommand<GoodsAndServicesTaxAgreementView> {
        ShowErrorDialogCommand() {
            // OneExecutionStateStrategy drops this command once it has been applied, so a
            // reattached view does not show the dialog again.
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsAndServicesTaxAgreementView mvpView) {
            mvpView.showErrorDialog();
        }
    }

    @Override
    public void showErrorDialog() {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and is delivered when a view attaches;
        // afterApply is skipped on this path.
        if (hasNotView()) return;

        for (GoodsAndServicesTaxAgreementView view : views) {
            view.showErrorDialog();
        }

        viewCommands.afterApply(command);
    }

    public class SetAcceptButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxAgreementView> {
        public final boolean enabled;

        SetAcceptButtonEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy keeps only the newest command with this tag:
            // setAcceptButtonEnabled(false) followed by (true) leaves just true to replay.
            super("setAcceptButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxAgreementView mvpView) {
            mvpView.setAcceptButtonEnabled(enabled);
        }
    }

    @Override
    public void setAcceptButtonEnabled(boolean enabled) {
        SetAcceptButtonEnabledCommand command = new SetAcceptButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxAgreementView view : views) {
            view.setAcceptButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class SetRejectButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxAgreementView> {
        public final boolean enabled;

        SetRejectButtonEnabledCommand(boolean enabled) {
            // This tag differs from the accept button's, so the two toggles are replaced
            // independently of each other.
            super("setRejectButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxAgreementView mvpView) {
            mvpView.setRejectButtonEnabled(enabled);
        }
    }

    @Override
    public void setRejectButtonEnabled(boolean enabled) {
        SetRejectButtonEnabledCommand command = new SetRejectButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (GoodsAndServicesTaxAgreementView view : views) {
            view.setRejectButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }
}
