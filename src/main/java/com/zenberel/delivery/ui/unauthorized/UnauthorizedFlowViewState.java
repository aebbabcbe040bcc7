/*
 * Moxy view state that stands between the presenter and the attached UnauthorizedFlowView
 * instances. Each override wraps the call in a command and records it with
 * viewCommands.beforeApply. It then forwards the call to every attached view and finally calls
 * afterApply. With no view attached it returns right after recording, so the command waits in the
 * queue for a view to attach. All four commands use OneExecutionStateStrategy, so each is
 * delivered once instead of being replayed on every reattach.
 */
package com.zenberel.delivery.ui.unauthorized;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UnauthorizedFlowViewState extends MvpViewState<UnauthorizedFlowView> implements UnauthorizedFlowView {

    @Override
    public void openOrders() {
        OpenOrdersScreenCommand  command= new OpenOrdersScreenCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the queued command stays in place and is applied to
        // the next view that attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        for (UnauthorizedFlowView view : views) {
            view.openOrders();
        }

        // Under the one-execution strategy, afterApply drops the command from the queue once the
        // attached views have received it, so a later reattach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void restartActivity() {
        RestartUnauthorizedScreenCommand  command= new RestartUnauthorizedScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UnauthorizedFlowView view : views) {
            view.restartActivity();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openProfile() {
        OpenProfileScreenCommand  command= new OpenProfileScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UnauthorizedFlowView view : views) {
            view.openProfile();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(CharSequence title, CharSequence message) {
        // The command captures title and message so that a deferred delivery shows the same alert
        // text the presenter asked for.
        OpenLoggedOutByAnotherDeviceWarningCommand  command= new OpenLoggedOutByAnotherDeviceWarningCommand(
                title,
                message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UnauthorizedFlowView view : views) {
            view.showAlert(title, message);
        }

        viewCommands.afterApply(command);
    }


    /**
     * apply is what the command queue runs when it delivers to a view attached later. It makes the
     * same view call as the direct path in the matching override above.
     */
    public class OpenOrdersScreenCommand extends ViewCommand<UnauthorizedFlowView> {

        OpenOrdersScreenCommand() {
            super("openOrdersScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedFlowView view) {
            view.openOrders();
        }
    }

    public class OpenProfileScreenCommand extends ViewCommand<UnauthorizedFlowView> {

        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedFlowView view) {
            view.openProfile();
        }
    }

    public class RestartUnauthorizedScreenCommand extends ViewCommand<UnauthorizedFlowView> {

        RestartUnauthorizedScreenCommand() {
            super("restartUnauthorizedScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedFlowView view) {
            view.restartActivity();
        }
    }

    public class OpenLoggedOutByAnotherDeviceWarningCommand extends ViewCommand<UnauthorizedFlowView> {
        public final CharSequence title;
        public final CharSequence message;

        OpenLoggedOutByAnotherDeviceWarningCommand(CharSequence title, CharSequence message) {
            super("openLoggedOutByAnotherDeviceWarning", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(UnauthorizedFlowView view) {
            view.showAlert(title, message);
        }
    }
}
