/*
 * Moxy view state that stands between the presenter and every attached TopUpParametersView. Each
 * of the thirteen methods wraps its arguments in a matching inner command and passes it to
 * viewCommands.beforeApply. It then returns early when no view is attached, or otherwise calls the
 * method on each view followed by afterApply. The command's strategy decides what is kept for
 * views that attach later: AddToEndSingleStrategy keeps only the newest command of each class,
 * while OneExecutionStateStrategy keeps a command only until it has been applied once.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TopUpParametersViewState extends MvpViewState<TopUpParametersView> implements TopUpParametersView {
    /**
     * The selection stays stored, so a later view gets it replayed; selecting 100 and then 250
     * leaves only the 250 command in the state.
     */
    @Override
    public void selectAmount(BigDecimal amount) {
        SelectAmountCommand selectAmountCommand = new SelectAmountCommand(amount);
        viewCommands.beforeApply(selectAmountCommand);

        // Returning here skips afterApply, so the command recorded by beforeApply stays queued for
        // the next view that attaches.
        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.selectAmount(amount);
        }

        // Reached only after every attached view has been called; for the one-execution commands
        // this is where they leave the stored state.
        viewCommands.afterApply(selectAmountCommand);
    }
    /**
     * Showing and hiding the email input use separate command classes, and replacement works per
     * class, so both can be stored. The sequence display, hide, display leaves hide then display
     * stored, and replay ends with the input shown.
     */
    @Override
    public void hideEmailInput() {
        HideEmailInputCommand hideEmailInputCommand = new HideEmailInputCommand();
        viewCommands.beforeApply(hideEmailInputCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.hideEmailInput();
        }

        viewCommands.afterApply(hideEmailInputCommand);
    }
    /**
     * As with the email pair, the hide and display amount-option commands are both kept, and
     * replay applies them in the order they were last issued.
     */
    @Override
    public void hideAmountOptions() {
        HideAmountOptionsCommand hideAmountOptionsCommand = new HideAmountOptionsCommand();
        viewCommands.beforeApply(hideAmountOptionsCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.hideAmountOptions();
        }

        viewCommands.afterApply(hideAmountOptionsCommand);
    }
    /**
     * Keyboard changes are one-execution, so a view that attaches after the keyboard was already
     * shown to an earlier view is not asked to show it again.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }
    /**
     * The error reaches views once. If no view is attached, it waits for the next attach and is
     * then dropped, so a later reattach does not show it again.
     */
    @Override
    public void displayManualAmountError(String message) {
        DisplayManualAmountErrorCommand displayManualAmountErrorCommand = new DisplayManualAmountErrorCommand(message);
        viewCommands.beforeApply(displayManualAmountErrorCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displayManualAmountError(message);
        }

        viewCommands.afterApply(displayManualAmountErrorCommand);
    }
    /**
     * Progress on and off are stored as two entries; after progress is shown and then hidden, a
     * reattaching view replays show then hide and ends with no progress visible.
     */
    @Override
    public void displaySubmitProgress() {
        DisplaySubmitProgressCommand displaySubmitProgressCommand = new DisplaySubmitProgressCommand();
        viewCommands.beforeApply(displaySubmitProgressCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displaySubmitProgress();
        }

        viewCommands.afterApply(displaySubmitProgressCommand);
    }
    /**
     * The raw List overrides the interface's List<TopUpOption> by erasure, so the elements reach
     * the views without any type check here.
     */
    @Override
    public void displayAmountOptions(List amounts) {
        DisplayAmountOptionsCommand displayAmountOptionsCommand = new DisplayAmountOptionsCommand(amounts);
        viewCommands.beforeApply(displayAmountOptionsCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displayAmountOptions(amounts);
        }

        viewCommands.afterApply(displayAmountOptionsCommand);
    }
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }
    @Override
    public void hideSubmitProgress() {
        HideSubmitProgressCommand hideSubmitProgressCommand = new HideSubmitProgressCommand();
        viewCommands.beforeApply(hideSubmitProgressCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.hideSubmitProgress();
        }

        viewCommands.afterApply(hideSubmitProgressCommand);
    }
    /**
     * Unlike submit progress, the submit error is one-execution, so a reattached view gets the
     * stored progress state back without the old error.
     */
    @Override
    public void displaySubmitError(String message) {
        DisplaySubmitErrorCommand displaySubmitErrorCommand = new DisplaySubmitErrorCommand(message);
        viewCommands.beforeApply(displaySubmitErrorCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displaySubmitError(message);
        }

        viewCommands.afterApply(displaySubmitErrorCommand);
    }
    @Override
    public void displayEmailInput() {
        DisplayEmailInputCommand displayEmailInputCommand = new DisplayEmailInputCommand();
        viewCommands.beforeApply(displayEmailInputCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displayEmailInput();
        }

        viewCommands.afterApply(displayEmailInputCommand);
    }
    @Override
    public void displayEmailError(String message) {
        DisplayEmailErrorCommand displayEmailErrorCommand = new DisplayEmailErrorCommand(message);
        viewCommands.beforeApply(displayEmailErrorCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displayEmailError(message);
        }

        viewCommands.afterApply(displayEmailErrorCommand);
    }
    /**
     * The manual text is kept as the newest string, while its error is one-execution, so a
     * reattached view gets the text back without the earlier error.
     */
    @Override
    public void displayManualAmount(String amount) {
        DisplayManualAmountCommand displayManualAmountCommand = new DisplayManualAmountCommand(amount);
        viewCommands.beforeApply(displayManualAmountCommand);

        if (hasNotView()) return;

        for (TopUpParametersView view : views) {
            view.displayManualAmount(amount);
        }

        viewCommands.afterApply(displayManualAmountCommand);
    }


    /**
     * Each inner command stores the call's arguments in public final fields and replays them in
     * apply. The first constructor argument is the tag string, and the second picks the strategy
     * class.
     */
    public class HideAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        HideAmountOptionsCommand() {
            super("hideAmountOptions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.hideAmountOptions();
        }
    }
    public class DisplayAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        public final List amounts;

        DisplayAmountOptionsCommand(List amounts) {
            super("displayAmountOptions", AddToEndSingleStrategy.class);
            this.amounts = amounts;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displayAmountOptions(amounts);
        }
    }
    /**
     * Holds the same BigDecimal reference the presenter passed and applies it again on each
     * replay.
     */
    public class SelectAmountCommand extends ViewCommand<TopUpParametersView> {
        public final BigDecimal amount;

        SelectAmountCommand(BigDecimal amount) {
            super("selectAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.selectAmount(amount);
        }
    }
    public class DisplayEmailInputCommand extends ViewCommand<TopUpParametersView> {
        DisplayEmailInputCommand() {
            super("displayEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displayEmailInput();
        }
    }
    public class HideEmailInputCommand extends ViewCommand<TopUpParametersView> {
        HideEmailInputCommand() {
            super("hideEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.hideEmailInput();
        }
    }
    /**
     * All error and keyboard commands use OneExecutionStateStrategy; with AddToEndSingleStrategy
     * instead, they would stay stored and fire again on every reattach.
     */
    public class DisplayEmailErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String message;

        DisplayEmailErrorCommand(String message) {
            super("displayEmailError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displayEmailError(message);
        }
    }
    public class DisplaySubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        DisplaySubmitProgressCommand() {
            super("displaySubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displaySubmitProgress();
        }
    }
    public class HideSubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        HideSubmitProgressCommand() {
            super("hideSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.hideSubmitProgress();
        }
    }
    public class DisplaySubmitErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String message;

        DisplaySubmitErrorCommand(String message) {
            super("displaySubmitError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displaySubmitError(message);
        }
    }
    public class ShowKeyboardCommand extends ViewCommand<TopUpParametersView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.showKeyboard();
        }
    }
    public class HideKeyboardCommand extends ViewCommand<TopUpParametersView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.hideKeyboard();
        }
    }
    /**
     * Holds the amount as a String rather than the BigDecimal used by SelectAmountCommand, so
     * whatever formatting the caller applied is replayed unchanged.
     */
    public class DisplayManualAmountCommand extends ViewCommand<TopUpParametersView> {
        public final String amount;

        DisplayManualAmountCommand(String amount) {
            super("displayManualAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displayManualAmount(amount);
        }
    }
    public class DisplayManualAmountErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String message;

        DisplayManualAmountErrorCommand(String message) {
            super("displayManualAmountError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TopUpParametersView mvpView) {
            mvpView.displayManualAmountError(message);
        }
    }
}
