package ru.mibetec.base.ui.trivial;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and then forwarded to the attached views.
 */
public class TrivialBottomPanelFlowViewState extends MvpViewState<TrivialBottomPanelFlowView> implements TrivialBottomPanelFlowView {

    @Override
    public void collapseBottomPanel() {
        CollapseBottomPanelCommand command = new CollapseBottomPanelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TrivialBottomPanelFlowView view : views) {
            view.collapseBottomPanel();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TrivialBottomPanelFlowView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(command);
    }

    public class CollapseBottomPanelCommand extends ViewCommand<TrivialBottomPanelFlowView> {
        CollapseBottomPanelCommand() {
            super("collapseBottomPanel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrivialBottomPanelFlowView view) {
            view.collapseBottomPanel();
        }
    }

    public class DismissCommand extends ViewCommand<TrivialBottomPanelFlowView> {
        DismissCommand() {
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrivialBottomPanelFlowView view) {
            view.dismiss();
        }
    }
}
