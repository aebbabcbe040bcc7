/*
 * Records and relays view commands for the manual code check-in screen so that views attached
 * later see the same state. Each view method wraps its arguments in a command object and registers
 * it in the shared viewCommands queue under that command's strategy. It then forwards the call to
 * every currently attached view and lets the strategy react to the execution. Commands built on
 * AddToEndSingleStrategy keep only the newest instance of their class for replay, while the error
 * command uses OneExecutionStateStrategy and is dropped once delivered. Each inner command's apply
 * method decides which view method is replayed, whatever its tag or class name says.
 */
package com.zenberel.delivery.ui.code_checkin.manual;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so the presenter can call it as if it were a view; views and
 * viewCommands come from MvpViewState.
 */
public class ManualCodeCheckInViewState extends MvpViewState<ManualCodeCheckInView> implements ManualCodeCheckInView {
    @Override
    public void showSubmitLoading() {
        ShowSubmitProgressCommand showSubmitProgressCommand = new ShowSubmitProgressCommand();
        // Registration happens before the attachment check, so the command is still queued and
        // will be replayed on a view that attaches later even when none is attached now.
        viewCommands.beforeApply(showSubmitProgressCommand);

        // With no attached view the method stops here and afterApply is skipped, so the strategy's
        // post-execution step runs only when the command actually reached a view.
        if (hasNotView()) return;

        // Iterates over all attached views, so several views bound to the same state receive the
        // same call in turn.
        for (ManualCodeCheckInView view : views) {
            view.showSubmitLoading();
        }

        // Lets the strategy act once delivery is done; for AddToEndSingle commands this leaves the
        // queue unchanged.
        viewCommands.afterApply(showSubmitProgressCommand);
    }

    @Override
    public void hideResendInfo() {
        // Queued as HideResendProgressCommand, whose apply calls hideResendInfo, so replay
        // restores the hidden resend info rather than any progress indicator.
        HideResendProgressCommand hideResendProgressCommand = new HideResendProgressCommand();
        viewCommands.beforeApply(hideResendProgressCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.hideResendInfo();
        }

        viewCommands.afterApply(hideResendProgressCommand);
    }

    @Override
    public void disableSubmitButton() {
        // The command named HideSubmitButton disables the button rather than hiding it, as its
        // apply method shows. It is queued separately from ShowSubmitButtonCommand, so both may
        // sit in the queue and the later one wins on replay.
        HideSubmitButtonCommand hideSubmitButtonCommand = new HideSubmitButtonCommand();
        viewCommands.beforeApply(hideSubmitButtonCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.disableSubmitButton();
        }

        viewCommands.afterApply(hideSubmitButtonCommand);
    }

    @Override
    public void enableSubmitButton() {
        ShowSubmitButtonCommand showSubmitButtonCommand = new ShowSubmitButtonCommand();
        viewCommands.beforeApply(showSubmitButtonCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.enableSubmitButton();
        }

        viewCommands.afterApply(showSubmitButtonCommand);
    }

    @Override
    public void hideResendButton() {
        HideResendButtonCommand hideResendButtonCommand = new HideResendButtonCommand();
        viewCommands.beforeApply(hideResendButtonCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.hideResendButton();
        }

        viewCommands.afterApply(hideResendButtonCommand);
    }

