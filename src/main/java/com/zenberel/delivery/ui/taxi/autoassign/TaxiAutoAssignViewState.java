/*
 * Moxy view state for TaxiAutoAssignView: each of its five calls becomes a command that is queued
 * and then forwarded to every attached view, so a view attaching later has the queue replayed.
 * Success and error messages use OneExecutionStateStrategy and are delivered only once. The popup
 * strings, toggle state and loading flag use AddToEndSingleStrategy, so the queue keeps just the
 * newest of each and a re-attached view gets the latest values.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxiAutoAssignViewState extends MvpViewState<TaxiAutoAssignView> implements TaxiAutoAssignView {

    @Override
    public void showSuccess(String s) {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(s);
        // Queued before the view check, so a message sent while no view is attached is shown once
        // a view attaches, then dropped after that one delivery.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView view : views) {
            view.showSuccess(s);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the success text so it can be shown when a view attaches, if none was attached at call
     * time.
     */
    public class ShowSuccessMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowSuccessMessageCommand(String message) {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showSuccess(message);
        }
    }

    @Override
    public void showPopup(String title, CharSequence subtitle, String hint, String actionButtonTitle) {
        SetScreenStringsCommand command = new SetScreenStringsCommand(title, subtitle, hint, actionButtonTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView view : views) {
            view.showPopup(title, subtitle, hint, actionButtonTitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds all four popup strings; showPopup's actionButtonTitle is stored as buttonText.
     */
    public class SetScreenStringsCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String title;
        /**
         * Kept as a CharSequence, so styled text passed in is replayed as it was given, not turned
         * into a String.
         */
        public final CharSequence subtitle;
        public final String hint;
        public final String buttonText;

        SetScreenStringsCommand(String title, CharSequence subtitle, String hint, String buttonText) {
            super("setScreenStrings", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.hint = hint;
            this.buttonText = buttonText;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showPopup(title, subtitle, hint, buttonText);
        }
    }

    @Override
    public void showError(String s) {
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView view : views) {
            view.showError(s);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The error counterpart of ShowSuccessMessageCommand: it carries its text in message and is
     * replayed through showError.
     */
    public class ShowFailureMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowFailureMessageCommand(String message) {
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void setToggleChecked(boolean checked) {
        // A later setToggleChecked replaces an earlier queued one, so after true then false only
        // false is replayed to a newly attached view.
        SetToggleStateCommand command = new SetToggleStateCommand(checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView view : views) {
            view.setToggleChecked(checked);
        }

        viewCommands.afterApply(command);
    }

    public class SetToggleStateCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean toggled;

        SetToggleStateCommand(boolean toggled) {
            super("setToggleState", AddToEndSingleStrategy.class);
            this.toggled = toggled;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setToggleChecked(toggled);
        }
    }

    @Override
    public void setLoading(boolean hasToBeShown) {
        // The same replacement rule applies: setLoading(true) followed by setLoading(false) leaves
        // only the false command queued, so a view attaching afterwards does not show a stale
        // progress indicator.
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(hasToBeShown);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView view : views) {
            view.setLoading(hasToBeShown);
        }

        viewCommands.afterApply(command);
    }

    public class SetProgressVisibilityCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setLoading(visible);
        }
    }
}
