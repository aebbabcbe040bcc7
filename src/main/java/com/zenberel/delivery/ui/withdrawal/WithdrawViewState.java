/*
 * Records each WithdrawView call as a command in Moxy's command queue and forwards it to every
 * attached view, so a view that attaches later gets the commands still queued. Each command's
 * strategy decides what stays in the queue. Show and hide pairs share a tag (progress, notice,
 * description), so only the latest of each pair is kept. The amount keeps only its newest value,
 * and success and error messages are delivered once and then dropped. Every method follows the
 * same order: build the command, queue it with beforeApply, return if no view is attached,
 * otherwise call each view and then afterApply.
 */
package com.zenberel.delivery.ui.withdrawal;

import java.math.BigDecimal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and then forwarded to the attached views.
 */
public class WithdrawViewState extends MvpViewState<WithdrawView> implements WithdrawView {

    @Override
    public void showProgressIndicator() {
        ShowProgressIndicatorCommand command = new ShowProgressIndicatorCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed when one attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showProgressIndicator();
        }

        // afterApply lets the strategy drop commands that have now been delivered; for the
        // one-execution success and error commands this removes them.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressIndicator() {
        HideProgressIndicatorCommand command = new HideProgressIndicatorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.hideProgressIndicator();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessMessage(String message) {
        // The message travels inside the command so that a replay shows the same text that was
        // passed here.
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showSuccessMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotice(CharSequence notice) {
        ShowNoticeCommand command = new ShowNoticeCommand(notice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showNotice(notice);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNotice() {
        HideNoticeCommand command = new HideNoticeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.hideNotice();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDescription(CharSequence description) {
        ShowDescriptionCommand command = new ShowDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showDescription(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDescription() {
        HideDescriptionCommand command = new HideDescriptionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.hideDescription();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // Same sequence as showSuccessMessage, so an error raised while no view is attached is
        // shown once, to the first view that attaches.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAmount(BigDecimal amount) {
        // The BigDecimal is kept by reference in the command and replayed as is.
        ShowAmountCommand command = new ShowAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WithdrawView view : views) {
            view.showAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag "progress" is shared with HideProgressIndicatorCommand, so the queue holds only the
     * latest of the two. For example, show then hide leaves only the hide, and a reattached view
     * does not flash the indicator.
     */
    public class ShowProgressIndicatorCommand extends ViewCommand<WithdrawView> {
        ShowProgressIndicatorCommand() {
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView view) {
            view.showProgressIndicator();
        }
    }

    public class HideProgressIndicatorCommand extends ViewCommand<WithdrawView> {
        HideProgressIndicatorCommand() {
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView view) {
            view.hideProgressIndicator();
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<WithdrawView> {
        public final String message;

        ShowSuccessMessageCommand(String message) {
            // One-execution strategy: a view attaching later gets this message once, and it is not
            // shown again after that view is recreated.
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawView view) {
            view.showSuccessMessage(this.message);
        }
    }

    public class ShowNoticeCommand extends ViewCommand<WithdrawView> {
        public final CharSequence notice;

        ShowNoticeCommand(CharSequence notice) {
            // Shares the tag "notice" with HideNoticeCommand, so a replay leaves the notice in its
            // last shown or hidden state.
            super("notice", AddToEndSingleTagStrategy.class);
            this.notice = notice;
        }

        @Override
        public void apply(WithdrawView view) {
            view.showNotice(this.notice);
        }
    }

    public class HideNoticeCommand extends ViewCommand<WithdrawView> {
        HideNoticeCommand() {
            super("notice", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView view) {
            view.hideNotice();
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<WithdrawView> {
        public final CharSequence description;

        ShowDescriptionCommand(CharSequence description) {
            // Shares the tag "description" with HideDescriptionCommand; only the latest of the two
            // is replayed.
            super("description", AddToEndSingleTagStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(WithdrawView view) {
            view.showDescription(this.description);
        }
    }

    public class HideDescriptionCommand extends ViewCommand<WithdrawView> {
        HideDescriptionCommand() {
            super("description", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView view) {
            view.hideDescription();
        }
    }

    public class ShowErrorCommand extends ViewCommand<WithdrawView> {
        public final String message;

        ShowErrorCommand(String message) {
            // One-execution like the success message: delivered once, then removed from the queue.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawView view) {
            view.showError(this.message);
        }
    }

    public class ShowAmountCommand extends ViewCommand<WithdrawView> {
        public final BigDecimal amount;

        ShowAmountCommand(BigDecimal amount) {
            // Keeps a single command of this class in the queue. For example, showAmount(10) then
            // showAmount(25) leaves only 25 to replay.
            super("showAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(WithdrawView view) {
            view.showAmount(this.amount);
        }
    }
}
