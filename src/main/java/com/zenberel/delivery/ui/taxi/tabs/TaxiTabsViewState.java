/*
 * Records the three TaxiTabsView calls in Moxy's view state and forwards them. Each call is
 * wrapped in a command, queued through viewCommands and applied to every attached view, so a view
 * that attaches later can be brought up to date from the queue. All three commands use
 * AddToEndSingleStrategy, which keeps only the newest command of each kind.
 */
package com.zenberel.delivery.ui.taxi.tabs;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TaxiTabsViewState extends MvpViewState<TaxiTabsView> implements TaxiTabsView {
    @Override
    public void showTitle(CharSequence title) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);
        // With no view attached, the method returns after queuing and skips afterApply. The queued
        // command is replayed through apply() once a view attaches.
        if (hasNotView()) return;
        for (TaxiTabsView view : views) {
            view.showTitle(title);
        }
        viewCommands.afterApply(command);
    }

    public class SetScreenTitleCommand extends ViewCommand<TaxiTabsView> {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TaxiTabsView mvpView) {
            mvpView.showTitle(title);
        }
    }

    @Override
    public void showBadge(CharSequence title, boolean show) {
        // For example, showBadge("3", true) with no view stores a command whose apply later calls
        // showBadge("3", true) on the newly attached view.
        SetActiveOrdersPageTabTitleCommand command = new SetActiveOrdersPageTabTitleCommand(title, show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TaxiTabsView view : views) {
            view.showBadge(title, show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the text and the visibility flag together, so a replay restores both at once.
     */
    public class SetActiveOrdersPageTabTitleCommand extends ViewCommand<TaxiTabsView> {
        public final CharSequence title;
        public final boolean visible;

        SetActiveOrdersPageTabTitleCommand(CharSequence title, boolean visible) {
            super("setActiveOrdersPageTabTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.visible = visible;
        }

        @Override
        public void apply(TaxiTabsView mvpView) {
            mvpView.showBadge(title, visible);
        }
    }

    @Override
    public void selectTab(int page) {
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TaxiTabsView view : views) {
            view.selectTab(page);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the page index as given; no range check happens here or in apply().
     */
    public class SetCurrentPageCommand extends ViewCommand<TaxiTabsView> {
        public final int page;

        SetCurrentPageCommand(int page) {
            super("setCurrentPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(TaxiTabsView mvpView) {
            mvpView.selectTab(page);
        }
    }
}
