/*
 * Records and forwards the showCountry call for Moxy. The country is wrapped in a command and
 * queued through beforeApply, then passed to each attached view; when none is attached, the method
 * returns right after queueing. apply replays the same country onto a view that attaches later.
 */
package com.zenberel.delivery.ui.country.root;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.model.country.Country;

public class SelectCountryRootViewState extends
    MvpViewState<SelectCountryRootView> implements
    SelectCountryRootView {
    @Override
    public void showCountry(Country country) {
        SelectCountryRootViewState.ShowSuggestedCountryTextCommand command
            = new SelectCountryRootViewState.ShowSuggestedCountryTextCommand(country);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (SelectCountryRootView view : this.views) {
            view.showCountry(country);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowSuggestedCountryTextCommand extends ViewCommand<SelectCountryRootView> {
        public final Country country;

        ShowSuggestedCountryTextCommand(Country country) {
            // Under AddToEndSingleStrategy a newer command of this kind replaces the queued one,
            // so only the last country is replayed.
            super("showSuggestedCountryText", AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(SelectCountryRootView view) {
            view.showCountry(country);
        }
    }
}
