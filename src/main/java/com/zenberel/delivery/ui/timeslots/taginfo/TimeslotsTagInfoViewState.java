/*
 * Moxy view state that records each TimeslotsTagInfoView call as a command and forwards it to
 * every attached view. Each method registers its command with viewCommands first, returns early if
 * no view is attached, and otherwise calls the views and then afterApply. Both commands use
 * AddToEndSingleStrategy, so only the newest command of each kind is kept and replayed to views
 * that attach later.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TimeslotsTagInfoViewState extends MvpViewState<TimeslotsTagInfoView> implements TimeslotsTagInfoView {
    @Override
    public void showItems(List items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        // Returning here skips afterApply, so the recorded command stays queued and reaches the
        // next view that attaches.
        if (hasNotView()) return;

        for (TimeslotsTagInfoView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }


    /**
     * Keeps the list reference passed by the caller and hands that same list to each view on
     * replay.
     */
    public class ShowItemsCommand extends ViewCommand<TimeslotsTagInfoView> {
        public final List items;

        ShowItemsCommand(List items) {
            super("show", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TimeslotsTagInfoView mvpView) {
            mvpView.showItems(items);
        }
    }
    @Override
    public void showButtonTitle(String buttonTitle) {
        ShowButtonTitleCommand showButtonTitleCommand = new ShowButtonTitleCommand(buttonTitle);
        viewCommands.beforeApply(showButtonTitleCommand);

        if (hasNotView()) return;

        for (TimeslotsTagInfoView view : views) {
            view.showButtonTitle(buttonTitle);
        }

        viewCommands.afterApply(showButtonTitleCommand);
    }


    public class ShowButtonTitleCommand extends ViewCommand<TimeslotsTagInfoView> {
        public final String buttonTitle;

        ShowButtonTitleCommand(String buttonTitle) {
            super("showButtonTitle", AddToEndSingleStrategy.class);
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(TimeslotsTagInfoView mvpView) {
            mvpView.showButtonTitle(buttonTitle);
        }
    }
}
