/*
 * A Moxy view state for SelectCountryListView. displayCountries wraps the list in a
 * DisplayCountriesCommand, records it with beforeApply, passes it to each attached view, and then
 * calls afterApply. Under AddToEndSingleStrategy only the most recent list stays queued, so a view
 * attaching later receives just that one.
 */
package com.zenberel.delivery.ui.country.list;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectCountryListViewState extends MvpViewState
        implements SelectCountryListView {
    @Override
    public void displayCountries(List countries) {
        DisplayCountriesCommand displayCountriesCommand = new DisplayCountriesCommand(countries);
        viewCommands.beforeApply(displayCountriesCommand);

        // With no view attached, afterApply is skipped and the command waits in the queue for the
        // next view to attach.
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            SelectCountryListView view = (SelectCountryListView) iterator.next();
            view.displayCountries(countries);
        }

        viewCommands.afterApply(displayCountriesCommand);
    }

    public class DisplayCountriesCommand extends ViewCommand {
        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show up
         * when the command is replayed.
         */
        public final List countries;

        DisplayCountriesCommand(List countries) {
            super("displayCountries", AddToEndSingleStrategy.class);
            this.countries = countries;
        }

        public void applyTo(SelectCountryListView view) {
            view.displayCountries(this.countries);
        }

        @Override
        public void apply(MvpView view) {
            applyTo((SelectCountryListView) view);
        }
    }
}
