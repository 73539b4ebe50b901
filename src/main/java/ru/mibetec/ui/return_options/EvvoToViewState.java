/*
 * Records calls to this screen's view interface as replayable command objects and forwards them to
 * the views currently attached. Each interface method builds a command holding its arguments and
 * passes it to the inherited viewCommands queue through beforeApply. It returns early if no view
 * is attached; otherwise it calls the same method on every attached view and then calls
 * afterApply. The command's strategy decides what the queue keeps: most commands replace an
 * earlier one of the same class, show and hide pairs share a tag so the later call displaces the
 * other, and two one-shot commands leave the queue once applied. A view that attaches later is
 * brought up to date by replaying the queue through each command's apply.
 */
package ru.mibetec.ui.return_options;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import checkin.domain.CheckInError;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

// Keeps view commands so they can be replayed on views attached later.
public class EvvoToViewState extends MvpViewState<EvvoToView> implements EvvoToView {

    /**
     * Queued by showMessage and replayed through showMessage. AddToEndSingleStrategy drops any
     * earlier command of this class before adding the new one, so after showMessage("a") and then
     * showMessage("b") a late view receives only "b".
     */
    public class SetTitleCommand extends ViewCommand<EvvoToView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.showMessage(title);
        }
    }

    /**
     * Queued by setReasonText and replayed through setReasonText with the stored text. Only the
     * newest instance stays queued.
     */
    public class SetPhotoSectionTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetPhotoSectionTitleCommand(CharSequence title) {
            super("setPhotoSectionTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setReasonText(title);
        }
    }

    /**
     * Queued by setTotalText and replayed as setTotalText. A later setTotalText call replaces this
     * entry rather than adding a second one.
     */
    public class SetAddressAndTimeSectionTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetAddressAndTimeSectionTitleCommand(CharSequence title) {
            super("setAddressAndTimeSectionTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setTotalText(title);
        }
    }

    /**
     * Queued by setAddressText and replayed as setAddressText. Only the latest text survives in
     * the queue.
     */
    public class SetAddressHintCommand extends ViewCommand<EvvoToView> {
        public final CharSequence hint;

        SetAddressHintCommand(CharSequence hint) {
            super("setAddressHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setAddressText(hint);
        }
    }

    /**
     * Queued by setDateText and replayed as setDateText. The field name differs from the view
     * method it feeds; apply is what decides the target.
     */
    public class SetAddressCommand extends ViewCommand<EvvoToView> {
        public final CharSequence address;

        SetAddressCommand(CharSequence address) {
            super("setAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setDateText(address);
        }
    }

    /**
     * Queued by setSubtitleText and replayed as setSubtitleText. Only the newest value is kept for
     * late views.
     */
    public class SetTimeCommand extends ViewCommand<EvvoToView> {
        public final CharSequence time;

        SetTimeCommand(CharSequence time) {
            super("setTime", AddToEndSingleStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setSubtitleText(time);
        }
    }

    /**
     * Queued by setNoteText and replayed as setNoteText. It is replaced by the next setNoteText
     * call.
     */
    public class SetTimeHintCommand extends ViewCommand<EvvoToView> {
        public final CharSequence hint;

        SetTimeHintCommand(CharSequence hint) {
            super("setTimeHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setNoteText(hint);
        }
    }

    /**
     * Queued by setHintText and replayed as setHintText. OneExecutionStateStrategy keeps it only
     * until it has been applied once. It therefore reaches the views attached at call time, or the
     * next view to attach if none is, and is not replayed after that.
     */
    public class SetTakingCommand extends ViewCommand<EvvoToView> {
        public final CharSequence taking;

        SetTakingCommand(CharSequence taking) {
            super("setTaking", OneExecutionStateStrategy.class);
            this.taking = taking;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setHintText(taking);
        }
    }

    /**
     * Queued by setButtonText and replayed as setButtonText. Only the latest text is kept.
     */
    public class SetTakingSectionTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetTakingSectionTitleCommand(CharSequence title) {
            super("setTakingSectionTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setButtonText(title);
        }
    }

    /**
     * Queued by setCommentText and replayed as setCommentText. A newer call replaces it in the
     * queue.
     */
    public class SetTakingHintCommand extends ViewCommand<EvvoToView> {
        public final CharSequence hint;

        SetTakingHintCommand(CharSequence hint) {
            super("setTakingHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setCommentText(hint);
        }
    }

    /**
     * Queued by setAmountText and replayed as setAmountText. Only the most recent value is kept.
     */
    public class SetTakingErrorCommand extends ViewCommand<EvvoToView> {
        public final CharSequence error;

        SetTakingErrorCommand(CharSequence error) {
            super("setTakingError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setAmountText(error);
        }
    }

    /**
     * Queued by setFooterText and replayed as setFooterText. It is replaced by the next
     * setFooterText call.
     */
    public class SetAddressErrorCommand extends ViewCommand<EvvoToView> {
        public final CharSequence error;

        SetAddressErrorCommand(CharSequence error) {
            super("setAddressError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setFooterText(error);
        }
    }

    /**
     * Queued by setTitleText and replayed as setTitleText. Only the newest text stays queued.
     */
    public class SetTimeErrorCommand extends ViewCommand<EvvoToView> {
        public final CharSequence error;

        SetTimeErrorCommand(CharSequence error) {
            super("setTimeError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setTitleText(error);
        }
    }

    /**
     * Queued by shareFile and replayed as shareFile with the stored File. Since the command stays
     * queued, each later attached view also receives the latest file, not just the first view.
     */
    public class SetPhotoCommand extends ViewCommand<EvvoToView> {
        public final File photo;

        SetPhotoCommand(File photo) {
            super("setPhoto", AddToEndSingleStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(EvvoToView view) {
            view.shareFile(photo);
        }
    }

    /**
     * Queued by setPriceText and replayed as setPriceText. Only the latest title survives.
     */
    public class SetAddPhotoButtonTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetAddPhotoButtonTitleCommand(CharSequence title) {
            super("setAddPhotoButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setPriceText(title);
        }
    }

    /**
     * Queued by hideContent and replayed as hideContent. It shares the "photoSection" tag with
     * HidePhotoSectionCommand, so whichever of hideContent and showRetry was called last is the
     * only one a late view receives.
     */
    public class ShowPhotoSectionCommand extends ViewCommand<EvvoToView> {
        ShowPhotoSectionCommand() {
            // AddToEndSingleTagStrategy removes queued commands carrying the same tag before
            // adding this one. The tag string, not the class, is what links this pair.
            super("photoSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.hideContent();
        }
    }

    /**
     * Queued by showRetry and replayed as showRetry. Under the shared "photoSection" tag, calling
     * hideContent then showRetry leaves only this command queued.
     */
    public class HidePhotoSectionCommand extends ViewCommand<EvvoToView> {
        HidePhotoSectionCommand() {
            super("photoSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showRetry();
        }
    }

    /**
     * Queued by setTimeText and replayed as setTimeText. Only the newest value is kept.
     */
    public class SetPhotoErrorCommand extends ViewCommand<EvvoToView> {
        public final CharSequence error;

        SetPhotoErrorCommand(CharSequence error) {
            super("setPhotoError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setTimeText(error);
        }
    }

    /**
     * Queued by setErrorText and replayed as setErrorText. A later call replaces it.
     */
    public class SetSubmitButtonTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetSubmitButtonTitleCommand(CharSequence title) {
            super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setErrorText(title);
        }
    }

    /**
     * Queued by openSettings and replayed as openSettings. It shares the "addressAndTimeSection"
     * tag with HideAddressAndTimeSectionCommand, so only the later of openSettings and
     * finishScreen is replayed.
     */
    public class ShowAddressAndTimeSectionCommand extends ViewCommand<EvvoToView> {
        ShowAddressAndTimeSectionCommand() {
            super("addressAndTimeSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.openSettings();
        }
    }

    /**
     * Queued by finishScreen and replayed as finishScreen. It stays queued, so a view attaching
     * after the call also receives finishScreen, until openSettings displaces it through the
     * shared tag.
     */
    public class HideAddressAndTimeSectionCommand extends ViewCommand<EvvoToView> {
        HideAddressAndTimeSectionCommand() {
            super("addressAndTimeSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.finishScreen();
        }
    }

    /**
     * Queued by showDatePicker and replayed as showDatePicker. It is paired with
     * HideTakingSectionCommand under the "takingSection" tag, so only the later of showDatePicker
     * and showSuccess survives.
     */
    public class ShowTakingSectionCommand extends ViewCommand<EvvoToView> {
        ShowTakingSectionCommand() {
            super("takingSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showDatePicker();
        }
    }

    /**
     * Queued by showSuccess and replayed as showSuccess. It displaces a queued showDatePicker
     * command through the shared "takingSection" tag, and is displaced by one in turn.
     */
    public class HideTakingSectionCommand extends ViewCommand<EvvoToView> {
        HideTakingSectionCommand() {
            super("takingSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showSuccess();
        }
    }

    /**
     * Queued by showTimePicker and replayed as showTimePicker. It shares the "submitButton" tag
     * with HideSubmitButtonCommand, so showTimePicker and hideDatePicker replace each other in the
     * queue.
     */
    public class ShowSubmitButtonCommand extends ViewCommand<EvvoToView> {
        ShowSubmitButtonCommand() {
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showTimePicker();
        }
    }

    /**
     * Queued by hideDatePicker and replayed as hideDatePicker. A later showTimePicker removes it
     * because both use the "submitButton" tag.
     */
    public class HideSubmitButtonCommand extends ViewCommand<EvvoToView> {
        HideSubmitButtonCommand() {
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.hideDatePicker();
        }
    }

    /**
     * Queued by hideProgress and replayed as hideProgress. It shares the "lockInput" tag with
     * UnlockInputCommand, so a late view receives only the later of hideProgress and showContent.
     */
    public class LockInputCommand extends ViewCommand<EvvoToView> {
        LockInputCommand() {
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.hideProgress();
        }
    }

    /**
     * Queued by showContent and replayed as showContent. Calling hideProgress and then showContent
     * leaves only this command under the "lockInput" tag.
     */
    public class UnlockInputCommand extends ViewCommand<EvvoToView> {
        UnlockInputCommand() {
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showContent();
        }
    }

    /**
     * Queued by showEmptyState and replayed as showEmptyState. It shares the "submitProgress" tag
     * with HideSubmitProgressCommand, so showEmptyState and showProgress displace each other.
     */
    public class ShowSubmitProgressCommand extends ViewCommand<EvvoToView> {
        ShowSubmitProgressCommand() {
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showEmptyState();
        }
    }

    /**
     * Queued by showProgress and replayed as showProgress. It replaces a queued showEmptyState
     * command through the shared "submitProgress" tag.
     */
    public class HideSubmitProgressCommand extends ViewCommand<EvvoToView> {
        HideSubmitProgressCommand() {
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EvvoToView view) {
            view.showProgress();
        }
    }

    /**
     * Queued by setButtonEnabled and replayed as setButtonEnabled with the stored flag. Only the
     * latest true or false value is kept.
     */
    public class SetUploadButtonVisibleCommand extends ViewCommand<EvvoToView> {
        public final boolean visible;

        SetUploadButtonVisibleCommand(boolean visible) {
            super("setUploadButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setButtonEnabled(visible);
        }
    }

    /**
     * Queued by setLoading and replayed as setLoading. After setLoading(true) then
     * setLoading(false), a late view receives only false.
     */
    public class SetReuploadButtonVisibleCommand extends ViewCommand<EvvoToView> {
        public final boolean visible;

        SetReuploadButtonVisibleCommand(boolean visible) {
            super("setReuploadButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setLoading(visible);
        }
    }

    /**
     * Queued by setLabelText and replayed as setLabelText. Only the newest title stays queued.
     */
    public class SetChangePhotoButtonTitleCommand extends ViewCommand<EvvoToView> {
        public final CharSequence title;

        SetChangePhotoButtonTitleCommand(CharSequence title) {
            super("setChangePhotoButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setLabelText(title);
        }
    }

    /**
     * Queued by showAddressOnMap and replayed with all three stored arguments.
     * OneExecutionStateStrategy removes it once applied, so an attached view gets it once and a
     * view attaching later does not see it again.
     */
    public class ShowSubmitErrorCommand extends ViewCommand<EvvoToView> {
        public final CheckInError reason;
        public final CharSequence title;
        public final CharSequence message;

        ShowSubmitErrorCommand(CheckInError reason, CharSequence title, CharSequence message) {
            super("showSubmitError", OneExecutionStateStrategy.class);
            this.reason = reason;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(EvvoToView view) {
            view.showAddressOnMap(reason, title, message);
        }
    }

    /**
     * Queued by setCurrencyFormat and replayed as setCurrencyFormat. Its tag string differs from
     * the class name, but AddToEndSingleStrategy matches earlier commands by class, so a newer
     * format still replaces an older one.
     */
    public class SetCurrencyFormatCommand extends ViewCommand<EvvoToView> {
        public final CurrencyFormatUtils currencyFormat;

        SetCurrencyFormatCommand(CurrencyFormatUtils currencyFormat) {
            super("setTakingCurrencyFormat", AddToEndSingleStrategy.class);
            this.currencyFormat = currencyFormat;
        }

        @Override
        public void apply(EvvoToView view) {
            view.setCurrencyFormat(currencyFormat);
        }
    }

    @Override
    public void showMessage(String message) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(message);
        // Queues the command before checking for views, so the call is remembered even when no
        // view is attached and can be replayed when one attaches.
        viewCommands.beforeApply(setTitleCommand);

        // With no view attached, the loop and afterApply are skipped, and the command stays queued
        // exactly as beforeApply left it.
        if (hasNotView()) {
            return;
        }

        // Forwards the original argument straight to the attached views instead of going through
        // apply. Views present now see the call exactly once, and only the queue keeps the command
        // for later ones.
        for(EvvoToView view : views) {
            view.showMessage(message);
        }

        // Runs only after delivery, so the strategy treats the command as applied; under
        // AddToEndSingleStrategy it stays queued for views that attach later.
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Records a ShowAddressAndTimeSectionCommand and forwards openSettings to the attached views.
     * The queued entry displaces a pending finishScreen command.
     */
    @Override
    public void openSettings() {
        ShowAddressAndTimeSectionCommand showAddressAndTimeSectionCommand = new ShowAddressAndTimeSectionCommand();
        viewCommands.beforeApply(showAddressAndTimeSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.openSettings();
        }

        viewCommands.afterApply(showAddressAndTimeSectionCommand);
    }

    /**
     * Records a HideAddressAndTimeSectionCommand and forwards finishScreen. Because it stays
     * queued, re-attaching views receive finishScreen again unless openSettings is called
     * afterwards.
     */
    @Override
    public void finishScreen() {
        HideAddressAndTimeSectionCommand hideAddressAndTimeSectionCommand = new HideAddressAndTimeSectionCommand();
        viewCommands.beforeApply(hideAddressAndTimeSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.finishScreen();
        }

        viewCommands.afterApply(hideAddressAndTimeSectionCommand);
    }

    /**
     * Records an UnlockInputCommand under the "lockInput" tag and forwards showContent, replacing
     * any queued hideProgress entry.
     */
    @Override
    public void showContent() {
        UnlockInputCommand unlockInputCommand = new UnlockInputCommand();
        viewCommands.beforeApply(unlockInputCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(unlockInputCommand);
    }

    /**
     * Records a HideSubmitProgressCommand under the "submitProgress" tag and forwards
     * showProgress, displacing a queued showEmptyState entry.
     */
    @Override
    public void showProgress() {
        HideSubmitProgressCommand hideSubmitProgressCommand = new HideSubmitProgressCommand();
        viewCommands.beforeApply(hideSubmitProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(hideSubmitProgressCommand);
    }

    /**
     * Records a HideTakingSectionCommand and forwards showSuccess. It replaces a pending
     * showDatePicker entry that shares the tag.
     */
    @Override
    public void showSuccess() {
        HideTakingSectionCommand hideTakingSectionCommand = new HideTakingSectionCommand();
        viewCommands.beforeApply(hideTakingSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(hideTakingSectionCommand);
    }

    /**
     * Records a HidePhotoSectionCommand and forwards showRetry. A queued hideContent entry under
     * the same tag is removed.
     */
    @Override
    public void showRetry() {
        HidePhotoSectionCommand hidePhotoSectionCommand = new HidePhotoSectionCommand();
        viewCommands.beforeApply(hidePhotoSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(hidePhotoSectionCommand);
    }

    /**
     * Records a ShowPhotoSectionCommand and forwards hideContent. It is the counterpart of
     * showRetry under the "photoSection" tag.
     */
    @Override
    public void hideContent() {
        ShowPhotoSectionCommand showPhotoSectionCommand = new ShowPhotoSectionCommand();
        viewCommands.beforeApply(showPhotoSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.hideContent();
        }

        viewCommands.afterApply(showPhotoSectionCommand);
    }

    /**
     * Records a ShowTakingSectionCommand and forwards showDatePicker, replacing a queued
     * showSuccess entry.
     */
    @Override
    public void showDatePicker() {
        ShowTakingSectionCommand showTakingSectionCommand = new ShowTakingSectionCommand();
        viewCommands.beforeApply(showTakingSectionCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showDatePicker();
        }

        viewCommands.afterApply(showTakingSectionCommand);
    }

    /**
     * Records a ShowSubmitButtonCommand and forwards showTimePicker. Only this or a later
     * hideDatePicker entry remains under "submitButton".
     */
    @Override
    public void showTimePicker() {
        ShowSubmitButtonCommand showSubmitButtonCommand = new ShowSubmitButtonCommand();
        viewCommands.beforeApply(showSubmitButtonCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showTimePicker();
        }

        viewCommands.afterApply(showSubmitButtonCommand);
    }

    /**
     * Records a HideSubmitButtonCommand and forwards hideDatePicker, displacing a pending
     * showTimePicker entry.
     */
    @Override
    public void hideDatePicker() {
        HideSubmitButtonCommand hideSubmitButtonCommand = new HideSubmitButtonCommand();
        viewCommands.beforeApply(hideSubmitButtonCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.hideDatePicker();
        }

        viewCommands.afterApply(hideSubmitButtonCommand);
    }

    /**
     * Records a LockInputCommand and forwards hideProgress. A later showContent removes it from
     * the queue.
     */
    @Override
    public void hideProgress() {
        LockInputCommand lockInputCommand = new LockInputCommand();
        viewCommands.beforeApply(lockInputCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(lockInputCommand);
    }

    /**
     * Records a ShowSubmitProgressCommand and forwards showEmptyState. A later showProgress
     * replaces it.
     */
    @Override
    public void showEmptyState() {
        ShowSubmitProgressCommand showSubmitProgressCommand = new ShowSubmitProgressCommand();
        viewCommands.beforeApply(showSubmitProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(showSubmitProgressCommand);
    }

    /**
     * Stores the text in a SetAddressAndTimeSectionTitleCommand, then forwards setTotalText to
     * attached views.
     */
    @Override
    public void setTotalText(CharSequence total) {
        SetAddressAndTimeSectionTitleCommand setAddressAndTimeSectionTitleCommand = new SetAddressAndTimeSectionTitleCommand(total);
        viewCommands.beforeApply(setAddressAndTimeSectionTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setTotalText(total);
        }

        viewCommands.afterApply(setAddressAndTimeSectionTitleCommand);
    }

    /**
     * Stores the text in a SetPhotoSectionTitleCommand and forwards setReasonText. A repeated call
     * leaves one queued entry.
     */
    @Override
    public void setReasonText(CharSequence reason) {
        SetPhotoSectionTitleCommand setPhotoSectionTitleCommand = new SetPhotoSectionTitleCommand(reason);
        viewCommands.beforeApply(setPhotoSectionTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setReasonText(reason);
        }

        viewCommands.afterApply(setPhotoSectionTitleCommand);
    }

    /**
     * Wraps the argument in a SetTimeErrorCommand and forwards setTitleText; the parameter name
     * has no effect on what is stored.
     */
    @Override
    public void setTitleText(CharSequence remove) {
        SetTimeErrorCommand setTimeErrorCommand = new SetTimeErrorCommand(remove);
        viewCommands.beforeApply(setTimeErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setTitleText(remove);
        }

        viewCommands.afterApply(setTimeErrorCommand);
    }

    /**
     * Wraps the text in a SetTimeHintCommand and forwards setNoteText, replacing any earlier
     * queued note.
     */
    @Override
    public void setNoteText(CharSequence remove) {
        SetTimeHintCommand setTimeHintCommand = new SetTimeHintCommand(remove);
        viewCommands.beforeApply(setTimeHintCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setNoteText(remove);
        }

        viewCommands.afterApply(setTimeHintCommand);
    }

    /**
     * Wraps the text in a SetTakingSectionTitleCommand and forwards setButtonText to the attached
     * views.
     */
    @Override
    public void setButtonText(CharSequence degreesString) {
        SetTakingSectionTitleCommand setTakingSectionTitleCommand = new SetTakingSectionTitleCommand(degreesString);
        viewCommands.beforeApply(setTakingSectionTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setButtonText(degreesString);
        }

        viewCommands.afterApply(setTakingSectionTitleCommand);
    }

    /**
     * Wraps the text in a SetTakingErrorCommand and forwards setAmountText, keeping only the
     * latest value queued.
     */
    @Override
    public void setAmountText(CharSequence error) {
        SetTakingErrorCommand setTakingErrorCommand = new SetTakingErrorCommand(error);
        viewCommands.beforeApply(setTakingErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setAmountText(error);
        }

        viewCommands.afterApply(setTakingErrorCommand);
    }

    /**
     * Wraps the text in a SetAddressCommand and forwards setDateText to attached views.
     */
    @Override
    public void setDateText(CharSequence reason) {
        SetAddressCommand setAddressCommand = new SetAddressCommand(reason);
        viewCommands.beforeApply(setAddressCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setDateText(reason);
        }

        viewCommands.afterApply(setAddressCommand);
    }

    /**
     * Wraps the text in a SetTimeCommand and forwards setSubtitleText. The newest call overwrites
     * the queued one.
     */
    @Override
    public void setSubtitleText(CharSequence degreesString) {
        SetTimeCommand setTimeCommand = new SetTimeCommand(degreesString);
        viewCommands.beforeApply(setTimeCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setSubtitleText(degreesString);
        }

        viewCommands.afterApply(setTimeCommand);
    }

    /**
     * Wraps the text in a SetPhotoErrorCommand and forwards setTimeText to attached views.
     */
    @Override
    public void setTimeText(CharSequence title) {
        SetPhotoErrorCommand setPhotoErrorCommand = new SetPhotoErrorCommand(title);
        viewCommands.beforeApply(setPhotoErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setTimeText(title);
        }

        viewCommands.afterApply(setPhotoErrorCommand);
    }

    /**
     * Wraps the text in a SetAddressHintCommand and forwards setAddressText, replacing an earlier
     * queued value.
     */
    @Override
    public void setAddressText(CharSequence reason) {
        SetAddressHintCommand setAddressHintCommand = new SetAddressHintCommand(reason);
        viewCommands.beforeApply(setAddressHintCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setAddressText(reason);
        }

        viewCommands.afterApply(setAddressHintCommand);
    }

    /**
     * Wraps the text in a SetAddressErrorCommand and forwards setFooterText to attached views.
     */
    @Override
    public void setFooterText(CharSequence footer) {
        SetAddressErrorCommand setAddressErrorCommand = new SetAddressErrorCommand(footer);
        viewCommands.beforeApply(setAddressErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setFooterText(footer);
        }

        viewCommands.afterApply(setAddressErrorCommand);
    }

    /**
     * Wraps the text in a SetSubmitButtonTitleCommand and forwards setErrorText. Only the latest
     * text is replayed.
     */
    @Override
    public void setErrorText(CharSequence error) {
        SetSubmitButtonTitleCommand setSubmitButtonTitleCommand = new SetSubmitButtonTitleCommand(error);
        viewCommands.beforeApply(setSubmitButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setErrorText(error);
        }

        viewCommands.afterApply(setSubmitButtonTitleCommand);
    }

    /**
     * Wraps the text in a SetAddPhotoButtonTitleCommand and forwards setPriceText to attached
     * views.
     */
    @Override
    public void setPriceText(CharSequence addSomethingTitleString) {
        SetAddPhotoButtonTitleCommand setAddPhotoButtonTitleCommand = new SetAddPhotoButtonTitleCommand(addSomethingTitleString);
        viewCommands.beforeApply(setAddPhotoButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setPriceText(addSomethingTitleString);
        }

        viewCommands.afterApply(setAddPhotoButtonTitleCommand);
    }

    /**
     * Wraps the text in a SetChangePhotoButtonTitleCommand and forwards setLabelText, superseding
     * any queued earlier title.
     */
    @Override
    public void setLabelText(CharSequence changeSomethingTitleString) {
        SetChangePhotoButtonTitleCommand setChangePhotoButtonTitleCommand = new SetChangePhotoButtonTitleCommand(changeSomethingTitleString);
        viewCommands.beforeApply(setChangePhotoButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (EvvoToView view : views) {
            view.setLabelText(changeSomethingTitleString);
        }

        viewCommands.afterApply(setChangePhotoButtonTitleCommand);
    }

    /**
     * Wraps the text in a SetTakingHintCommand and forwards setCommentText to attached views.
     */
    @Override
    public void setCommentText(CharSequence noteText) {
        SetTakingHintCommand setTakingHintCommand = new SetTakingHintCommand(noteText);
        viewCommands.beforeApply(setTakingHintCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setCommentText(noteText);
        }

        viewCommands.afterApply(setTakingHintCommand);
    }

    /**
     * Wraps the File in a SetPhotoCommand and forwards shareFile. The same File reference is kept
     * in the queue for replay.
     */
    @Override
    public void shareFile(File file) {
        SetPhotoCommand setPhotoCommand = new SetPhotoCommand(file);
        viewCommands.beforeApply(setPhotoCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.shareFile(file);
        }

        viewCommands.afterApply(setPhotoCommand);
    }

    /**
     * Wraps the text in a one-shot SetTakingCommand and forwards setHintText to attached views.
     */
    @Override
    public void setHintText(CharSequence noteText) {
        SetTakingCommand setTakingCommand = new SetTakingCommand(noteText);
        viewCommands.beforeApply(setTakingCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setHintText(noteText);
        }

        // Under OneExecutionStateStrategy this afterApply takes the command out of the queue. When
        // no view was attached, the early return skips this step, so the command waits for the
        // next view.
        viewCommands.afterApply(setTakingCommand);
    }

    /**
     * Wraps the flag in a SetReuploadButtonVisibleCommand and forwards setLoading. Only the last
     * flag value is replayed.
     */
    @Override
    public void setLoading(boolean isLoading) {
        SetReuploadButtonVisibleCommand setReuploadButtonVisibleCommand = new SetReuploadButtonVisibleCommand(isLoading);
        viewCommands.beforeApply(setReuploadButtonVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (EvvoToView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(setReuploadButtonVisibleCommand);
    }

    /**
     * Wraps the flag in a SetUploadButtonVisibleCommand and forwards setButtonEnabled to attached
     * views.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        SetUploadButtonVisibleCommand setUploadButtonVisibleCommand = new SetUploadButtonVisibleCommand(enabled);
        viewCommands.beforeApply(setUploadButtonVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (EvvoToView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(setUploadButtonVisibleCommand);
    }

    /**
     * Bundles the error reason, title and message into a one-shot ShowSubmitErrorCommand and
     * forwards showAddressOnMap.
     */
    @Override
    public void showAddressOnMap(CheckInError reason, CharSequence title, CharSequence message) {
        ShowSubmitErrorCommand showSubmitErrorCommand = new ShowSubmitErrorCommand(reason, title, message);
        viewCommands.beforeApply(showSubmitErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.showAddressOnMap(reason, title, message);
        }

        // Removes the one-shot command after delivery, so rotating or re-attaching a view does not
        // show the same error again.
        viewCommands.afterApply(showSubmitErrorCommand);
    }

    /**
     * Wraps the formatter in a SetCurrencyFormatCommand and forwards setCurrencyFormat, so late
     * views receive the most recent formatter.
     */
    @Override
    public void setCurrencyFormat(CurrencyFormatUtils currencyFormat) {
        SetCurrencyFormatCommand setTakingCurrencyFormatCommand = new SetCurrencyFormatCommand(currencyFormat);
        viewCommands.beforeApply(setTakingCurrencyFormatCommand);

        if (hasNotView()) {
            return;
        }

        for(EvvoToView view : views) {
            view.setCurrencyFormat(currencyFormat);
        }

        // Keeps the formatter command queued after delivery so that views attaching later still
        // get a formatter.
        viewCommands.afterApply(setTakingCurrencyFormatCommand);
    }
}
