/*
 * Records the title, required marker and checked state set on a boolean field as queued commands
 * and forwards each to every attached view. Every method builds its command, lets
 * AddToEndSingleStrategy replace the earlier command of the same class, returns if no view is
 * attached, then calls the views. Moxy replays the queue when a view attaches, so the field is
 * rebuilt with its latest values.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link BoolFieldView}.
 */
public class BoolFieldViewState extends MvpViewState<BoolFieldView> implements BoolFieldView {

    @Override
    public void setTitle(String text) {
        SetTitleCommand command = new SetTitleCommand(text);
        // Queued before the view check so a detached field still gets its title on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BoolFieldView view : views) {
            view.setTitle(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRequiredVisible(boolean visible) {
        SetRequiredVisibleCommand command = new SetRequiredVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BoolFieldView view : views) {
            view.setRequiredVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setChecked(boolean checked) {
        // setChecked(true) then setChecked(false) leave one SetCheckedCommand holding false, so a
        // reattached view comes back unchecked.
        SetCheckedCommand command = new SetCheckedCommand(checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BoolFieldView view : views) {
            view.setChecked(checked);
        }

        viewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<BoolFieldView> {
        public final String text;

        SetTitleCommand(String text) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BoolFieldView view) {
            view.setTitle(text);
        }
    }

    public class SetRequiredVisibleCommand extends ViewCommand<BoolFieldView> {
        /**
         * The flag rides on the command so the replay repeats the same visibility.
         */
        public final boolean visible;

        SetRequiredVisibleCommand(boolean visible) {
            super("setRequiredVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BoolFieldView view) {
            view.setRequiredVisible(visible);
        }
    }

    public class SetCheckedCommand extends ViewCommand<BoolFieldView> {
        public final boolean checked;

        SetCheckedCommand(boolean checked) {
            super("setChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(BoolFieldView view) {
            view.setChecked(checked);
        }
    }
}