    @Override
    public void setDescription(String description) {
        // The description string is captured in the command, so a replayed view gets the text from
        // the most recent call, with earlier descriptions removed from the queue.
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
        viewCommands.beforeApply(setDescriptionCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(setDescriptionCommand);
    }

    @Override
    public void setResendButtonText(String text) {
        SetResendButtonTitleCommand setResendButtonTitleCommand = new SetResendButtonTitleCommand(text);
        viewCommands.beforeApply(setResendButtonTitleCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setResendButtonText(text);
        }

        viewCommands.afterApply(setResendButtonTitleCommand);
    }

    @Override
    public void showCodeSentState() {
        // Stored under the showResendProgress tag although it replays showCodeSentState; by name
        // it pairs with HideResendProgressCommand, which replays hideResendInfo.
        ShowResendProgressCommand showResendProgressCommand = new ShowResendProgressCommand();
        viewCommands.beforeApply(showResendProgressCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.showCodeSentState();
        }

        viewCommands.afterApply(showResendProgressCommand);
    }

    @Override
    public void setSubmitButtonText(String text) {
        SetSubmitButtonTitleCommand setSubmitButtonTitleCommand = new SetSubmitButtonTitleCommand(text);
        viewCommands.beforeApply(setSubmitButtonTitleCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setSubmitButtonText(text);
        }

        viewCommands.afterApply(setSubmitButtonTitleCommand);
    }

    @Override
    public void setCodeInput(String code) {
        // Only the latest code survives in the queue, so a recreated view is refilled with the
        // last code the presenter set, not every intermediate value.
        SetCodeCommand setCodeCommand = new SetCodeCommand(code);
        viewCommands.beforeApply(setCodeCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setCodeInput(code);
        }

        viewCommands.afterApply(setCodeCommand);
    }

    @Override
    public void hideSubmitLoading() {
        HideSubmitProgressCommand hideSubmitProgressCommand = new HideSubmitProgressCommand();
        viewCommands.beforeApply(hideSubmitProgressCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.hideSubmitLoading();
        }

        viewCommands.afterApply(hideSubmitProgressCommand);
    }

    @Override
    public void hideLoading() {
        // Queued as ExitCommand with the tag exit, but replay calls hideLoading; changing the
        // command class would change which earlier entries AddToEndSingle removes.
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showResendButton() {
        ShowResendButtonCommand showResendButtonCommand = new ShowResendButtonCommand();
        viewCommands.beforeApply(showResendButtonCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.showResendButton();
        }

        viewCommands.afterApply(showResendButtonCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showResendTimer() {
        // Timer show and hide use separate command classes. For example, the calls show, hide,
        // show leave the queue as hide then show, because the first show is removed, so a new view
        // ends with the timer visible.
        ShowResendTimeoutCommand showResendTimeoutCommand = new ShowResendTimeoutCommand();
        viewCommands.beforeApply(showResendTimeoutCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.showResendTimer();
        }

        viewCommands.afterApply(showResendTimeoutCommand);
    }

    @Override
    public void setResendTimerText(String text) {
        // Repeated calls replace the previous message command instead of adding one entry per
        // call; for example, three calls leave only the third text queued.
        SetResendTimeoutMessageCommand setResendTimeoutMessageCommand = new SetResendTimeoutMessageCommand(text);
        viewCommands.beforeApply(setResendTimeoutMessageCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.setResendTimerText(text);
        }

        viewCommands.afterApply(setResendTimeoutMessageCommand);
    }

    @Override
    public void showError(String message) {
        // ShowErrorCommand uses OneExecutionStateStrategy. If a view is attached, afterApply
        // removes the command, so the error is not shown again on reattach. If none is attached,
        // the command waits in the queue until the next view receives it once.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void hideResendTimer() {
        HideResendTimeoutCommand hideResendTimeoutCommand = new HideResendTimeoutCommand();
        viewCommands.beforeApply(hideResendTimeoutCommand);

        if (hasNotView()) return;

        for (ManualCodeCheckInView view : views) {
            view.hideResendTimer();
        }

        viewCommands.afterApply(hideResendTimeoutCommand);
    }

    public class ExitCommand extends ViewCommand<ManualCodeCheckInView> {
        ExitCommand() {
            // Each instance replaces any earlier ExitCommand in the queue, so replay runs
            // hideLoading at most once per attach.
            super("exit", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ManualCodeCheckInView> {
        /**
         * Public and final, so the queued command carries the exact text passed to showError at
         * the time of the call.
         */
        public final String message;

        ShowErrorCommand(String message) {
            // No other command here uses this strategy, so errors are the only entries that leave
            // the queue after delivery.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class HideResendProgressCommand extends ViewCommand<ManualCodeCheckInView> {
        HideResendProgressCommand() {
            super("hideResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.hideResendInfo();
        }
    }

    public class ShowResendProgressCommand extends ViewCommand<ManualCodeCheckInView> {
        ShowResendProgressCommand() {
            super("showResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.showCodeSentState();
        }
    }

    public class HideResendTimeoutCommand extends ViewCommand<ManualCodeCheckInView> {
        HideResendTimeoutCommand() {
            super("hideResendTimeout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.hideResendTimer();
        }
    }

    public class ShowResendTimeoutCommand extends ViewCommand<ManualCodeCheckInView> {
        ShowResendTimeoutCommand() {
            super("showResendTimeout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.showResendTimer();
        }
    }

    public class SetResendTimeoutMessageCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String message;

        SetResendTimeoutMessageCommand(String message) {
            // Keyed by its class, so message updates never displace the show or hide timer
            // commands.
            super("setResendTimeoutMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setResendTimerText(this.message);
        }
    }

    public class HideResendButtonCommand extends ViewCommand<ManualCodeCheckInView> {
        HideResendButtonCommand() {
            super("hideResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.hideResendButton();
        }
    }

    public class ShowResendButtonCommand extends ViewCommand<ManualCodeCheckInView> {
        ShowResendButtonCommand() {
            super("showResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.showResendButton();
        }
    }

    public class SetResendButtonTitleCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String title;

        SetResendButtonTitleCommand(String title) {
            // Holds the resend button text; replacement is per class, so resend and submit button
            // titles are kept independently even though both fields are named title.
            super("setResendButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setResendButtonText(this.title);
        }
    }

    public class HideSubmitProgressCommand extends ViewCommand<ManualCodeCheckInView> {
        HideSubmitProgressCommand() {
            super("hideSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.hideSubmitLoading();
        }
    }

    public class ShowSubmitProgressCommand extends ViewCommand<ManualCodeCheckInView> {
        ShowSubmitProgressCommand() {
            // Submit loading follows the same pairing as the timer: for example, show, hide, show
            // leaves hide before show, so replay ends with loading visible.
            super("showSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.showSubmitLoading();
        }
    }

    public class HideSubmitButtonCommand extends ViewCommand<ManualCodeCheckInView> {
        HideSubmitButtonCommand() {
            super("hideSubmitButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.disableSubmitButton();
        }
    }

    public class ShowSubmitButtonCommand extends ViewCommand<ManualCodeCheckInView> {
        ShowSubmitButtonCommand() {
            // Enables rather than shows the button on apply, acting as the counterpart of
            // HideSubmitButtonCommand.
            super("showSubmitButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.enableSubmitButton();
        }
    }

    public class SetSubmitButtonTitleCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String title;

        SetSubmitButtonTitleCommand(String title) {
            super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setSubmitButtonText(this.title);
        }
    }

    public class SetCodeCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String code;

        SetCodeCommand(String code) {
            super("setCode", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setCodeInput(this.code);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setDescription(this.description);
        }
    }

    public class SetTitleCommand extends ViewCommand<ManualCodeCheckInView> {
        public final String title;

        SetTitleCommand(String title) {
            // Like the other text setters, a null title is stored and passed on unchanged, since
            // no check is made here.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ManualCodeCheckInView mvpView) {
            mvpView.setTitle(this.title);
        }
    }
}
