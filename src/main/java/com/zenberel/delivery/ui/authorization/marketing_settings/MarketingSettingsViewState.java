/*
 * Moxy view state for the marketing settings screen that queues each view call as a command object
 * holding its argument, then forwards the call to any attached views. Queuing happens before the
 * attached-view check, so calls made while no view is attached are kept and replayed to the next
 * view that attaches. Each command uses AddToEndSingleStrategy, so only the latest call of each
 * command type is kept.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MarketingSettingsViewState extends MvpViewState<MarketingSettingsView> implements MarketingSettingsView {
    @Override
    public void setMarketingNotificationsCheckboxChecked(boolean checked) {
        SetMarketingNotificationsCheckboxCheckedCommand setMarketingNotificationsCheckboxCheckedCommand
                = new SetMarketingNotificationsCheckboxCheckedCommand(checked);
        // Recorded first so the value survives detachment. For example, calling with true and then
        // false while detached keeps only the false command, so the next attached view shows the
        // box unchecked.
        viewCommands.beforeApply(setMarketingNotificationsCheckboxCheckedCommand);

        if(hasNotView()) {
            return;
        }

        for(MarketingSettingsView v : views) {
            v.setMarketingNotificationsCheckboxChecked(checked);
        }
        viewCommands.afterApply(setMarketingNotificationsCheckboxCheckedCommand);
    }


    public class SetMarketingNotificationsCheckboxCheckedCommand extends ViewCommand<MarketingSettingsView> {
        /**
         * Final field that captures the argument, so apply() replays the exact value from the
         * original call.
         */
        public final boolean checked;
        SetMarketingNotificationsCheckboxCheckedCommand(boolean checked) {
            super("setMarketingNotificationsCheckboxChecked", AddToEndSingleStrategy.class);
            this.checked = checked;

        }

        @Override
        public void apply(MarketingSettingsView mvpView) {
            mvpView.setMarketingNotificationsCheckboxChecked(checked);
        }
    }

    @Override
    public void setDescription(String description) {
        SetDescriptionCommand setDescriptionCommand
                = new SetDescriptionCommand(description);
        viewCommands.beforeApply(setDescriptionCommand);

        // With no view attached, the method returns right after queuing and afterApply is skipped.
        if(hasNotView()) {
            return;
        }

        for(MarketingSettingsView v : views) {
            v.setDescription(description);
        }
        viewCommands.afterApply(setDescriptionCommand);
    }


    public class SetDescriptionCommand extends ViewCommand<MarketingSettingsView> {
        public final String description;
        SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;

        }

        @Override
        public void apply(MarketingSettingsView mvpView) {
            mvpView.setDescription(description);
        }
    }

    @Override
    public void setScreenTitle(String title) {
        SetScreenTitleCommand setScreenTitleCommand
                = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(setScreenTitleCommand);

        if(hasNotView()) {
            return;
        }

        for(MarketingSettingsView v : views) {
            v.setScreenTitle(title);
        }
        viewCommands.afterApply(setScreenTitleCommand);
    }


    /**
     * This command and SetMarketingNotificationsCheckboxTitleCommand both hold a title but are
     * distinct types, so setting one never drops the other from the queue.
     */
    public class SetScreenTitleCommand extends ViewCommand<MarketingSettingsView> {
        public final String title;
        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;

        }

        @Override
        public void apply(MarketingSettingsView mvpView) {
            // Moxy calls this when replaying to a newly attached view, passing the stored title.
            mvpView.setScreenTitle(title);
        }
    }

    @Override
    public void setMarketingNotificationsCheckboxTitle(String title) {
        SetMarketingNotificationsCheckboxTitleCommand setMarketingNotificationsCheckboxTitleCommand
                = new SetMarketingNotificationsCheckboxTitleCommand(title);
        viewCommands.beforeApply(setMarketingNotificationsCheckboxTitleCommand);

        if(hasNotView()) {
            return;
        }

        for(MarketingSettingsView v : views) {
            v.setMarketingNotificationsCheckboxTitle(title);
        }
        // Reached only when at least one view was updated directly.
        viewCommands.afterApply(setMarketingNotificationsCheckboxTitleCommand);
    }


    public class SetMarketingNotificationsCheckboxTitleCommand extends ViewCommand<MarketingSettingsView> {
        public final String title;
        SetMarketingNotificationsCheckboxTitleCommand(String title) {
            super("setMarketingNotificationsCheckboxTitle", AddToEndSingleStrategy.class);
            this.title = title;

        }

        @Override
        public void apply(MarketingSettingsView mvpView) {
            mvpView.setMarketingNotificationsCheckboxTitle(title);
        }
    }
}
