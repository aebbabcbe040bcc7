/*
 * Queues the description text as a single command and forwards it to every attached view; Moxy
 * replays it when a view attaches.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2FieldDescriptionView}.
 */
public class RegistrationV2FieldDescriptionViewState extends MvpViewState<RegistrationV2FieldDescriptionView> implements RegistrationV2FieldDescriptionView {

    @Override
    public void showDescription(String text) {
        ShowDescriptionCommand command = new ShowDescriptionCommand(text);
        // AddToEndSingleStrategy replaces any earlier ShowDescriptionCommand, so after
        // showDescription("A") and showDescription("B") only "B" is replayed.
        viewCommands.beforeApply(command);

        // With no view the text waits in the queue until one attaches.
        if (hasNotView()) return;

        for (RegistrationV2FieldDescriptionView view : views) {
            view.showDescription(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDescriptionCommand extends ViewCommand<RegistrationV2FieldDescriptionView> {
        public final String text;

        ShowDescriptionCommand(String text) {
            super("showDescription", AddToEndSingleStrategy.class);
            // The text stays on the command for each replay.
            this.text = text;
        }

        @Override
        public void apply(RegistrationV2FieldDescriptionView view) {
            view.showDescription(text);
        }
    }
}
