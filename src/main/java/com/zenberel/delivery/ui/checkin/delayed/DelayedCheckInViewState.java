/*
 * Records and replays the presenter's calls for DelayedCheckInView through Moxy, so a view that
 * attaches or re-attaches gets what was set while it was absent. Each method wraps its argument in
 * a ViewCommand and passes it to viewCommands.beforeApply. It then forwards the call to every
 * attached view and finally calls afterApply. AddToEndSingleStrategy commands keep only the newest
 * instance of their class for replay. OneExecutionStateStrategy commands are dropped once applied.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DelayedCheckInViewState extends MvpViewState<DelayedCheckInView> implements DelayedCheckInView {

    /**
     * The timeout text uses AddToEndSingleStrategy, so this call replaces any earlier timeout text
     * still held for replay.
     */
    @Override
    public void setTimeoutText(String text) {
        DelayedCheckInViewState.ShowShareViaSmsTimeoutMessageCommand command = new DelayedCheckInViewState.ShowShareViaSmsTimeoutMessageCommand(text);
        // Queued before the view check, so the command survives even when no view is attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays pending and runs when a
        // view next attaches.
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setTimeoutText(text);
        }

        // Runs only after every attached view has handled the call, which lets one-shot strategies
        // remove the command.
        viewCommands.afterApply(command);
    }

    /**
     * The error dialog is one-shot: it appears once on the current views, or on the next view to
     * attach, and is then forgotten.
     */
    @Override
    public void showErrorDialog(String text) {
        DelayedCheckInViewState.ShowFailureDialogCommand command = new DelayedCheckInViewState.ShowFailureDialogCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.showErrorDialog(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tracked apart from link sharing because the two use separate command classes.
     */
    @Override
    public void setScanningEnabled(boolean enabled) {
        DelayedCheckInViewState.SetQrCodeEnabledCommand command = new DelayedCheckInViewState.SetQrCodeEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setScanningEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest flag is replayed; after calls with true and then false, a new view receives
     * false.
     */
    @Override
    public void setLinkSharingEnabled(boolean enabled) {
        DelayedCheckInViewState.SetLinkSharingEnabledCommand command = new DelayedCheckInViewState.SetLinkSharingEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setLinkSharingEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest payment link replaces any older one held for replay.
     */
    @Override
    public void setPaymentLink(String text) {
        DelayedCheckInViewState.ShowQrCodeFromLinkCommand command = new DelayedCheckInViewState.ShowQrCodeFromLinkCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setPaymentLink(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPhoneNumberText(String text) {
        DelayedCheckInViewState.SetClientPhoneCommand command = new DelayedCheckInViewState.SetClientPhoneCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setPhoneNumberText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String text) {
        DelayedCheckInViewState.SetScreenTitleCommand command = new DelayedCheckInViewState.SetScreenTitleCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setTitle(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the other message commands, so a re-attached view will not show it again.
     */
    @Override
    public void showShareViaAppMessage(String text) {
        DelayedCheckInViewState.ShowShareViaAppCommand command = new DelayedCheckInViewState.ShowShareViaAppCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.showShareViaAppMessage(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInstructionText(String text) {
        DelayedCheckInViewState.SetGuideBodyCommand command = new DelayedCheckInViewState.SetGuideBodyCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setInstructionText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: a view that attaches after the message has been applied does not see it again.
     */
    @Override
    public void showSuccessMessage(String text) {
        DelayedCheckInViewState.ShowSuccessDialogCommand command = new DelayedCheckInViewState.ShowSuccessDialogCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.showSuccessMessage(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot message, separate from the error dialog that showErrorDialog shows.
     */
    @Override
    public void showErrorMessage(String text) {
        DelayedCheckInViewState.ShowShareViaSmsFailureCommand command = new DelayedCheckInViewState.ShowShareViaSmsFailureCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.showErrorMessage(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest visibility wins; if progress was shown and then hidden while detached, the view
     * gets only the hide.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        DelayedCheckInViewState.SetProgressVisibilityCommand command = new DelayedCheckInViewState.SetProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DelayedCheckInView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Applies showErrorMessage once, then leaves the queue.
     */
    public class ShowShareViaSmsFailureCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        ShowShareViaSmsFailureCommand(String text) {
            super("showShareViaSmsFailure", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.showErrorMessage(this.text);
        }
    }

    /**
     * Holds the newest timeout text for setTimeoutText.
     */
    public class ShowShareViaSmsTimeoutMessageCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        ShowShareViaSmsTimeoutMessageCommand(String text) {
            super("showShareViaSmsTimeoutMessage", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setTimeoutText(this.text);
        }
    }

    /**
     * Replays setLinkSharingEnabled with the last flag given.
     */
    public class SetLinkSharingEnabledCommand extends ViewCommand<DelayedCheckInView> {
        public final boolean enabled;

        SetLinkSharingEnabledCommand(boolean enabled) {
            super("setLinkSharingEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setLinkSharingEnabled(this.enabled);
        }
    }

    /**
     * Replays setScanningEnabled with the last flag given.
     */
    public class SetQrCodeEnabledCommand extends ViewCommand<DelayedCheckInView> {
        public final boolean enabled;

        SetQrCodeEnabledCommand(boolean enabled) {
            super("setQrCodeEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setScanningEnabled(this.enabled);
        }
    }

    /**
     * Applies showSuccessMessage once, then leaves the queue.
     */
    public class ShowSuccessDialogCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        ShowSuccessDialogCommand(String text) {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.showSuccessMessage(this.text);
        }
    }

    /**
     * Replays setProgressVisible with the last value given.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<DelayedCheckInView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setProgressVisible(this.visible);
        }
    }

    /**
     * Replays setInstructionText with the latest text.
     */
    public class SetGuideBodyCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        SetGuideBodyCommand(String text) {
            super("setGuideBody", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setInstructionText(this.text);
        }
    }

    /**
     * Applies showShareViaAppMessage once, then leaves the queue.
     */
    public class ShowShareViaAppCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        ShowShareViaAppCommand(String text) {
            super("showShareViaApp", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.showShareViaAppMessage(this.text);
        }
    }

    /**
     * Replays setPhoneNumberText with the latest text.
     */
    public class SetClientPhoneCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        SetClientPhoneCommand(String text) {
            super("setClientPhone", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setPhoneNumberText(this.text);
        }
    }

    /**
     * Replays setPaymentLink with the latest link.
     */
    public class ShowQrCodeFromLinkCommand extends ViewCommand<DelayedCheckInView> {
        public final String link;

        ShowQrCodeFromLinkCommand(String link) {
            super("showQrCodeFromLink", AddToEndSingleStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setPaymentLink(this.link);
        }
    }

    /**
     * Replays setTitle with the latest title.
     */
    public class SetScreenTitleCommand extends ViewCommand<DelayedCheckInView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.setTitle(this.title);
        }
    }

    /**
     * Applies showErrorDialog once, then leaves the queue.
     */
    public class ShowFailureDialogCommand extends ViewCommand<DelayedCheckInView> {
        public final String text;

        ShowFailureDialogCommand(String text) {
            super("showFailureDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DelayedCheckInView viewClass) {
            viewClass.showErrorDialog(this.text);
        }
    }
}
