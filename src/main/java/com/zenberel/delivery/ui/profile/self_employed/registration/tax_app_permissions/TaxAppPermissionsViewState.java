/*
 * Holds the tax app permissions screen's state between view attachments, using Moxy. Each view
 * method wraps its call in a command and passes it to viewCommands.beforeApply, which uses the
 * command's strategy to update the saved queue. It then forwards the call to every attached view
 * and finishes with afterApply. When no view is attached, the command stays in the queue, and Moxy
 * replays the queue to the next view that attaches. Show and hide commands share a tag, so the
 * queue keeps only the latest of each pair.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method here follows the same order: build the command, queue it, return early if no view
 * is attached, call each view, then call afterApply.
 */
public class TaxAppPermissionsViewState extends MvpViewState<TaxAppPermissionsView> implements TaxAppPermissionsView {

    @Override
    public void showNextStepButton() {
        ShowNextStepButtonCommand command = new ShowNextStepButtonCommand();
        // The command is queued before the view check, so a call made while no view is attached
        // still reaches the next view to attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. A one-execution command such as the error therefore
        // stays queued until a view actually receives it.
        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.showNextStepButton();
        }

        // After delivery, afterApply lets one-execution strategies drop the command, so it is not
        // replayed on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextStepProgress() {
        HideNextStepProgressCommand command = new HideNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.hideNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextStepProgress() {
        ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.showNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // The error text is kept inside the command so the same message can be replayed to a view
        // that attaches later.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideExtendedWait() {
        HideExtendedWaitCommand command = new HideExtendedWaitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.hideExtendedWait();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextStepButton() {
        HideNextStepButtonCommand command = new HideNextStepButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.hideNextStepButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExtendedWait() {
        ShowExtendedWaitCommand command = new ShowExtendedWaitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) {
            view.showExtendedWait();
        }

        viewCommands.afterApply(command);
    }

    public class ShowNextStepButtonCommand extends ViewCommand<TaxAppPermissionsView> {
        ShowNextStepButtonCommand() {
            // Shares the "nextStepButton" tag with HideNextStepButtonCommand. For example, calling
            // show and then hide leaves only the hide command queued, so a re-attached view gets a
            // hidden button.
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showNextStepButton();
        }
    }

    public class HideNextStepProgressCommand extends ViewCommand<TaxAppPermissionsView> {
        HideNextStepProgressCommand() {
            // Shares the "nextStepProgress" tag with ShowNextStepProgressCommand, so only the most
            // recent progress state is replayed.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideNextStepProgress();
        }
    }

    public class ShowNextStepProgressCommand extends ViewCommand<TaxAppPermissionsView> {
        ShowNextStepProgressCommand() {
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showNextStepProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaxAppPermissionsView> {
        /**
         * Public and final, so the queued command carries a fixed message.
         */
        public final String error;

        ShowErrorCommand(String error) {
            // OneExecutionStateStrategy delivers the error once. A view recreated afterwards, for
            // example after rotation, does not show it again.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showError(error);
        }
    }

    public class HideExtendedWaitCommand extends ViewCommand<TaxAppPermissionsView> {
        HideExtendedWaitCommand() {
            // Shares the "extendedWaitButton" tag with ShowExtendedWaitCommand, so only the most
            // recent wait state survives in the queue.
            super("extendedWaitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideExtendedWait();
        }
    }

    public class HideNextStepButtonCommand extends ViewCommand<TaxAppPermissionsView> {
        HideNextStepButtonCommand() {
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideNextStepButton();
        }
    }

    public class ShowExtendedWaitCommand extends ViewCommand<TaxAppPermissionsView> {
        ShowExtendedWaitCommand() {
            super("extendedWaitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showExtendedWait();
        }
    }
}
