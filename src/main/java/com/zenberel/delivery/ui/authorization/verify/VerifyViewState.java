/*
 * Records and forwards every VerifyView call made by the presenter so that a view attaching later
 * receives the queued state. Each method wraps its arguments in a command, queues it through
 * viewCommands.beforeApply, forwards it to each attached view and then calls afterApply. Nine of
 * the eleven commands use AddToEndSingleStrategy, so the queue holds at most the newest of each
 * kind and replays them on attach. showMessage and showCodeSentMessage use
 * OneExecutionStateStrategy and are delivered once, then dropped.
 */
package com.zenberel.delivery.ui.authorization.verify;

import otp.OneTimePasswordValue;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link VerifyView}.
 */
public class VerifyViewState extends MvpViewState<VerifyView> implements VerifyView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Queuing comes first so that a call made while no view is attached is not lost.
        // AddToEndSingleStrategy also removes any earlier ShowLoadingCommand, so repeated calls
        // leave one.
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued for Moxy to apply on the next attach,
        // and afterApply is not reached.
        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(isEnabled);
        // Only the newest flag survives in the queue: setSubmitEnabled(false) then
        // setSubmitEnabled(true) leaves one command holding true, which a new view receives on
        // attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.setSubmitEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is AddToEndSingle, so after running it stays queued and is applied again to
        // any view that attaches later.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        // The number string is kept in the queue and replayed to a newly attached view.
        ShowPhoneNumberCommand command = new ShowPhoneNumberCommand(phoneNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showPhoneNumber(phoneNumber);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // showError is AddToEndSingle, so the newest error text stays queued and is reapplied to
        // views that attach later.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close is AddToEndSingle too, so it stays in the queue after running, and a view
        // attaching later also receives close.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showState(OneTimePasswordValue.Entered state) {
        // The command stores the reference to the Entered state it was given and replays it to
        // later views; only the newest showState is kept.
        ShowStateCommand command = new ShowStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // showMessage uses OneExecutionStateStrategy: when views are attached, afterApply removes
        // the command after they show it, so the message is not repeated on re-attach. If no view
        // is attached, it waits and is shown once on the next attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showMessage(message);
        }

        // For one-execution commands this is the step that drops them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSentMessage(String message) {
        // Queued the same way as showMessage, so a code-sent notice is delivered once, either now
        // or on the next attach.
        ShowCodeSentMessageCommand command = new ShowCodeSentMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showCodeSentMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showResendTimer() {
        ShowResendTimerCommand command = new ShowResendTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.showResendTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearCodeInput() {
        // Because clearCodeInput is AddToEndSingle, the clear is replayed to each view that
        // attaches later, in queue order with the other kept commands.
        ClearCodeInputCommand command = new ClearCodeInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VerifyView view : views) {
            view.clearCodeInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class holds a call's arguments in final fields; apply repeats the call on one
     * view when the queue is replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<VerifyView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerifyView view) {
            view.showLoading();
        }
    }

    public class SetSubmitEnabledCommand extends ViewCommand<VerifyView> {
        public final boolean isEnabled;

        SetSubmitEnabledCommand(boolean isEnabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(VerifyView view) {
            view.setSubmitEnabled(isEnabled);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<VerifyView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerifyView view) {
            view.hideKeyboard();
        }
    }

    public class ShowPhoneNumberCommand extends ViewCommand<VerifyView> {
        public final String phoneNumber;

        ShowPhoneNumberCommand(String phoneNumber) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(VerifyView view) {
            view.showPhoneNumber(phoneNumber);
        }
    }

    public class ShowErrorCommand extends ViewCommand<VerifyView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(VerifyView view) {
            view.showError(errorMessage);
        }
    }

    public class CloseCommand extends ViewCommand<VerifyView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerifyView view) {
            view.close();
        }
    }

    public class ShowStateCommand extends ViewCommand<VerifyView> {
        public final OneTimePasswordValue.Entered state;

        ShowStateCommand(OneTimePasswordValue.Entered state) {
            super("showState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(VerifyView view) {
            view.showState(state);
        }
    }

    public class ShowMessageCommand extends ViewCommand<VerifyView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyView view) {
            view.showMessage(message);
        }
    }

    public class ShowCodeSentMessageCommand extends ViewCommand<VerifyView> {
        public final String message;

        ShowCodeSentMessageCommand(String message) {
            super("showCodeSentMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyView view) {
            view.showCodeSentMessage(message);
        }
    }

    public class ShowResendTimerCommand extends ViewCommand<VerifyView> {
        ShowResendTimerCommand() {
            super("showResendTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerifyView view) {
            view.showResendTimer();
        }
    }

    public class ClearCodeInputCommand extends ViewCommand<VerifyView> {
        ClearCodeInputCommand() {
            super("clearCodeInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerifyView view) {
            view.clearCodeInput();
        }
    }
}
