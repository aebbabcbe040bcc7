/*
 * Moxy view state for the government subsidies screen. Each call is queued as a command and then
 * forwarded to the attached views, and the command's strategy decides what a later view gets on
 * attach. The tag subsidies groups loading, error and the subsidy list, so only the latest of the
 * three is replayed. The tag nextStepProgress groups the show and hide next-step progress calls in
 * the same way. Hiding the registration steps is kept as a single command. The no-subsidies error,
 * messages and warnings run once each.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies;

import java.util.List;
import ru.mibetec.base.ui.adapter.AdapterItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GovernmentSubsidiesViewState extends MvpViewState<GovernmentSubsidiesView> implements GovernmentSubsidiesView {

    @Override
    public void showNoSubsidiesError() {
        ShowNoSubsidiesErrorCommand command = new ShowNoSubsidiesErrorCommand();
        // Queued before the view check. As a one-execution command, it waits in the queue if no
        // view is attached and runs once on the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showNoSubsidiesError();
        }

        // Removes the one-shot command now that the attached views have shown it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRegistrationSteps() {
        HideRegistrationStepsCommand command = new HideRegistrationStepsCommand();
        // AddToEndSingleStrategy keeps one HideRegistrationStepsCommand, and nothing in this class
        // removes it, so every later attach hides the steps again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.hideRegistrationSteps();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // For example, showLoading, then showError(e), then showSubsidies(list) leaves only
        // [ShowSubsidies(list)] under the tag subsidies, so a reattached view goes straight to the
        // list.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        // An error replaces a queued loading state or list and keeps being replayed until one of
        // those three calls comes again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubsidies(List<? extends AdapterItem> subsidies) {
        ShowSubsidiesCommand command = new ShowSubsidiesCommand(subsidies);
        // The same list object is stored for replay, not a copy.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showSubsidies(subsidies);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // One-execution, so a message reaches a view only once, even across recreation.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWarning(List<String> subsidies) {
        ShowWarningCommand command = new ShowWarningCommand(subsidies);
        // Unlike the completed screen's warning, this one is one-execution and is not replayed
        // after it has been shown.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showWarning(subsidies);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextStepProgress() {
        ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
        // For example, showNextStepProgress then hideNextStepProgress leaves only
        // [HideNextStepProgress], so a new view gets no progress indicator.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.showNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextStepProgress() {
        HideNextStepProgressCommand command = new HideNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) {
            view.hideNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The first super argument is the command's tag and the second is its strategy; one-execution
     * commands here use their method name as the tag.
     */
    public class ShowNoSubsidiesErrorCommand extends ViewCommand<GovernmentSubsidiesView> {
        ShowNoSubsidiesErrorCommand() {
            super("showNoSubsidiesError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showNoSubsidiesError();
        }
    }

    public class HideRegistrationStepsCommand extends ViewCommand<GovernmentSubsidiesView> {
        HideRegistrationStepsCommand() {
            super("hideRegistrationSteps", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.hideRegistrationSteps();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GovernmentSubsidiesView> {
        ShowLoadingCommand() {
            // Tag shared with ShowErrorCommand and ShowSubsidiesCommand; it names the group, not a
            // method.
            super("subsidies", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<GovernmentSubsidiesView> {
        /**
         * The Throwable itself is kept, so replay hands the view the same exception object.
         */
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("subsidies", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showError(error);
        }
    }

    public class ShowSubsidiesCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final List<? extends AdapterItem> subsidies;

        ShowSubsidiesCommand(List<? extends AdapterItem> subsidies) {
            super("subsidies", AddToEndSingleTagStrategy.class);
            this.subsidies = subsidies;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showSubsidies(subsidies);
        }
    }

    public class ShowMessageCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showMessage(message);
        }
    }

    public class ShowWarningCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final List<String> subsidies;

        ShowWarningCommand(List<String> subsidies) {
            // One-execution, so after the views have run it this command leaves the queue.
            super("showWarning", OneExecutionStateStrategy.class);
            this.subsidies = subsidies;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showWarning(subsidies);
        }
    }

    public class ShowNextStepProgressCommand extends ViewCommand<GovernmentSubsidiesView> {
        ShowNextStepProgressCommand() {
            // Tag shared with HideNextStepProgressCommand, so at most one of the two stays queued.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showNextStepProgress();
        }
    }

    public class HideNextStepProgressCommand extends ViewCommand<GovernmentSubsidiesView> {
        HideNextStepProgressCommand() {
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.hideNextStepProgress();
        }
    }
}
