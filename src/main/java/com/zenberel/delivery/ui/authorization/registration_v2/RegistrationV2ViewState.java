/*
 * Stands between the presenter and its registration views: each call becomes a command that is
 * queued in viewCommands and then run on each attached view. All six methods keep one order: build
 * the command, let its strategy update the queue, stop if no view is attached, call the views,
 * then let the strategy finish. Moxy replays the queue when a view attaches, so progress and step
 * commands come back after recreation, while error dialogs and keyboard hiding run once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link RegistrationV2View}.
 */
public class RegistrationV2ViewState extends MvpViewState<RegistrationV2View> implements RegistrationV2View {

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // The queue is updated before any view is reached, so the command is kept even when the
        // method returns on the next line.
        viewCommands.beforeApply(command);

        // No attached view: the command waits in the queue and runs when a view attaches.
        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.hideProgress();
        }

        // OneExecutionStateStrategy removes a command here once it has run; AddToEndSingleStrategy
        // leaves it queued for the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // AddToEndSingleStrategy drops only an earlier command of the same class, so showProgress,
        // hideProgress, showProgress leaves hide then show queued, and a replay ends with progress
        // shown.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String title, String errorMessage) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, errorMessage);
        // One execution: with no view the dialog waits for the next attach; once shown, afterApply
        // removes it, so a recreated view does not show it again.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.showErrorDialog(title, errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearCurrentStep() {
        ClearCurrentStepCommand command = new ClearCurrentStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.clearCurrentStep();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void restartCurrentStep() {
        RestartCurrentStepCommand command = new RestartCurrentStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.restartCurrentStep();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2View view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<RegistrationV2View> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<RegistrationV2View> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.showProgress();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<RegistrationV2View> {
        /**
         * The texts travel with the command so a delayed run shows the same dialog.
         */
        public final String title;
        public final String errorMessage;

        ShowErrorDialogCommand(String title, String errorMessage) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.showErrorDialog(title, errorMessage);
        }
    }

    public class ClearCurrentStepCommand extends ViewCommand<RegistrationV2View> {
        ClearCurrentStepCommand() {
            super("clearCurrentStep", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.clearCurrentStep();
        }
    }

    public class RestartCurrentStepCommand extends ViewCommand<RegistrationV2View> {
        RestartCurrentStepCommand() {
            super("restartCurrentStep", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.restartCurrentStep();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<RegistrationV2View> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationV2View view) {
            view.hideKeyboard();
        }
    }
}
