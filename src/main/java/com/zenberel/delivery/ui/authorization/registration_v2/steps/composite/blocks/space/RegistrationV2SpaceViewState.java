/*
 * Queues setHeight calls for RegistrationV2SpaceView: each call is recorded, sent to every
 * attached view and kept under AddToEndSingleStrategy. Only the newest height is replayed to a
 * view that attaches later; for example, setHeight(16) then setHeight(24) replays 24.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2SpaceView}.
 */
public class RegistrationV2SpaceViewState extends MvpViewState<RegistrationV2SpaceView> implements RegistrationV2SpaceView {

    @Override
    public void setHeight(int height) {
        SetHeightCommand command = new SetHeightCommand(height);
        viewCommands.beforeApply(command);

        // Returning here skips the views, but the height is already queued.
        if (hasNotView()) return;

        for (RegistrationV2SpaceView view : views) {
            view.setHeight(height);
        }

        viewCommands.afterApply(command);
    }

    public class SetHeightCommand extends ViewCommand<RegistrationV2SpaceView> {
        public final int height;

        SetHeightCommand(int height) {
            super("setHeight", AddToEndSingleStrategy.class);
            this.height = height;
        }

        @Override
        public void apply(RegistrationV2SpaceView view) {
            view.setHeight(height);
        }
    }
}
