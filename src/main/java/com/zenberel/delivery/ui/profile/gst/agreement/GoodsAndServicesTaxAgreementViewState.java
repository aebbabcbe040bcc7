/*
 * Sits between the GST agreement presenter and its view, recording each call as a Moxy command
 * before forwarding it to every attached view. Button-state commands keep only their latest value
 * and are replayed to a view that attaches later. The error dialog command is played once and then
 * dropped. Each method keeps the same order: record the command, return if no view is attached,
 * call the views, then let the strategy finish.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GoodsAndServicesTaxAgreementViewState extends MvpViewState<GoodsAndServicesTaxView> implements GoodsAndServicesTaxView {

    @Override
    public void setAcceptEnabled(boolean enabled) {
        SetAcceptButtonEnabledCommand command = new SetAcceptButtonEnabledCommand(enabled);
        // Recording comes first so the state survives even when no view is attached and the method
        // returns early.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.setAcceptEnabled(enabled);
        }
        // For AddToEndSingleStrategy this leaves the command queued, so a recreated view gets the
        // same enabled state.
        viewCommands.afterApply(command);
    }

    public class SetAcceptButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxView> {
        public final boolean enabled;

        SetAcceptButtonEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy drops any earlier queued command of this class. So
            // setAcceptEnabled(true) followed by setAcceptEnabled(false) while detached replays
            // only false.
            super("setAcceptButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxView view) {
            view.setAcceptEnabled(enabled);
        }
    }

    @Override
    public void showErrorDialog() {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.showErrorDialog();
        }
        // OneExecutionStateStrategy removes the command here, so the dialog is not shown again
        // when the view reattaches.
        viewCommands.afterApply(command);
    }

    public class ShowErrorDialogCommand extends ViewCommand<GoodsAndServicesTaxView> {
        ShowErrorDialogCommand() {
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsAndServicesTaxView view) {
            view.showErrorDialog();
        }
    }

    @Override
    public void setRejectEnabled(boolean enabled) {
        SetRejectButtonEnabledCommand command = new SetRejectButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.setRejectEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetRejectButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxView> {
        public final boolean enabled;

        SetRejectButtonEnabledCommand(boolean enabled) {
            super("setRejectButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxView view) {
            view.setRejectEnabled(enabled);
        }
    }
}
