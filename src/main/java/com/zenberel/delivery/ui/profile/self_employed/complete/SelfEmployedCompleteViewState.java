/*
 * Moxy view state for the completed self-employment screen. Each view method builds a command
 * holding its arguments and lets the command queue record it under the command's strategy. It then
 * forwards the call to every attached view and runs the queue's after-apply step. Moxy replays
 * this queue into any view that attaches later, so the strategies decide what a recreated screen
 * gets back: the last bank details, the last subsidies-warning call, the last progress call, and
 * any one-shot dialog or error that no view has shown yet.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelfEmployedCompleteViewState extends MvpViewState<SelfEmployedCompleteView> implements SelfEmployedCompleteView {

    @Override
    public void showStopBeingSelfEmployedConfirmation() {
        ShowStopBeingSelfEmployedConfirmationCommand command = new ShowStopBeingSelfEmployedConfirmationCommand();
        // Recorded before the view check, so the call is kept for replay even while no view is
        // attached.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-shot command stays queued, is shown once
        // when a view attaches, and is then dropped.
        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.showStopBeingSelfEmployedConfirmation();
        }

        // This is the after-apply step of OneExecutionStateStrategy, which takes the command out
        // of the queue once the views have run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // The text is stored in the command, so a delayed display shows the message given at call
        // time.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBankDetails(String bic, String account) {
        SetBankDetailsCommand command = new SetBankDetailsCommand(bic, account);
        // AddToEndSingleStrategy removes the earlier SetBankDetailsCommand, matched by class,
        // before appending this one, so only the latest bic and account pair is replayed.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.setBankDetails(bic, account);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void displayGovernmentSubsidiesWarning(List<String> subsidies) {
        DisplayGovernmentSubsidiesWarningCommand command = new DisplayGovernmentSubsidiesWarningCommand(subsidies);
        // Shares the tag subsidiesWarning with the hide command. For example, a queue of
        // [Display(A, B)] followed by hideSubsidiesWarning leaves [Hide], so a new view starts
        // with the warning hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.displayGovernmentSubsidiesWarning(subsidies);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSubsidiesWarning() {
        HideSubsidiesWarningCommand command = new HideSubsidiesWarningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.hideSubsidiesWarning();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // For example, showProgress queues [ShowProgress]. When the presenter's doFinally calls
        // hideProgress, the tag stopProgress evicts it, leaving [HideProgress] and no dialog on
        // reattach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelfEmployedCompleteView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * In each command class, the first constructor argument is the tag that tag strategies match
     * on, and the second is the strategy class.
     */
    public class ShowStopBeingSelfEmployedConfirmationCommand extends ViewCommand<SelfEmployedCompleteView> {
        ShowStopBeingSelfEmployedConfirmationCommand() {
            super("showStopBeingSelfEmployedConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.showStopBeingSelfEmployedConfirmation();
        }
    }

    public class ShowErrorCommand extends ViewCommand<SelfEmployedCompleteView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.showError(error);
        }
    }

    public class SetBankDetailsCommand extends ViewCommand<SelfEmployedCompleteView> {
        public final String bic;
        public final String account;

        SetBankDetailsCommand(String bic, String account) {
            super("setBankDetails", AddToEndSingleStrategy.class);
            this.bic = bic;
            this.account = account;
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.setBankDetails(bic, account);
        }
    }

    public class DisplayGovernmentSubsidiesWarningCommand extends ViewCommand<SelfEmployedCompleteView> {
        /**
         * Holds the caller's list reference, not a copy, and replay passes that same list object.
         */
        public final List<String> subsidies;

        DisplayGovernmentSubsidiesWarningCommand(List<String> subsidies) {
            // The tag matches HideSubsidiesWarningCommand rather than the method name, so the two
            // replace each other in the queue.
            super("subsidiesWarning", AddToEndSingleTagStrategy.class);
            this.subsidies = subsidies;
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.displayGovernmentSubsidiesWarning(subsidies);
        }
    }

    public class HideSubsidiesWarningCommand extends ViewCommand<SelfEmployedCompleteView> {
        HideSubsidiesWarningCommand() {
            super("subsidiesWarning", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.hideSubsidiesWarning();
        }
    }

    public class ShowProgressCommand extends ViewCommand<SelfEmployedCompleteView> {
        ShowProgressCommand() {
            // Same tag as HideProgressCommand, so at most one of the two is ever queued.
            super("stopProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<SelfEmployedCompleteView> {
        HideProgressCommand() {
            super("stopProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelfEmployedCompleteView view) {
            view.hideProgress();
        }
    }
}
