/*
 * Moxy view state standing between the text-field presenter and its views. Each view method wraps
 * its argument in a command, records it with viewCommands.beforeApply, forwards the call to every
 * attached view and then calls afterApply. Input type, mask, allowed digits, required mark, hint
 * and tag use AddToEndSingleStrategy, so the latest of each is replayed to a view that attaches
 * later. Alert and text use OneExecutionStateStrategy: they are delivered once, either now or to
 * the next view to attach, and are then dropped.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertDialogConfig;

/**
 * Moxy view state for {@link RegistrationV2TextFieldView}.
 */
public class RegistrationV2TextFieldViewState extends MvpViewState<RegistrationV2TextFieldView> implements RegistrationV2TextFieldView {

    /**
     * Under the one-execution strategy an alert that reached a view is removed from the queue and
     * is not shown again when a view reattaches.
     */
    public class ShowAlertMessageCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final AlertDialogConfig alert;

        ShowAlertMessageCommand(AlertDialogConfig alert) {
            super("showAlertMessage", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.showAlert(alert);
        }
    }

    @Override
    public void showAlert(AlertDialogConfig alert) {
        ShowAlertMessageCommand command = new ShowAlertMessageCommand(alert);
        // beforeApply must run before the attached-view check so that a call made while no view is
        // attached is still queued for later delivery.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and reaches the
        // next view that attaches, where it is applied once.
        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.showAlert(alert);
        }

        // For the one-execution alert this removes the command that was just delivered, which
        // keeps it from being replayed.
        viewCommands.afterApply(command);
    }

    public class SetInputTypeCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final int inputType;

        SetInputTypeCommand(int inputType) {
            // AddToEndSingle drops any earlier command of this class before appending, so
            // setInputType(1) followed by setInputType(2) while detached replays only 2.
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setInputType(inputType);
        }
    }

    @Override
    public void setInputType(int inputType) {
        SetInputTypeCommand command = new SetInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    public class SetMaskCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final String mask;

        SetMaskCommand(String mask) {
            // The mask is stored as given; a null mask is queued and forwarded like any other
            // value.
            super("setMask", AddToEndSingleStrategy.class);
            this.mask = mask;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setMask(mask);
        }
    }

    @Override
    public void setMask(String mask) {
        SetMaskCommand command = new SetMaskCommand(mask);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setMask(mask);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag "setDigits" is only a label and differs from the forwarded method setAllowedDigits;
     * replacement under this strategy goes by command class.
     */
    public class SetDigitsCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final String digits;

        SetDigitsCommand(String digits) {
            super("setDigits", AddToEndSingleStrategy.class);
            this.digits = digits;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setAllowedDigits(digits);
        }
    }

    @Override
    public void setAllowedDigits(String digits) {
        SetDigitsCommand command = new SetDigitsCommand(digits);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setAllowedDigits(digits);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no argument, so repeated calls collapse into one stored command that is replayed on
     * each attach.
     */
    public class ShowRequiredMarkCommand extends ViewCommand<RegistrationV2TextFieldView> {
        ShowRequiredMarkCommand() {
            super("showRequiredMark", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.showRequiredMark();
        }
    }

    @Override
    public void showRequiredMark() {
        ShowRequiredMarkCommand command = new ShowRequiredMarkCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.showRequiredMark();
        }

        viewCommands.afterApply(command);
    }

    public class SetTextCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final String text;

        SetTextCommand(String text) {
            // The one-execution strategy means text is pushed once; a view attaching after
            // delivery gets no stored text and keeps whatever its widget already holds.
            super("setText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setText(text);
        }
    }

    @Override
    public void setText(String text) {
        SetTextCommand command = new SetTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setText(text);
        }

        viewCommands.afterApply(command);
    }

    public class SetHintCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final String hint;

        SetHintCommand(String hint) {
            // Only the most recent hint survives in the queue and is replayed to newly attached
            // views.
            super("setHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setHint(hint);
        }
    }

    @Override
    public void setHint(String hint) {
        SetHintCommand command = new SetHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setHint(hint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept under AddToEndSingle like the other field settings, so the latest tag is reapplied to
     * every view that attaches.
     */
    public class SetTagCommand extends ViewCommand<RegistrationV2TextFieldView> {
        public final String tag;

        SetTagCommand(String tag) {
            super("setTag", AddToEndSingleStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(RegistrationV2TextFieldView view) {
            view.setTag(tag);
        }
    }

    @Override
    public void setTag(String tag) {
        SetTagCommand command = new SetTagCommand(tag);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TextFieldView view : views) {
            view.setTag(tag);
        }

        viewCommands.afterApply(command);
    }
}
