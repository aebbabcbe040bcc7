/*
 * Moxy view state for the resubmit-requisites screen. Each view method wraps its arguments in a
 * command, passes it to viewCommands.beforeApply, returns early when no view is attached, and
 * otherwise calls the same method on every attached view before afterApply. The command classes
 * capture the arguments as public final fields, and their apply methods replay them on a view that
 * attaches later.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * Records every view call as a Moxy command so views that attach later receive the current state.
 * Most commands use AddToEndSingleStrategy, so the queue holds at most one command of each class;
 * the success and error dialogs share one tag, so at most one dialog command is queued.
 */
public class ResubmitRequisitesViewState extends MvpViewState<ResubmitRequisitesView> implements ResubmitRequisitesView {
    /**
     * The queued command keeps the state value, so a newer setSubmitButtonState call replaces the
     * older command and a reattached view sees only the latest state.
     */
    public class SwitchSubmitButtonStateCommand extends ViewCommand<ResubmitRequisitesView> {
        public final ResubmitRequisitesView.SubmitButtonState state;

        SwitchSubmitButtonStateCommand(ResubmitRequisitesView.SubmitButtonState state) {
            super("switchSubmitButtonState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.setSubmitButtonState(state);
        }
    }

    /**
     * The description text is stored as given and replayed unchanged to views that attach later.
     */
    public class SetDescriptionTextCommand extends ViewCommand<ResubmitRequisitesView> {
        public final CharSequence text;

        SetDescriptionTextCommand(CharSequence text) {
            super("setDescriptionText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.setDescription(text);
        }
    }

    /**
     * This command backs setLoadingVisible, not a description setter; each boolean toggle has its
     * own command class, so the loading and progress flags are kept separately in the queue.
     */
    public class SetDescriptionVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
        public final boolean visible;

        SetDescriptionVisibleCommand(boolean visible) {
            super("setDescriptionVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    /**
     * Backs setProgressVisible, and its own class keeps the progress flag apart from the loading
     * flag.
     */
    public class SetDescriptionProgressVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
        public final boolean visible;

        SetDescriptionProgressVisibleCommand(boolean visible) {
            super("setDescriptionProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    /**
     * Carries no data; replay just shows the success dialog again on a newly attached view.
     */
    public class DisplaySubmitSuccessDialogCommand extends ViewCommand<ResubmitRequisitesView> {
        DisplaySubmitSuccessDialogCommand() {
            super("displaySubmitDialog", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.showSubmitCompleted();
        }
    }

    public class DisplaySubmitErrorDialogCommand extends ViewCommand<ResubmitRequisitesView> {
        public final String text;

        /**
         * The error dialog likewise stays queued. Only the latest dialog survives, because a
         * new dialog command with the same tag replaces the old one.
         */
        DisplaySubmitErrorDialogCommand(String text) {
            super("displaySubmitDialog", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.showSubmitError(text);
        }
    }

    /**
     * The list is stored as given, not copied, and the same list object is handed to every view
     * that attaches later.
     */
    public class DisplayRequisitesCommand extends ViewCommand<ResubmitRequisitesView> {
        public final List<? extends Requisite> requisites;

        DisplayRequisitesCommand(List<? extends Requisite> requisites) {
            super("displayRequisites", AddToEndSingleStrategy.class);
            this.requisites = requisites;
        }

        @Override
        public void apply(ResubmitRequisitesView mvpView) {
            mvpView.showRejectedRequisites(requisites);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        ViewCommand<ResubmitRequisitesView> command = new SetDescriptionVisibleCommand(visible);
        // beforeApply comes first and runs whether or not a view is attached, so the command
        // reaches the queue even while the screen is detached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the queued command only serves views that attach
        // afterwards.
        for (ResubmitRequisitesView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRejectedRequisites(List<? extends Requisite> requisites) {
        ViewCommand<ResubmitRequisitesView> command = new DisplayRequisitesCommand(requisites);
        // With AddToEndSingleStrategy, showing a second list drops the command for the first, so a
        // reattached view gets only the most recent list.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.showRejectedRequisites(requisites);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(CharSequence text) {
        ViewCommand<ResubmitRequisitesView> command = new SetDescriptionTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.setDescription(text);
        }

        viewCommands.afterApply(command);
    }
    
    @Override
    public void setSubmitButtonState(SubmitButtonState state) {
        ViewCommand<ResubmitRequisitesView> command = new SwitchSubmitButtonStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.setSubmitButtonState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubmitCompleted() {
        // Because both dialog commands share the tag displaySubmitDialog, calling
        // showSubmitError("x") and then this method leaves only the success command queued, so a
        // reattached view sees the success dialog, not the error.
        ViewCommand<ResubmitRequisitesView> command = new DisplaySubmitSuccessDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.showSubmitCompleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubmitError(String errorText) {
        // The error text is kept in the command so replay shows the same message; a later error or
        // success call replaces it.
        ViewCommand<ResubmitRequisitesView> command = new DisplaySubmitErrorDialogCommand(errorText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.showSubmitError(errorText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        ViewCommand<ResubmitRequisitesView> command = new SetDescriptionProgressVisibleCommand(visible);
        // Queued under SetDescriptionProgressVisibleCommand, whose class differs from the loading
        // command, so setLoadingVisible does not displace it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ResubmitRequisitesView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }
}
