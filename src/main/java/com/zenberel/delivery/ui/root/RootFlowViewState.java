/*
 * Moxy view state for RootFlowView: each of its three calls is wrapped in a command, queued, then
 * forwarded to every attached view. All three commands use OneExecutionStateStrategy, so each call
 * is delivered once. It runs now if a view is attached, or it waits in the queue and runs on the
 * next attach, and afterApply then drops it so it is not replayed again.
 */
package com.zenberel.delivery.ui.root;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RootFlowViewState extends MvpViewState<RootFlowView> implements RootFlowView {

    @Override
    public void showInviteFriendsDialog() {
        ShowInviteFriendsDialogCommand command = new ShowInviteFriendsDialogCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the queued command in place, which is what lets it
        // run when a view attaches later.
        if (hasNotView()) {
            return;
        }

        for (RootFlowView view : views) {
            view.showInviteFriendsDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; replaying it just calls showInviteFriendsDialog on the view.
     */
    public class ShowInviteFriendsDialogCommand extends ViewCommand<RootFlowView> {
        ShowInviteFriendsDialogCommand() {
            super("showInviteFriendsDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootFlowView mvpView) {
            mvpView.showInviteFriendsDialog();
        }
    }

    @Override
    public void openWaitingPage() {
        ShowWaitingPageCommand command = new ShowWaitingPageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RootFlowView view : views) {
            view.openWaitingPage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the invite command it has no fields, and its one-time strategy keeps the waiting page
     * from opening again on a later re-attach.
     */
    public class ShowWaitingPageCommand extends ViewCommand<RootFlowView> {
        ShowWaitingPageCommand() {
            super("showWaitingPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RootFlowView mvpView) {
            mvpView.openWaitingPage();
        }
    }

    @Override
    public void showGstWarningDialog(String title, String message, String okButtonTitle, String declineButtonTitle) {
        ShowGstWarningDialogCommand command = new ShowGstWarningDialogCommand(title, message, okButtonTitle, declineButtonTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RootFlowView view : views) {
            view.showGstWarningDialog(title, message, okButtonTitle, declineButtonTitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps all four dialog strings so the warning can be shown unchanged if no view was attached
     * when it was asked for; okButtonTitle and declineButtonTitle are stored as confirmText and
     * cancelText.
     */
    public class ShowGstWarningDialogCommand extends ViewCommand<RootFlowView> {
        public final String title;
        public final String message;
        public final String confirmText;
        public final String cancelText;

        ShowGstWarningDialogCommand(String title, String message, String confirmText, String cancelText) {
            super("showGstWarningDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(RootFlowView mvpView) {
            mvpView.showGstWarningDialog(title, message, confirmText, cancelText);
        }
    }
}
