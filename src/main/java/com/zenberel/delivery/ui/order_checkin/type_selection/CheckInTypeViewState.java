/*
 * Sits between the presenter and the attached CheckInTypeView instances using Moxy's view state.
 * Each interface method wraps its arguments in a ViewCommand, records it in the command queue,
 * forwards the call to every attached view, and then lets the queue react through afterApply.
 * Commands left in the queue are replayed through apply() when a view attaches, so the screen's
 * state is restored after recreation. Ten of the eleven commands use AddToEndSingleStrategy, which
 * keeps only the newest instance of each command at the end of the queue. The failure message uses
 * OneExecutionStateStrategy, so it is shown only once.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CheckInTypeViewState  extends MvpViewState<CheckInTypeView> implements CheckInTypeView {

    /**
     * Takes no arguments. Disable and enable are separate commands, so both can stay queued; on
     * replay, whichever was sent last is applied last and decides the selection state.
     */
    public class DisablePaidWaitingSelectionCommand extends ViewCommand {


        DisablePaidWaitingSelectionCommand(){
            super("disablePaidWaitingSelection", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.disablePaidWaitingSelection();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).disablePaidWaitingSelection();
        }
    }

    /**
     * Queued under AddToEndSingleStrategy rather than run once, so after it is sent it stays in
     * the queue and a reattached view shows the confirmation again.
     */
    public class DisplayPaidWaitingEnableConfirmationCommand extends ViewCommand {


        DisplayPaidWaitingEnableConfirmationCommand(){
            super("displayPaidWaitingEnableConfirmation", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.displayPaidWaitingEnableConfirmation();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).displayPaidWaitingEnableConfirmation();
        }
    }

    public class DisplayPaidWaitingPaymentMethodCommand extends ViewCommand {

        /**
         * Stored so the same payment method text can be replayed. A newer display call replaces
         * the queued command, so only the latest text is kept.
         */
        public final String paymentMethod;

        DisplayPaidWaitingPaymentMethodCommand(String str){
            super("displayPaidWaitingPaymentMethod", AddToEndSingleStrategy.class);
            this.paymentMethod = str;
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.displayPaidWaitingPaymentMethod(this.paymentMethod);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).displayPaidWaitingPaymentMethod(this.paymentMethod);
        }
    }

    /**
     * Keeps all four arguments of one call together, so the list, both strings and the index are
     * restored as one unit rather than piece by piece.
     */
    public class DisplayPossiblePaidWaitingTimesCommand extends ViewCommand {
        /**
         * Raw List holding the reference passed in, not a copy. Changes made to that list after
         * the call show up when the command is replayed.
         */
        public final List possibleWaitTimes;
        public final String selectedTimeLabel;
        public final String selectedValue;
        /**
         * Forwarded to the view unchanged; this class does not compare it with the size of
         * possibleWaitTimes.
         */
        public final int timeIndexToSelect;

        DisplayPossiblePaidWaitingTimesCommand( List list, String str, String str2, int i){
            super("displayPossiblePaidWaitingTimes", AddToEndSingleStrategy.class);
            this.possibleWaitTimes = list;
            this.selectedTimeLabel = str;
            this.selectedValue = str2;
            this.timeIndexToSelect = i;
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.displayPossiblePaidWaitingTimes(this.possibleWaitTimes, this.selectedTimeLabel, this.selectedValue, this.timeIndexToSelect);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).displayPossiblePaidWaitingTimes(this.possibleWaitTimes, this.selectedTimeLabel, this.selectedValue, this.timeIndexToSelect);
        }
    }

    /**
     * Hiding and showing the payment method are separate queued commands. For example, display
     * followed by hide leaves both queued in that order, so replay ends with the method hidden.
     */
    public class HidePaidWaitingPaymentMethodCommand extends ViewCommand {

        HidePaidWaitingPaymentMethodCommand(){
            super("hidePaidWaitingPaymentMethod", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.hidePaidWaitingPaymentMethod();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).hidePaidWaitingPaymentMethod();
        }
    }

    /**
     * Paired with DisablePaidWaitingSelectionCommand. Sending enable after disable puts enable
     * later in the queue, so a reattached view ends up with selection enabled.
     */
    public class EnablePaidWaitingSelectionCommand extends ViewCommand {

        EnablePaidWaitingSelectionCommand(){
            super("enablePaidWaitingSelection", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.enablePaidWaitingSelection();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).enablePaidWaitingSelection();
        }
    }

    /**
     * For example, the calls show, hide, show leave the queue as hide then show, because the
     * repeated show is removed and appended again. Replay then ends with the progress visible.
     */
    public class HideBlockingProgressCommand extends ViewCommand {

        HideBlockingProgressCommand(){
            super("hideBlockingProgress", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.hideBlockingProgress();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).hideBlockingProgress();
        }
    }

    /**
     * The only command that uses OneExecutionStateStrategy. Once delivered to the attached views
     * it is dropped, so recreating the screen does not show the failure again. While no view is
     * attached, it waits in the queue for the next one.
     */
    public class ShowChoosePaymentTypeFailureCommand extends ViewCommand {
        public final String text;

        ShowChoosePaymentTypeFailureCommand( String str){
            super("showChoosePaymentTypeFailure", OneExecutionStateStrategy.class);
            this.text = str;
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.showChoosePaymentTypeFailure(this.text);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).showChoosePaymentTypeFailure(this.text);
        }
    }

    /**
     * Counterpart of HideBlockingProgressCommand. A fresh show call moves this command to the end
     * of the queue, so it is replayed after any queued hide.
     */
    public class ShowBlockingProgressCommand extends ViewCommand {

        ShowBlockingProgressCommand(){
            super("showBlockingProgress", AddToEndSingleStrategy.class);
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.showBlockingProgress();
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).showBlockingProgress();
        }
    }

    /**
     * The class name differs from the interface method, but the tag passed to super is
     * displayCheckInTypeButtons. Only the newest button list is kept for replay.
     */
    public class ShowCheckInTypeButtonsCommand extends ViewCommand {
        public final List buttons;

        ShowCheckInTypeButtonsCommand(List list){
            super("displayCheckInTypeButtons", AddToEndSingleStrategy.class);
            this.buttons = list;
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.displayCheckInTypeButtons(this.buttons);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).displayCheckInTypeButtons(this.buttons);
        }
    }

    public class UpdateSelectedWaitTimeCommand extends ViewCommand {
        /**
         * A float, although the offered wait times are Integer values. The value and its label are
         * stored together, and only the latest selection is restored.
         */
        public final float selectedValue;
        public final String selectedValueLabel;

        UpdateSelectedWaitTimeCommand( float f, String str){
            super("updateSelectedWaitTime", AddToEndSingleStrategy.class);
            this.selectedValue = f;
            this.selectedValueLabel = str;
        }
        public void dispatch(CheckInTypeView checkInTypeView) {
            checkInTypeView.updateSelectedWaitTime(this.selectedValue, this.selectedValueLabel);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((CheckInTypeView) mvpView).updateSelectedWaitTime(this.selectedValue, this.selectedValueLabel);
        }
    }

    @Override
    public void displayPaidWaitingPaymentMethod(String str) {
        DisplayPaidWaitingPaymentMethodCommand displayPaidWaitingPaymentMethodCommand = new DisplayPaidWaitingPaymentMethodCommand(str);
        // beforeApply runs first so the command is queued under its strategy even when no view is
        // attached, which lets it be replayed once a view attaches.
        this.viewCommands.beforeApply(displayPaidWaitingPaymentMethodCommand);
        // hasNotView() is true when no view is attached. In that case nothing is delivered now and
        // afterApply is skipped.
        if (!hasNotView()) {
            // Each attached view gets the call directly with the original argument, not through
            // the command's apply().
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.displayPaidWaitingPaymentMethod(str);
            }
            // afterApply runs only after delivery. AddToEndSingleStrategy keeps the command here,
            // so it stays available for the next attach.
            this.viewCommands.afterApply(displayPaidWaitingPaymentMethodCommand);
        }
    }

    @Override
    public void displayPossiblePaidWaitingTimes(List list, String str, String str2, int i) {
        DisplayPossiblePaidWaitingTimesCommand displayPossiblePaidWaitingTimesCommand = new DisplayPossiblePaidWaitingTimesCommand(list, str, str2, i);
        // Follows the same order as the other methods: queue the command first, then deliver it to
        // the views, then call afterApply.
        this.viewCommands.beforeApply(displayPossiblePaidWaitingTimesCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.displayPossiblePaidWaitingTimes(list, str, str2, i);
            }
            this.viewCommands.afterApply(displayPossiblePaidWaitingTimesCommand);
        }
    }

    @Override
    public void hideBlockingProgress() {
        HideBlockingProgressCommand hideBlockingProgressCommand = new HideBlockingProgressCommand();
        this.viewCommands.beforeApply(hideBlockingProgressCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.hideBlockingProgress();
            }
            this.viewCommands.afterApply(hideBlockingProgressCommand);
        }
    }

    @Override
    public void disablePaidWaitingSelection() {
        DisablePaidWaitingSelectionCommand disablePaidWaitingSelectionCommand = new DisablePaidWaitingSelectionCommand();
        this.viewCommands.beforeApply(disablePaidWaitingSelectionCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.disablePaidWaitingSelection();
            }
            this.viewCommands.afterApply(disablePaidWaitingSelectionCommand);
        }
    }

    @Override
    public void showChoosePaymentTypeFailure(String str) {
        ShowChoosePaymentTypeFailureCommand showChoosePaymentTypeFailureCommand = new ShowChoosePaymentTypeFailureCommand(str);
        this.viewCommands.beforeApply(showChoosePaymentTypeFailureCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.showChoosePaymentTypeFailure(str);
            }
            // If no view is attached, this line is not reached. The one-shot command then stays
            // queued and is shown as soon as a view attaches.
            this.viewCommands.afterApply(showChoosePaymentTypeFailureCommand);
        }
    }

    @Override
    public void hidePaidWaitingPaymentMethod() {
        HidePaidWaitingPaymentMethodCommand hidePaidWaitingPaymentMethodCommand = new HidePaidWaitingPaymentMethodCommand();
        this.viewCommands.beforeApply(hidePaidWaitingPaymentMethodCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.hidePaidWaitingPaymentMethod();
            }
            this.viewCommands.afterApply(hidePaidWaitingPaymentMethodCommand);
        }
    }

    @Override
    public void updateSelectedWaitTime(float f, String str) {
        UpdateSelectedWaitTimeCommand updateSelectedWaitTimeCommand = new UpdateSelectedWaitTimeCommand(f, str);
        // Each call queues a new UpdateSelectedWaitTimeCommand that replaces any earlier one, so
        // repeated updates do not pile up in the queue.
        this.viewCommands.beforeApply(updateSelectedWaitTimeCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.updateSelectedWaitTime(f, str);
            }
            this.viewCommands.afterApply(updateSelectedWaitTimeCommand);
        }
    }

    @Override
    public void enablePaidWaitingSelection() {
        EnablePaidWaitingSelectionCommand enablePaidWaitingSelectionCommand = new EnablePaidWaitingSelectionCommand();
        this.viewCommands.beforeApply(enablePaidWaitingSelectionCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.enablePaidWaitingSelection();
            }
            this.viewCommands.afterApply(enablePaidWaitingSelectionCommand);
        }
    }

    @Override
    public void showBlockingProgress() {
        ShowBlockingProgressCommand showBlockingProgressCommand = new ShowBlockingProgressCommand();
        // Blocking progress is queued like the other commands, so a view that attaches between the
        // show and hide calls still gets the progress shown.
        this.viewCommands.beforeApply(showBlockingProgressCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.showBlockingProgress();
            }
            this.viewCommands.afterApply(showBlockingProgressCommand);
        }
    }

    @Override
    public void displayPaidWaitingEnableConfirmation() {
        DisplayPaidWaitingEnableConfirmationCommand displayPaidWaitingEnableConfirmationCommand = new DisplayPaidWaitingEnableConfirmationCommand();
        this.viewCommands.beforeApply(displayPaidWaitingEnableConfirmationCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.displayPaidWaitingEnableConfirmation();
            }
            this.viewCommands.afterApply(displayPaidWaitingEnableConfirmationCommand);
        }
    }

    @Override
    public void displayCheckInTypeButtons(List list) {
        ShowCheckInTypeButtonsCommand showCheckInTypeButtonsCommand = new ShowCheckInTypeButtonsCommand(list);
        this.viewCommands.beforeApply(showCheckInTypeButtonsCommand);
        if (!hasNotView()) {
            for (CheckInTypeView checkInTypeView : this.views) {
                checkInTypeView.displayCheckInTypeButtons(list);
            }
            this.viewCommands.afterApply(showCheckInTypeButtonsCommand);
        }
    }
}
