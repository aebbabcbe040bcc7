/*
 * Queues the employment-type item list and the error message sent to the view as commands and
 * forwards them to every attached view; under AddToEndSingleStrategy each kind keeps only its
 * latest command, which Moxy replays when a view attaches.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2EmploymentTypeView}.
 */
public class RegistrationV2EmploymentTypeViewState extends MvpViewState<RegistrationV2EmploymentTypeView> implements RegistrationV2EmploymentTypeView {

    @Override
    public void showItems(List<RegistrationV2EmploymentTypeItem> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        // Queued before the check below, so items shown while no view is attached appear on
        // attach.
        viewCommands.beforeApply(command);

        // Without a view the command simply waits in the queue.
        if (hasNotView()) return;

        for (RegistrationV2EmploymentTypeView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // ShowErrorCommand is not removed after running, so the latest message is shown again on
        // every later attach, alongside the latest item list.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2EmploymentTypeView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<RegistrationV2EmploymentTypeView> {
        /**
         * Holds the list passed in, not a copy.
         */
        public final List<RegistrationV2EmploymentTypeItem> items;

        ShowItemsCommand(List<RegistrationV2EmploymentTypeItem> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RegistrationV2EmploymentTypeView view) {
            view.showItems(items);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationV2EmploymentTypeView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationV2EmploymentTypeView view) {
            view.showError(message);
        }
    }
}
