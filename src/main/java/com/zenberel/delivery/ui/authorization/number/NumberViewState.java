/*
 * Sits between the number-entry presenter and its views: each NumberView call is wrapped in a
 * command object, recorded in the shared viewCommands queue, and forwarded to every attached view.
 * When no view is attached, a method returns after beforeApply and skips afterApply, so the
 * command stays queued and Moxy replays it when a view attaches. Commands built on
 * AddToEndSingleStrategy keep only the latest instance of their class, while
 * OneExecutionStateStrategy commands are removed from the queue by afterApply, so they reach a
 * view once. Each command's apply calls the view method written in its body, whatever the
 * command's class name or tag.
 */
package com.zenberel.delivery.ui.authorization.number;

import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NumberViewState extends MvpViewState<NumberView> implements NumberView {

    public NumberViewState() {
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        // Recording the command before the hasNotView check matters: setting "123" and then "1234"
        // while detached leaves only the "1234" command queued for the next view.
        NumberViewState.SetPhoneNumberCommand command = new NumberViewState.SetPhoneNumberCommand(phoneNumber);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the same value; with two views attached, both get
        // showPhoneNumber, and afterApply runs once after the loop.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.showPhoneNumber(phoneNumber);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearInputs() {
        // clearInputs is recorded as a ShowNextStepProgressCommand, whose apply calls clearInputs;
        // under AddToEndSingleStrategy it is replayed to each newly attached view, not only once.
        NumberViewState.ShowNextStepProgressCommand command = new NumberViewState.ShowNextStepProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.clearInputs();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean enabled) {
        // Example: setLoading(true) then setLoading(false) while no view is attached leaves one
        // queued SetNextStepEnabledCommand with enabled false, so the next attached view only sees
        // setLoading(false).
        NumberViewState.SetNextStepEnabledCommand command = new NumberViewState.SetNextStepEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.setLoading(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCodeHint(String eulaText) {
        NumberViewState.SetEulaTextCommand command = new NumberViewState.SetEulaTextCommand(eulaText);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.showCodeHint(eulaText);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // A message sent while detached waits in the queue, is shown to the first view that
        // attaches, and is then removed by afterApply, so a later reattach does not show it again.
        NumberViewState.ShowRequestVerificationFailureCommand command = new NumberViewState.ShowRequestVerificationFailureCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close goes through a HideNextStepProgressCommand under AddToEndSingleStrategy, so the
        // close call stays queued and is repeated on every later attach.
        NumberViewState.HideNextStepProgressCommand command = new NumberViewState.HideNextStepProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.close();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showExplanationDialog(String title, String message, String buttonText, RequestVerificationCodeResult.DialogAction kind) {
        // The dialog command is one-shot, so the dialog is not shown again when a view reattaches;
        // the enhanced for loop walks views just as the explicit iterators elsewhere do.
        NumberViewState.ShowExplanationDialogCommand command = new ShowExplanationDialogCommand(title, message, buttonText, kind);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NumberView view : views) {
            view.showExplanationDialog(title, message, buttonText, kind);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNextStep() {
        // showNextStep is recorded as HideRequestVerificationFailureCommand, which calls
        // showNextStep in apply and is kept for replay under AddToEndSingleStrategy.
        NumberViewState.HideRequestVerificationFailureCommand command = new NumberViewState.HideRequestVerificationFailureCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            NumberView view = (NumberView)iterator.next();
            view.showNextStep();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries all four dialog arguments as final fields so apply can replay them unchanged; as an
     * inner class, each instance also holds a reference to the enclosing view state.
     */
    public class ShowExplanationDialogCommand extends ViewCommand<NumberView> {
        public final String title;
        public final String message;
        public final String buttonText;
        public final RequestVerificationCodeResult.DialogAction kind;
        ShowExplanationDialogCommand(String title, String message, String buttonText, RequestVerificationCodeResult.DialogAction kind) {
            super("showExplanationDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.kind = kind;
        }
        @Override
        public void apply(NumberView view) {
            view.showExplanationDialog(this.title, this.message, this.buttonText, this.kind);
        }
    }

    public class HideRequestVerificationFailureCommand extends ViewCommand<NumberView> {
        HideRequestVerificationFailureCommand() {
            super("hideRequestVerificationFailure", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NumberView view) {
            view.showNextStep();
        }
    }

    public class ShowRequestVerificationFailureCommand extends ViewCommand<NumberView> {
        public final String message;

        ShowRequestVerificationFailureCommand(String message) {
            super("showRequestVerificationFailure", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NumberView view) {
            view.showMessage(this.message);
        }
    }

    public class HideNextStepProgressCommand extends ViewCommand<NumberView> {
        HideNextStepProgressCommand() {
            super("hideNextStepProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NumberView view) {
            view.close();
        }
    }

    public class ShowNextStepProgressCommand extends ViewCommand<NumberView> {
        ShowNextStepProgressCommand() {
            super("showNextStepProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NumberView view) {
            view.clearInputs();
        }
    }

    /**
     * The strategy class passed to super decides the queue behaviour, and AddToEndSingleStrategy
     * replaces queued commands by class, so only the latest enabled flag is kept.
     */
    public class SetNextStepEnabledCommand extends ViewCommand<NumberView> {
        public final boolean enabled;

        SetNextStepEnabledCommand(boolean enabled) {
            super("setNextStepEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NumberView view) {
            view.setLoading(this.enabled);
        }
    }

    /**
     * apply reuses the captured phoneNumber, so a replay shows the value from the last call rather
     * than anything read again from the presenter.
     */
    public class SetPhoneNumberCommand extends ViewCommand<NumberView> {
        public final String phoneNumber;

        SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(NumberView view) {
            view.showPhoneNumber(this.phoneNumber);
        }
    }

    public class SetEulaTextCommand extends ViewCommand<NumberView> {
        public final String eulaText;

        SetEulaTextCommand(String eulaText) {
            super("setEulaText", AddToEndSingleStrategy.class);
            this.eulaText = eulaText;
        }

        @Override
        public void apply(NumberView view) {
            view.showCodeHint(this.eulaText);
        }
    }
}
