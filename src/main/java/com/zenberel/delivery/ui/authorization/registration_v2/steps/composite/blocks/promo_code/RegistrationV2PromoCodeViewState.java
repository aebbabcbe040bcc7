/*
 * Stands between the presenter and its promo-code views. Each view method wraps its arguments in a
 * command and records it in the Moxy command queue. It then passes the call to every attached view
 * and lets the command's strategy decide whether the command stays queued. The hint, input type,
 * clear, loading, text and error commands use AddToEndSingleStrategy, so the queue keeps only the
 * newest of each kind and a view that attaches later is brought up to date. showAlert uses
 * OneExecutionStateStrategy, so it is delivered once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link RegistrationV2PromoCodeView}.
 */
public class RegistrationV2PromoCodeViewState extends MvpViewState<RegistrationV2PromoCodeView> implements RegistrationV2PromoCodeView {

    @Override
    public void setHint(String hint) {
        SetHintCommand command = new SetHintCommand(hint);
        // beforeApply runs before the attached-view check so that calls made while no view is
        // attached are still recorded. With AddToEndSingleStrategy it also drops any earlier
        // command of the same class, so setHint("a") then setHint("b") leaves only setHint("b") to
        // replay.
        viewCommands.beforeApply(command);

        // With no view attached the call ends here and afterApply is skipped: the command waits in
        // the queue, and Moxy applies it when a view attaches.
        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.setHint(hint);
        }

        // afterApply is where a strategy removes a command it no longer needs; AddToEndSingle
        // commands stay queued for later views.
        viewCommands.afterApply(command);
    }

    @Override
    public void setInputType(int inputType) {
        SetInputTypeCommand command = new SetInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.setInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearInput() {
        ClearInputCommand command = new ClearInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Because clearInput is AddToEndSingle, it stays queued after running, so a view that
        // attaches later is cleared too when the queue is replayed.
        for (RegistrationV2PromoCodeView view : views) {
            view.clearInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setText(String text) {
        SetTextCommand command = new SetTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.setText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setError(String error) {
        SetErrorCommand command = new SetErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.setError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(String message) {
        // showAlert uses OneExecutionStateStrategy: once the attached views have shown it,
        // afterApply removes it, so re-attaching does not show the alert again. If no view was
        // attached, it stays queued and is shown once on the next attach.
        ShowAlertCommand command = new ShowAlertCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2PromoCodeView view : views) {
            view.showAlert(message);
        }

        viewCommands.afterApply(command);
    }

    public class SetHintCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        public final String hint;

        SetHintCommand(String hint) {
            // The name string is the command's tag; the strategy class decides how the queue
            // treats it.
            super("setHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.setHint(hint);
        }
    }

    public class SetInputTypeCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        public final int inputType;

        SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.setInputType(inputType);
        }
    }

    public class ClearInputCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        ClearInputCommand() {
            super("clearInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.clearInput();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.showLoading();
        }
    }

    public class SetTextCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        public final String text;

        SetTextCommand(String text) {
            super("setText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.setText(text);
        }
    }

    public class SetErrorCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        public final String error;

        SetErrorCommand(String error) {
            super("setError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.setError(error);
        }
    }

    public class ShowAlertCommand extends ViewCommand<RegistrationV2PromoCodeView> {
        public final String message;

        ShowAlertCommand(String message) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationV2PromoCodeView view) {
            view.showAlert(message);
        }
    }
}
