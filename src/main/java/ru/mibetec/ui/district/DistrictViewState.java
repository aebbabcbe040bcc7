/*
 * Records every DistrictView call as a Moxy command, applies it to the views attached at that
 * moment, and keeps it in the command queue so that a view attaching later reaches the same state.
 * Each public method follows one order: build the command, queue it with beforeApply under its
 * strategy, return early if no view is attached, call every view, then call afterApply. The nested
 * command classes hold the arguments and replay the same view method when the queue is applied to
 * a new view.
 */
package ru.mibetec.ui.district;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.AdapterItem;

/**
 * {@link MvpViewState} для {@link DistrictView}.
 */
public class DistrictViewState extends MvpViewState<DistrictView> implements DistrictView {

    @Override
    public void showError(String error) {
        // beforeApply runs even when no view is attached, so the error is kept and shown once to
        // the next view that attaches. OneExecutionStateStrategy drops it in afterApply after it
        // has run.
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(error);
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, and that is what leaves a one-shot command queued until
        // a view appears.
        if (hasNotView()) {
            return;
        }
        for (DistrictView view: this.views) {
            view.showError(error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmVisible(boolean v) {
        // AddToEndSingleStrategy removes an earlier command of the same class before queueing this
        // one, so only the latest visibility is replayed. For example, calling true and then false
        // replays only false.
        SetControlsVisibleCommand command = new SetControlsVisibleCommand(v);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistrictView view: this.views) {
            view.setConfirmVisible(v);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showItems(List<? extends AdapterItem> items) {
        // The list reference is stored, not copied, so the replayed items are whatever that list
        // holds when a view attaches.
        SetContentItemsCommand command = new SetContentItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistrictView view: this.views) {
            view.showItems(items);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Like the other single-strategy commands, this one keeps only the last enabled flag for
        // replay.
        SetConfirmationEnabledCommand command = new SetConfirmationEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistrictView view: this.views) {
            view.setConfirmEnabled(enabled);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showHeader(String title, String text, String buttonText) {
        // All three strings travel in one command, so the header is replayed as a whole rather
        // than one field at a time.
        SetStaticStringsCommand command = new SetStaticStringsCommand(title, text, buttonText);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DistrictView view: this.views) {
            view.showHeader(title, text, buttonText);
        }

        this.viewCommands.afterApply(command);

    }

    public class ShowFailureMessageCommand extends ViewCommand<DistrictView> {

        public final String message;

        ShowFailureMessageCommand(String message) {
            // Under OneExecutionStateStrategy, the error runs once for each call and is not
            // replayed to later views after it has been shown.
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DistrictView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class SetConfirmationEnabledCommand extends ViewCommand<DistrictView> {

        public final boolean enabled;

        SetConfirmationEnabledCommand(boolean enabled) {
            super("setConfirmationEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DistrictView mvpView) {
            mvpView.setConfirmEnabled(this.enabled);
        }
    }

    public class SetControlsVisibleCommand extends ViewCommand<DistrictView> {

        public final boolean visible;

        SetControlsVisibleCommand(boolean visible) {
            super("setControlsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DistrictView mvpView) {
            mvpView.setConfirmVisible(this.visible);
        }
    }

    public class SetContentItemsCommand extends ViewCommand<DistrictView> {

        public final List<? extends AdapterItem> items;

        SetContentItemsCommand(List<? extends AdapterItem> items) {
            super("setContentItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DistrictView mvpView) {
            mvpView.showItems(this.items);
        }
    }

    public class SetStaticStringsCommand extends ViewCommand<DistrictView> {

        public final String first;
        public final String second;
        public final String third;

        SetStaticStringsCommand(String first, String second, String third) {
            super("setStaticStrings", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(DistrictView mvpView) {
            mvpView.showHeader(this.first, this.second, this.third);
        }
    }
}
