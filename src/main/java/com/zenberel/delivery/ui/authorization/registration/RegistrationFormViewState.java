/*
 * Records and forwards registration-form view calls: errors, validation errors, success, field
 * reset, progress and which step is visible. Each method wraps its arguments in a command, adds it
 * to viewCommands, calls the same method on every attached RegistrationFormView, and then runs
 * afterApply. With no view attached it returns before afterApply, which leaves the command queued
 * for replay. Error, validation and success commands use OneExecutionStateStrategy and are
 * delivered once, while the progress, reset and step commands use AddToEndSingleStrategy and keep
 * only their latest instance for each newly attached view.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationField;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.network.Consts;

import registration.form.step.RegistrationFormStep;

public class RegistrationFormViewState extends MvpViewState<RegistrationFormView> implements RegistrationFormView {
    public RegistrationFormViewState() {
    }

    @Override
    public void showError(Consts.Errors errors) {
        // A Consts.Errors value raised while detached is shown to the first attached view and then
        // discarded by afterApply, so reattaching does not repeat it.
        RegistrationFormViewState.ShowRegistrationErrorCommand command = new RegistrationFormViewState.ShowRegistrationErrorCommand(errors);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.showError(errors);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // Three error command classes pass the same tag to super. OneExecutionStateStrategy
        // neither merges nor replaces commands, so two different errors queued while detached are
        // both delivered, in order.
        RegistrationFormViewState.ShowRegistrationErrorMessageCommand command = new RegistrationFormViewState.ShowRegistrationErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSuccess() {
        // onSuccess is queued as HideKeyboardCommand, which calls onSuccess when applied and,
        // being one-shot, fires on a single attach only.
        RegistrationFormViewState.HideKeyboardCommand command = new RegistrationFormViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.onSuccess();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showValidationError(RegistrationField.ValidationError error) {
        // Each validation error is its own queued entry, so two failures while detached reach the
        // next view as two showValidationError calls.
        RegistrationFormViewState.ShowValidationErrorCommand command = new RegistrationFormViewState.ShowValidationErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.showValidationError(error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFieldsReset() {
        // showFieldsReset is stored as ShowRegistrationProgressCommand and hideProgress as
        // HideRegistrationProgressCommand; because these are different classes, neither evicts the
        // other from the queue.
        RegistrationFormViewState.ShowRegistrationProgressCommand command = new RegistrationFormViewState.ShowRegistrationProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.showFieldsReset();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Example: showFieldsReset, hideProgress, showFieldsReset while detached leaves hide then
        // reset queued, because AddToEndSingleStrategy moves the repeated command to the end.
        RegistrationFormViewState.HideRegistrationProgressCommand command = new RegistrationFormViewState.HideRegistrationProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setStepVisible(RegistrationFormStep step, boolean animated) {
        // Only the latest step survives: showing step A and then step B while detached replays
        // only setStepVisible with B and B's animated flag, not A.
        RegistrationFormViewState.DisplayRegistrationStepCommand command = new RegistrationFormViewState.DisplayRegistrationStepCommand(step, animated);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationFormView view = (RegistrationFormView)iterator.next();
            view.setStepVisible(step, animated);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Fields are public and final, so the command captures the argument reference at call time,
     * and later presenter calls do not alter a command already queued.
     */
    public class ShowRegistrationErrorCommand extends ViewCommand<RegistrationFormView> {
        public final Consts.Errors errors;

        ShowRegistrationErrorCommand(Consts.Errors errors) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.showError(this.errors);
        }
    }

    public class HideRegistrationProgressCommand extends ViewCommand<RegistrationFormView> {
        HideRegistrationProgressCommand() {
            super("hideRegistrationProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.hideProgress();
        }
    }

    public class ShowRegistrationProgressCommand extends ViewCommand<RegistrationFormView> {
        ShowRegistrationProgressCommand() {
            super("displayRegistrationProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.showFieldsReset();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<RegistrationFormView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.onSuccess();
        }
    }

    /**
     * Holds both step and animated so a replay reproduces the exact call, including the animation
     * flag, when a view reattaches.
     */
    public class DisplayRegistrationStepCommand extends ViewCommand<RegistrationFormView> {
        public final RegistrationFormStep step;
        public final boolean animated;

        DisplayRegistrationStepCommand(RegistrationFormStep step, boolean animated) {
            super("displayRegistrationStep", AddToEndSingleStrategy.class);
            this.step = step;
            this.animated = animated;
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.setStepVisible(this.step, this.animated);
        }
    }

    public class ShowRegistrationErrorMessageCommand extends ViewCommand<RegistrationFormView> {
        public final String message;

        ShowRegistrationErrorMessageCommand(String message) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowValidationErrorCommand extends ViewCommand<RegistrationFormView> {
        public final RegistrationField.ValidationError error;

        ShowValidationErrorCommand(RegistrationField.ValidationError error) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationFormView view) {
            view.showValidationError(this.error);
        }
    }
}
