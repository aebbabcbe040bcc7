/*
 * Moxy view state for the transport-type block. showItems and setGroupTag each wrap their argument
 * in a command, record it with viewCommands, forward the call to every attached view and then call
 * afterApply. Both commands use AddToEndSingleStrategy, so only the latest item list and the
 * latest group tag are kept, and both are replayed to any view that attaches later.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2TransportTypeView}.
 */
public class RegistrationV2TransportTypeViewState extends MvpViewState<RegistrationV2TransportTypeView> implements RegistrationV2TransportTypeView {

    /**
     * The tag "setItems" differs from the forwarded method showItems; replacement under this
     * strategy goes by command class, not by that label.
     */
    public class SetItemsCommand extends ViewCommand<RegistrationV2TransportTypeView> {
        public final List<RegistrationV2TransportTypeItem> items;

        SetItemsCommand(List<RegistrationV2TransportTypeItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            // Only the list reference is stored, so changes the caller makes to the same list
            // later are visible when the command is replayed.
            this.items = items;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView view) {
            view.showItems(items);
        }
    }

    @Override
    public void showItems(List<RegistrationV2TransportTypeItem> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);

        // The command is already queued, so an early return still lets the items reach a view that
        // attaches later.
        if (hasNotView()) return;

        for (RegistrationV2TransportTypeView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This class is separate from the text field's SetTagCommand despite the shared name, and it
     * forwards to setGroupTag.
     */
    public class SetTagCommand extends ViewCommand<RegistrationV2TransportTypeView> {
        public final String tag;

        SetTagCommand(String tag) {
            super("setTag", AddToEndSingleStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView view) {
            view.setGroupTag(tag);
        }
    }

    @Override
    public void setGroupTag(String tag) {
        SetTagCommand command = new SetTagCommand(tag);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2TransportTypeView view : views) {
            view.setGroupTag(tag);
        }

        viewCommands.afterApply(command);
    }
}
