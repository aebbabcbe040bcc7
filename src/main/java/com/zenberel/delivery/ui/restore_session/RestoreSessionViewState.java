/*
 * Moxy view state that records each RestoreSessionView call as a command and forwards it to every
 * attached view, so a view that attaches later gets the calls replayed. Both commands use
 * AddToEndSingleStrategy, which keeps only the newest command of the same class in the queue, so
 * one error and one loading command can be queued at once.
 */
package com.zenberel.delivery.ui.restore_session;

import java.util.Locale;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RestoreSessionViewState extends MvpViewState<RestoreSessionView> implements RestoreSessionView {

    @Override
    public void showError(Locale locale) {
        DisplayErrorInterfaceCommand command = new DisplayErrorInterfaceCommand(locale);
        // The command is queued before the view check, so with no view attached it is kept for
        // replay on attach instead of being lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RestoreSessionView view : views) {
            view.showError(locale);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the locale so the same showError call can be replayed to a view that attaches later.
     */
    public class DisplayErrorInterfaceCommand extends ViewCommand<RestoreSessionView> {
        public final Locale locale;

        DisplayErrorInterfaceCommand(Locale locale) {
            super("displayErrorInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView mvpView) {
            mvpView.showError(locale);
        }
    }

    @Override
    public void showLoading(Locale locale) {
        DisplayLoadingInterfaceCommand command = new DisplayLoadingInterfaceCommand(locale);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RestoreSessionView view : views) {
            view.showLoading(locale);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayLoadingInterfaceCommand extends ViewCommand<RestoreSessionView> {
        public final Locale locale;

        DisplayLoadingInterfaceCommand(Locale locale) {
            super("displayLoadingInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView mvpView) {
            mvpView.showLoading(locale);
        }
    }
}
