/*
 * Moxy view state that stands between the presenter and any attached BankSelectorView instances.
 * Each view method wraps its arguments in a command and records it with viewCommands.beforeApply.
 * It then forwards the call to every attached view and calls afterApply, so the command's strategy
 * decides what is kept for views attached later. The list and the warning are one-shot commands,
 * while the selected bank is kept as the latest single state.
 */
package com.zenberel.delivery.ui.banks;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BankSelectorViewState extends MvpViewState<BankSelectorView> implements BankSelectorView {
    @Override
    public void showNonEditableWarning() {
        ShowNonEditableWarningCommand showNonEditableWarningCommand = new ShowNonEditableWarningCommand();
        // Recording happens before the no-view check, so a call made while no view is attached is
        // still queued and delivered once a view attaches.
        this.viewCommands.beforeApply(showNonEditableWarningCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BankSelectorView view = (BankSelectorView)iterator.next();
            view.showNonEditableWarning();
        }

        // Under the one-execution strategy, afterApply drops the command once it is delivered. The
        // early return above skips this step, which keeps an undelivered warning pending.
        this.viewCommands.afterApply(showNonEditableWarningCommand);
    }

    @Override
    public void showBankSelector(List banks, Integer selectedIndex) {
        BankSelectorViewState.ShowBankSelectorCommand showBankSelectorCommand = new BankSelectorViewState.ShowBankSelectorCommand(banks, selectedIndex);
        this.viewCommands.beforeApply(showBankSelectorCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BankSelectorView view = (BankSelectorView)iterator.next();
            view.showBankSelector(banks, selectedIndex);
        }

        this.viewCommands.afterApply(showBankSelectorCommand);
    }
    @Override
    public void showSelectedBank(com.zenberel.delivery.model.banks.local.Bank bank) {
        BankSelectorViewState.ShowSelectedBankCommand showSelectedBankCommand = new BankSelectorViewState.ShowSelectedBankCommand(bank);
        this.viewCommands.beforeApply(showSelectedBankCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            BankSelectorView view = (BankSelectorView) iterator.next();
            view.showSelectedBank(bank);
        }

        this.viewCommands.afterApply(showSelectedBankCommand);
    }

    public class ShowNonEditableWarningCommand extends ViewCommand {
        ShowNonEditableWarningCommand() {
            super("showNonEditableWarning", OneExecutionStateStrategy.class);
        }

        public void dispatch(BankSelectorView view) {
            view.showNonEditableWarning();
        }

        @Override
        public void apply(MvpView view) {
            // Moxy calls apply when it replays a queued command to a newly attached view. The cast
            // holds because this state serves only BankSelectorView.
            this.dispatch((BankSelectorView) view);
        }
    }

    public class ShowBankSelectorCommand extends ViewCommand {
        public final List banks;
        public final Integer selectedIndex;

        ShowBankSelectorCommand(List banks, Integer selectedIndex) {
            super("showBankSelector", OneExecutionStateStrategy.class);
            this.banks = banks;
            this.selectedIndex = selectedIndex;
        }

        public void dispatch(BankSelectorView view) {
            view.showBankSelector(banks, selectedIndex);
        }

        @Override
        public void apply(MvpView view) {
            this.dispatch((BankSelectorView) view);
        }
    }

    public class ShowSelectedBankCommand extends ViewCommand {
        public final com.zenberel.delivery.model.banks.local.Bank bank;

        ShowSelectedBankCommand(com.zenberel.delivery.model.banks.local.Bank bank) {
            // AddToEndSingleStrategy keeps only the most recent showSelectedBank command, so a
            // reattached view sees just the last chosen bank and not every earlier pick.
            super("showSelectedBank", AddToEndSingleStrategy.class);
            this.bank = bank;
        }

        public void dispatch(BankSelectorView view) {
            view.showSelectedBank(bank);
        }

        @Override
        public void apply(MvpView view) {
            this.dispatch((BankSelectorView) view);
        }
    }
}
