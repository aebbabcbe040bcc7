/*
 * Records hideKeyboard as a one-execution command: it is queued, sent to each attached view, then
 * removed in afterApply, so a later re-attach never replays it.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link AddContractPointFlowView}.
 */
public class AddContractPointFlowViewState extends MvpViewState<AddContractPointFlowView> implements AddContractPointFlowView {

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and runs once on the next attach.
        if (hasNotView()) return;

        for (AddContractPointFlowView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<AddContractPointFlowView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddContractPointFlowView view) {
            view.hideKeyboard();
        }
    }
}
