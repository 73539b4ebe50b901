/*
 * A Moxy view state for SelectLanguageView, with seven methods that share one pattern. Each wraps
 * its argument in a command, records it with beforeApply, calls the same method on every attached
 * view, and then calls afterApply. Every command uses AddToEndSingleStrategy, so the queue holds
 * at most the latest command of each kind, placed at the end. For example,
 * setConfirmButtonEnabled(true), then displayLanguages(list), then setConfirmButtonEnabled(false)
 * leaves displayLanguages followed by setConfirmButtonEnabled(false). That queue is replayed in
 * order to a view that attaches later.
 */
package com.zenberel.delivery.ui.country.language;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.model.country.Language;

public class SelectLanguageViewState extends MvpViewState
        implements SelectLanguageView {
    @Override
    public void setConfirmButtonEnabled(boolean enabled) {
        SetConfirmButtonEnabledCommand setConfirmButtonEnabledCommand =
                new SetConfirmButtonEnabledCommand(enabled);
        // beforeApply runs before the attach check, so the command is recorded even when no view
        // is attached yet.
        viewCommands.beforeApply(setConfirmButtonEnabledCommand);

        // With no views attached, the method returns without afterApply, and the queued command
        // reaches a view only once one attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same boolean; iteration follows the views collection's
        // own order.
        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.setConfirmButtonEnabled(enabled);
        }

        viewCommands.afterApply(setConfirmButtonEnabledCommand);
    }

    /**
     * The interface names this parameter country. It is the same Language argument, and the
     * command stores it under the name language.
     */
    @Override
    public void setConfirmButtonTitle(Language language) {
        SetConfirmButtonTitleCommand setConfirmButtonTitleCommand =
                new SetConfirmButtonTitleCommand(language);
        viewCommands.beforeApply(setConfirmButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.setConfirmButtonTitle(language);
        }

        viewCommands.afterApply(setConfirmButtonTitleCommand);
    }

    /**
     * The setConfirmProgressVisible and setConfirmButtonEnabled commands are separate kinds, so
     * the queue can hold one of each. For example, progress true followed by enabled false leaves
     * both queued.
     */
    @Override
    public void setConfirmProgressVisible(boolean progressVisible) {
        SetConfirmProgressVisibleCommand setConfirmProgressVisibleCommand =
                new SetConfirmProgressVisibleCommand(progressVisible);
        viewCommands.beforeApply(setConfirmProgressVisibleCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.setConfirmProgressVisible(progressVisible);
        }

        viewCommands.afterApply(setConfirmProgressVisibleCommand);
    }

    /**
     * The raw List is stored in the command by reference, with no copy made here. Changing that
     * list after the call changes what a view attaching later receives on replay.
     */
    @Override
    public void displayLanguages(List languages) {
        DisplayLanguagesCommand displayLanguagesCommand = new DisplayLanguagesCommand(languages);
        viewCommands.beforeApply(displayLanguagesCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.displayLanguages(languages);
        }

        viewCommands.afterApply(displayLanguagesCommand);
    }

    /**
     * The parameter is named error but is a Language. Because of AddToEndSingleStrategy, the
     * latest showError stays queued, so a view that attaches later, for example after being
     * recreated, is shown that error again.
     */
    @Override
    public void showError(Language error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The latest Language passed here is replayed as the title to a view attaching later; any
     * earlier title command is dropped from the queue.
     */
    @Override
    public void setScreenTitle(Language language) {
        SetScreenTitleCommand setScreenTitleCommand = new SetScreenTitleCommand(language);
        viewCommands.beforeApply(setScreenTitleCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.setScreenTitle(language);
        }

        viewCommands.afterApply(setScreenTitleCommand);
    }

    /**
     * Visibility is a separate command kind from the enabled state, so hiding the button does not
     * replace a queued setConfirmButtonEnabled.
     */
    @Override
    public void setConfirmButtonVisible(boolean visible) {
        SetConfirmButtonVisibleCommand setConfirmButtonVisibleCommand =
                new SetConfirmButtonVisibleCommand(visible);
        viewCommands.beforeApply(setConfirmButtonVisibleCommand);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectLanguageView view = (SelectLanguageView) iterator.next();
            view.setConfirmButtonVisible(visible);
        }

        viewCommands.afterApply(setConfirmButtonVisibleCommand);
    }

    /**
     * Each command class below keeps its argument in a public final field so it can be replayed.
     * apply casts the MvpView, so replaying it on a view that is not a SelectLanguageView throws
     * ClassCastException.
     */
    public class SetScreenTitleCommand extends ViewCommand {
        public final Language language;

        SetScreenTitleCommand(Language language) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.language = language;
        }

        public void applyTo(SelectLanguageView view) {
            view.setScreenTitle(this.language);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    public class SetConfirmButtonTitleCommand extends ViewCommand {
        public final Language language;

        SetConfirmButtonTitleCommand(Language language) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.language = language;
        }

        public void applyTo(SelectLanguageView view) {
            view.setConfirmButtonTitle(this.language);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    /**
     * Holds the List exactly as passed to displayLanguages. The LanguageViewItem element type
     * declared by the interface is not checked here.
     */
    public class DisplayLanguagesCommand extends ViewCommand {
        public final List languages;

        DisplayLanguagesCommand(List languages) {
            super("displayLanguages", AddToEndSingleStrategy.class);
            this.languages = languages;
        }

        public void applyTo(SelectLanguageView view) {
            view.displayLanguages(this.languages);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    public class SetConfirmButtonVisibleCommand extends ViewCommand {
        public final boolean visible;

        SetConfirmButtonVisibleCommand(boolean visible) {
            super("setConfirmButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void applyTo(SelectLanguageView view) {
            view.setConfirmButtonVisible(this.visible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    public class SetConfirmButtonEnabledCommand extends ViewCommand {
        public final boolean enabled;

        SetConfirmButtonEnabledCommand(boolean enabled) {
            super("setConfirmButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void applyTo(SelectLanguageView view) {
            view.setConfirmButtonEnabled(this.enabled);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    public class SetConfirmProgressVisibleCommand extends ViewCommand {
        public final boolean progressVisible;

        SetConfirmProgressVisibleCommand(boolean progressVisible) {
            super("setConfirmProgressVisible", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        public void applyTo(SelectLanguageView view) {
            view.setConfirmProgressVisible(this.progressVisible);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }

    /**
     * The language field carries the Language that was given to showError, and applyTo passes it
     * back unchanged.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Language language;

        ShowErrorCommand(Language language) {
            super("showError", AddToEndSingleStrategy.class);
            this.language = language;
        }

        public void applyTo(SelectLanguageView view) {
            view.showError(this.language);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectLanguageView) view);
        }
    }
}
