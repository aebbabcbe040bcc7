/*
 * Relays calls from the banned-screen presenter to every attached BannedView, and saves each call
 * as a command so views that attach later still receive it. Each method builds its command, passes
 * it to viewCommands.beforeApply, and returns early if no view is attached; otherwise it forwards
 * the call to each view and then calls afterApply. Navigation, web-view, chat and log-out dialog
 * calls use OneExecutionStateStrategy, so each runs once and then leaves the queue. The
 * continue-button flag and the item list use AddToEndSingleStrategy, so the newest value of each
 * is kept and applied again whenever a view attaches.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.AdapterItem;

public class BannedViewState extends MvpViewState<BannedView> implements BannedView {
    public class OpenRootScreenCommand extends ViewCommand<BannedView> {
        OpenRootScreenCommand() {
            // The tag reads openRootScreen while apply calls navigateToOrders; the tag is only the
            // command's label.
            super("openRootScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.navigateToOrders();
        }
    }

    @Override
    public void navigateToOrders() {
        OpenRootScreenCommand command = new OpenRootScreenCommand();
        viewCommands.beforeApply(command);

        // With no attached view, afterApply is skipped and the command stays queued.
        // OneExecutionStateStrategy then delivers it to the next view that attaches and removes
        // it.
        if (hasNotView()) return;

        for (BannedView view : views) {
            view.navigateToOrders();
        }

        // Under this strategy afterApply drops the command from the queue, so a view that attaches
        // later does not open the order screen again.
        viewCommands.afterApply(command);
    }

    public class OpenTopUpInstructionCommand extends ViewCommand<BannedView> {
        public final String url;

        OpenTopUpInstructionCommand(String url) {
            super("openTopUpInstruction", OneExecutionStateStrategy.class);
            // Stores the address that the web view should open when this command is applied or
            // replayed.
            this.url = url;
        }

        @Override
        public void apply(BannedView view) {
            view.openWebView(url);
        }
    }

    @Override
    public void openWebView(String url) {
        OpenTopUpInstructionCommand command = new OpenTopUpInstructionCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openWebView(url);
        }

        viewCommands.afterApply(command);
    }

    public class OpenTopUpScreenCommand extends ViewCommand<BannedView> {
        OpenTopUpScreenCommand() {
            super("openTopUpScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.openTopUp();
        }
    }

    @Override
    public void openTopUp() {
        // Like the other navigation calls, a top-up request made while detached waits in the queue
        // and fires once on the next attach.
        OpenTopUpScreenCommand command = new OpenTopUpScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openTopUp();
        }

        viewCommands.afterApply(command);
    }

    public class OpenStatisticsScreenCommand extends ViewCommand<BannedView> {
        OpenStatisticsScreenCommand() {
            super("openStatisticsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.openStatistics();
        }
    }

    @Override
    public void openStatistics() {
        OpenStatisticsScreenCommand command = new OpenStatisticsScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openStatistics();
        }

        viewCommands.afterApply(command);
    }

    public class OpenLogInScreenCommand extends ViewCommand<BannedView> {
        OpenLogInScreenCommand() {
            super("openLogInScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.openUnauthorized();
        }
    }

    @Override
    public void openUnauthorized() {
        // Opening the login screen follows the same once-only rule, so it is not repeated when the
        // view is recreated.
        OpenLogInScreenCommand command = new OpenLogInScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openUnauthorized();
        }

        viewCommands.afterApply(command);
    }
    public class OpenChatScreenCommand extends ViewCommand<BannedView> {
        OpenChatScreenCommand() {
            super("openChatScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.openChat();
        }
    }

    @Override
    public void openChat() {
        OpenChatScreenCommand command = new OpenChatScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openChat();
        }

        viewCommands.afterApply(command);
    }

    public class OpenCompletedOrdersScreenCommand extends ViewCommand<BannedView> {
        OpenCompletedOrdersScreenCommand() {
            super("openCompletedOrdersScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView view) {
            view.openCompletedOrders();
        }
    }

    @Override
    public void openCompletedOrders() {
        OpenCompletedOrdersScreenCommand command = new OpenCompletedOrdersScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.openCompletedOrders();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLogOutConfirmationCommand extends ViewCommand<BannedView> {
        /**
         * The four dialog strings are stored as given and passed to the view unchanged.
         */
        public final String title;
        public final String message;
        public final String confirmText;
        public final String cancelText;

        ShowLogOutConfirmationCommand(String title, String message, String confirmText, String cancelText) {
            // A dialog requested while no view is attached is shown once when a view attaches. It
            // is not shown again after the view is recreated, because the strategy has already
            // removed it.
            super("showLogOutConfirmation", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(BannedView view) {
            view.showLogOutConfirmation(title, message, confirmText, cancelText);
        }
    }

    @Override
    public void showLogOutConfirmation(String title, String message, String confirmText, String cancelText) {
        ShowLogOutConfirmationCommand command = new ShowLogOutConfirmationCommand(title, message, confirmText, cancelText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.showLogOutConfirmation(title, message, confirmText, cancelText);
        }

        viewCommands.afterApply(command);
    }

    public class SetContinueButtonVisibleCommand extends ViewCommand<BannedView> {
        public final boolean visible;

        SetContinueButtonVisibleCommand(boolean visible) {
            // For example, setContinueButtonVisible(true) followed by
            // setContinueButtonVisible(false) leaves only the false command queued, so a newly
            // attached view hides the button.
            super("setContinueButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BannedView view) {
            view.setContinueButtonVisible(visible);
        }
    }

    @Override
    public void setContinueButtonVisible(boolean visible) {
        SetContinueButtonVisibleCommand command = new SetContinueButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.setContinueButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetContentItemsCommand extends ViewCommand<BannedView> {
        /**
         * Holds the caller's list reference itself, and replay hands that same list to the view.
         */
        public final List<? extends AdapterItem> items;

        SetContentItemsCommand(List<? extends AdapterItem> items) {
            super("setContentItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BannedView view) {
            view.showItems(items);
        }
    }

    @Override
    public void showItems(List<? extends AdapterItem> items) {
        SetContentItemsCommand command = new SetContentItemsCommand(items);
        // A new item list replaces any earlier one in the queue, so a view that attaches sees only
        // the latest list.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BannedView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }
}
