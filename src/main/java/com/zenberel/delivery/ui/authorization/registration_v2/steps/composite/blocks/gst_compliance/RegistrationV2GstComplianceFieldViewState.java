/*
 * Queues the title, required marker and checked state of a GST-compliance field as commands and
 * forwards each to every attached view. Each method builds its command, lets
 * AddToEndSingleStrategy drop the earlier command of the same class and append the new one,
 * returns if no view is attached, then calls the views. Nothing is removed after running, so Moxy
 * replays the latest value of each kind whenever a view attaches.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2GstComplianceFieldView}.
 */
public class RegistrationV2GstComplianceFieldViewState extends MvpViewState<RegistrationV2GstComplianceFieldView> implements RegistrationV2GstComplianceFieldView {

    @Override
    public void showTitle(String text) {
        ShowTitleCommand command = new ShowTitleCommand(text);
        // Queued first so a title set while detached still reaches the view.
        viewCommands.beforeApply(command);

        // No view: the command waits for replay.
        if (hasNotView()) return;

        for (RegistrationV2GstComplianceFieldView view : views) {
            view.showTitle(text);
        }

        // AddToEndSingleStrategy leaves the command queued after it runs.
        viewCommands.afterApply(command);
    }

    @Override
    public void setRequiredVisible(boolean requiredVisible) {
        SetRequiredVisibleCommand command = new SetRequiredVisibleCommand(requiredVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2GstComplianceFieldView view : views) {
            view.setRequiredVisible(requiredVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setChecked(boolean checked) {
        // setChecked(true) then setChecked(false) keep only the false command, so a recreated view
        // comes back unchecked.
        SetCheckedCommand command = new SetCheckedCommand(checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2GstComplianceFieldView view : views) {
            view.setChecked(checked);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTitleCommand extends ViewCommand<RegistrationV2GstComplianceFieldView> {
        public final String text;

        ShowTitleCommand(String text) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationV2GstComplianceFieldView view) {
            view.showTitle(text);
        }
    }

    public class SetRequiredVisibleCommand extends ViewCommand<RegistrationV2GstComplianceFieldView> {
        /**
         * The flag is carried by the command so each replay shows the marker the same way.
         */
        public final boolean requiredVisible;

        SetRequiredVisibleCommand(boolean requiredVisible) {
            super("setRequiredVisible", AddToEndSingleStrategy.class);
            this.requiredVisible = requiredVisible;
        }

        @Override
        public void apply(RegistrationV2GstComplianceFieldView view) {
            view.setRequiredVisible(requiredVisible);
        }
    }

    public class SetCheckedCommand extends ViewCommand<RegistrationV2GstComplianceFieldView> {
        public final boolean checked;

        SetCheckedCommand(boolean checked) {
            super("setChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(RegistrationV2GstComplianceFieldView view) {
            view.setChecked(checked);
        }
    }
}
