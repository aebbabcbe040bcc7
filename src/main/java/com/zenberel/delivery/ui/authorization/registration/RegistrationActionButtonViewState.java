/*
 * Queues and forwards the calls that control a registration step's action button: hide, show,
 * retitle, and a message call. Each method wraps its arguments in a command, records it in
 * viewCommands, and then invokes the same method on every attached RegistrationStepView. With no
 * view attached it returns early, and the queued command is replayed on attach. The three button
 * commands use AddToEndSingleStrategy, so the queue keeps the latest of each class, while the
 * message command runs once and is then removed.
 */
package com.zenberel.delivery.ui.authorization.registration;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationActionButtonViewState extends MvpViewState<RegistrationStepView> implements RegistrationStepView {
    public RegistrationActionButtonViewState() {
    }

    @Override
    public void hideNextButton() {
        // Hide and show are separate command classes, so neither evicts the other, and a repeated
        // one moves to the end of the queue. Example: hide, show, hide while detached leaves show
        // then hide queued, so a newly attached view ends with the button hidden.
        RegistrationActionButtonViewState.HideActionButtonCommand command = new RegistrationActionButtonViewState.HideActionButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationStepView view = (RegistrationStepView)iterator.next();
            view.hideNextButton();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNextButton() {
        RegistrationActionButtonViewState.ShowActionButtonCommand command = new RegistrationActionButtonViewState.ShowActionButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationStepView view = (RegistrationStepView)iterator.next();
            view.showNextButton();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtonText(String title) {
        // Only the last title survives in the queue: setButtonText("A") followed by
        // setButtonText("B") replays just "B".
        RegistrationActionButtonViewState.SetActionButtonTitleCommand command = new RegistrationActionButtonViewState.SetActionButtonTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationStepView view = (RegistrationStepView)iterator.next();
            view.setButtonText(title);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String rulesUrl) {
        // The argument is stored as rulesUrl in OpenRulesScreenCommand and passed unchanged to
        // showMessage; OneExecutionStateStrategy removes it after delivery, so it is not repeated
        // on reattach.
        RegistrationActionButtonViewState.OpenRulesScreenCommand command = new RegistrationActionButtonViewState.OpenRulesScreenCommand(rulesUrl);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationStepView view = (RegistrationStepView)iterator.next();
            view.showMessage(rulesUrl);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The inner command classes hold a reference to the enclosing view state, and their
     * package-private constructors mean only code in this package creates them.
     */
    public class OpenRulesScreenCommand extends ViewCommand<RegistrationStepView> {
        public final String rulesUrl;

        OpenRulesScreenCommand(String rulesUrl) {
            super("openRulesScreen", OneExecutionStateStrategy.class);
            this.rulesUrl = rulesUrl;
        }

        @Override
        public void apply(RegistrationStepView view) {
            view.showMessage(this.rulesUrl);
        }
    }

    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationStepView view) {
            view.setButtonText(this.title);
        }
    }

    public class HideActionButtonCommand extends ViewCommand<RegistrationStepView> {
        HideActionButtonCommand() {
            super("hideActionButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationStepView view) {
            view.hideNextButton();
        }
    }

    public class ShowActionButtonCommand extends ViewCommand<RegistrationStepView> {
        ShowActionButtonCommand() {
            super("showActionButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationStepView view) {
            view.showNextButton();
        }
    }
}
