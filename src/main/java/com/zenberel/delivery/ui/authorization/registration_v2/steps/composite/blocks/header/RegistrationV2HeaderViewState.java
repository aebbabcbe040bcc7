/*
 * Queues the divider, top padding and title set on a registration header as commands and forwards
 * each to every attached view. Each kind keeps only its latest command under
 * AddToEndSingleStrategy, and Moxy replays the queue when a view attaches, so a recreated header
 * gets back its divider, padding and title.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2HeaderView}.
 */
public class RegistrationV2HeaderViewState extends MvpViewState<RegistrationV2HeaderView> implements RegistrationV2HeaderView {

    @Override
    public void showDivider() {
        ShowDividerCommand command = new ShowDividerCommand();
        // showDivider has no arguments, so calling it twice leaves one ShowDividerCommand and the
        // divider is shown once per replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2HeaderView view : views) {
            view.showDivider();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTopPadding(int topPadding) {
        // setTopPadding(16) then setTopPadding(24) leave only the 24 command; a view attaching
        // later gets padding 24.
        SetTopPaddingCommand command = new SetTopPaddingCommand(topPadding);
        viewCommands.beforeApply(command);

        // No attached view: stop here and wait for replay.
        if (hasNotView()) return;

        for (RegistrationV2HeaderView view : views) {
            view.setTopPadding(topPadding);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        // Queued before the check, so a title set while detached still appears.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2HeaderView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDividerCommand extends ViewCommand<RegistrationV2HeaderView> {
        ShowDividerCommand() {
            super("showDivider", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2HeaderView view) {
            view.showDivider();
        }
    }

    public class SetTopPaddingCommand extends ViewCommand<RegistrationV2HeaderView> {
        /**
         * The padding value rides on the command so each replay applies the same number.
         */
        public final int topPadding;

        SetTopPaddingCommand(int topPadding) {
            super("setTopPadding", AddToEndSingleStrategy.class);
            this.topPadding = topPadding;
        }

        @Override
        public void apply(RegistrationV2HeaderView view) {
            view.setTopPadding(topPadding);
        }
    }

    public class SetTitleCommand extends ViewCommand<RegistrationV2HeaderView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2HeaderView view) {
            view.setTitle(title);
        }
    }
}
