/*
 * Moxy view state for the registration-failed screen that records each view call as a command and
 * forwards it to attached views. Each method first hands its command to viewCommands.beforeApply,
 * returns early if no view is attached, and otherwise calls the same method on every attached view
 * before afterApply. Both commands use AddToEndSingleStrategy, so the queue holds at most one of
 * each class and a view attaching later is replayed the newest one.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationFailedViewState extends MvpViewState<RegistrationFailedView> implements RegistrationFailedView {
    public class OpenOrdersCommand extends ViewCommand<RegistrationFailedView> {
        OpenOrdersCommand() {
            super("openOrders", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationFailedView mvpView) {
            mvpView.navigateToOrders();
        }
    }

    public class ShowLogoutConfirmationScreenCommand extends ViewCommand<RegistrationFailedView> {
        ShowLogoutConfirmationScreenCommand() {
            super("showLogoutConfirmationScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationFailedView mvpView) {
            mvpView.showLogoutConfirmation();
        }
    }

    @Override
    public void showLogoutConfirmation() {
        ViewCommand<RegistrationFailedView> command = new ShowLogoutConfirmationScreenCommand();
        viewCommands.beforeApply(command);

        // The command is already queued by this point, so returning early still lets a view that
        // attaches later receive it.
        if (hasNotView()) {
            return;
        }

        for (RegistrationFailedView view : views) {
            view.showLogoutConfirmation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToOrders() {
        ViewCommand<RegistrationFailedView> command = new OpenOrdersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationFailedView view : views) {
            view.navigateToOrders();
        }

        viewCommands.afterApply(command);
    }
}
