/*
 * Records and forwards the showCountries call for Moxy. The call is wrapped in a command, queued
 * through the view command strategy, then delivered to every attached view. When no view is
 * attached, the method returns after queueing, so the queued command can later be replayed through
 * apply.
 */
package com.zenberel.delivery.ui.country.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.zenberel.delivery.ui.country.list.items.country.CountryItem;

public class SelectCountryListViewState extends
    MvpViewState<SelectCountryListView> implements
    SelectCountryListView {
    @Override
    public void showCountries(List<CountryItem> countries) {
        SelectCountryListViewState.DisplayCountriesCommand command
            = new SelectCountryListViewState.DisplayCountriesCommand(countries);
        // Queueing happens before the view check, so the list is kept even while no view is
        // attached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SelectCountryListView view : this.views) {
            view.showCountries(countries);
        }
        this.viewCommands.afterApply(command);
    }

    public class DisplayCountriesCommand extends ViewCommand<SelectCountryListView> {
        public final List<CountryItem> countries;

        DisplayCountriesCommand(List<CountryItem> countries) {
            // AddToEndSingleStrategy removes any earlier queued command of this kind, so a view
            // that attaches later receives only the newest list.
            super("displayCountries", AddToEndSingleStrategy.class);
            this.countries = countries;
        }

        @Override
        public void apply(SelectCountryListView view) {
            view.showCountries(countries);
        }
    }
}
