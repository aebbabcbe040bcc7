/*
 * Records AuthorizationFlowView commands so they can be replayed. Each call stores a command,
 * forwards it to every attached view, then lets the strategy finish. With no view attached, the
 * command is kept for when a view attaches.
 */
package com.zenberel.delivery.ui.authorization;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AuthorizationFlowViewState extends MvpViewState<AuthorizationFlowView> implements AuthorizationFlowView {

    /**
     * Despite its name and tag, apply replays showNumberScreen.
     */
    public class HideInitialLoadingProgressCommand extends ViewCommand<AuthorizationFlowView> {
        HideInitialLoadingProgressCommand() {
            // AddToEndSingleStrategy keeps only the latest command of this class, so repeated
            // calls replay just once.
            super("hideInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationFlowView mvpView) {
            mvpView.showNumberScreen();
        }
    }

    @Override
    public void showNumberScreen() {
        HideInitialLoadingProgressCommand command = new HideInitialLoadingProgressCommand();
        // Recorded before the view check, so the command survives when no view is attached.
        viewCommands.beforeApply(command);

        // With no views, the call stops after recording, and the command is applied when a view
        // attaches later.
        if (hasNotView()) return;

        for (AuthorizationFlowView v : views) {
            v.showNumberScreen();
        }

        // Runs only when views existed, and gives the strategy its after-apply step.
        viewCommands.afterApply(command);
    }

    /**
     * Despite its name and tag, apply replays showCodeScreen.
     */
    public class ShowInitialLoadingProgressCommand extends ViewCommand<AuthorizationFlowView> {
        ShowInitialLoadingProgressCommand() {
            // This class differs from the number-screen command, so both can sit in the stored
            // queue at once and replay in the order they were added.
            super("showInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationFlowView mvpView) {
            mvpView.showCodeScreen();
        }
    }

    @Override
    public void showCodeScreen() {
        ShowInitialLoadingProgressCommand command = new ShowInitialLoadingProgressCommand();
        // Follows the same record, forward, then after-apply order as showNumberScreen.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthorizationFlowView v : views) {
            v.showCodeScreen();
        }

        viewCommands.afterApply(command);
    }
}
