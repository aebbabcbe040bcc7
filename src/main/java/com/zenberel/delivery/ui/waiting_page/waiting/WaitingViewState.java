/*
 * Moxy view state for the waiting-for-approval screen. Each view method builds a command holding
 * its arguments, passes it to viewCommands.beforeApply, returns if no view is attached, and
 * otherwise forwards the call to every attached view and then calls afterApply. The command
 * classes replay their stored arguments when a view attaches.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the waiting page. Each setter except the navigation ones queues a command
 * with AddToEndSingleStrategy, so an attaching view is replayed only the newest command of each
 * class. Navigation commands use OneExecutionStateStrategy and run once.
 */
public class WaitingViewState extends MvpViewState<WaitingForApprovalView> implements WaitingForApprovalView {
    /**
     * Holds the visibility flag so a reattached view restores the information button's last state.
     */
    public class SetInformationButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetInformationButtonVisibleCommand(boolean visible) {
            super("setInformationButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setInformationButtonVisible(visible);
        }
    }

    /**
     * The uri is stored as given and opened through the view's openLink when the command runs.
     */
    public class OpenExternalBrowserCommand extends ViewCommand<WaitingForApprovalView> {
        public final Uri uri;

        /**
         * The link command is removed after delivery, so a view that attaches later does not
         * open the same uri again.
         */
        OpenExternalBrowserCommand(Uri uri) {
            super("openExternalBrowser", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.openLink(uri);
        }
    }

    public class OpenHelpScreenCommand extends ViewCommand<WaitingForApprovalView> {
        /**
         * The help screen command is removed after delivery the same way, so help does not
         * reopen on a later attach.
         */
        OpenHelpScreenCommand() {
            super("openHelpScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.openHelp();
        }
    }

    /**
     * Title text is kept for replay; only the newest text survives in the queue.
     */
    public class SetInformationButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetInformationButtonTitleCommand(CharSequence text) {
            super("setInformationButtonTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setInformationButtonText(text);
        }
    }

    /**
     * Description and title each keep their own newest text, since their command classes differ.
     */
    public class SetDescriptionCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetDescriptionCommand(CharSequence text) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setDescription(text);
        }
    }

    public class SetTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetTitleCommand(CharSequence text) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setTitle(text);
        }
    }

    /**
     * Shares the tag "setImage" with SetImageResourceCommand, but AddToEndSingleStrategy matches
     * by command class, so one URL command and one resource command can sit in the queue together.
     */
    public class SetImageCommand extends ViewCommand<WaitingForApprovalView> {
        public final String imageUrl;

        SetImageCommand(String imageUrl) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.loadImage(imageUrl);
        }
    }

    /**
     * Holds the resource id passed to showIcon and replays it through that method.
     */
    public class SetImageResourceCommand extends ViewCommand<WaitingForApprovalView> {
        public final int imageRes;

        SetImageResourceCommand(int imageRes) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageRes = imageRes;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.showIcon(imageRes);
        }
    }

    /**
     * Content visibility gets its own command class, so it is replayed independently of the
     * loading flag.
     */
    public class SetContentVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * Despite its name, this command replays setLoadingVisible, which is the method that queues
     * it.
     */
    public class SetProgressVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    @Override
    public void setInformationButtonVisible(boolean visible) {
        ViewCommand<WaitingForApprovalView> command = new SetInformationButtonVisibleCommand(visible);
        // Queuing happens before the attached check, so a flag set while detached is still applied
        // to the next view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly; the queue entry serves only views that
        // attach later.
        for (WaitingForApprovalView view : views) {
            view.setInformationButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openLink(Uri uri) {
        ViewCommand<WaitingForApprovalView> command = new OpenExternalBrowserCommand(uri);
        // With OneExecutionStateStrategy, beforeApply queues the command; if no view is attached
        // it waits there, so a link requested while detached is opened once by the next view to
        // attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.openLink(uri);
        }

        // Skipping afterApply here would leave the link command queued and replay it on the next
        // attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void openHelp() {
        ViewCommand<WaitingForApprovalView> command = new OpenHelpScreenCommand();
        // Same path as openLink: a help request made while detached stays queued until a view
        // attaches and runs it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.openHelp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInformationButtonText(CharSequence text) {
        ViewCommand<WaitingForApprovalView> command = new SetInformationButtonTitleCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.setInformationButtonText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(CharSequence text) {
        ViewCommand<WaitingForApprovalView> command = new SetDescriptionCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.setDescription(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(CharSequence text) {
        ViewCommand<WaitingForApprovalView> command = new SetTitleCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.setTitle(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadImage(String imageUrl) {
        // Worked order: loadImage(url), showIcon(res), loadImage(url2) leaves the resource command
        // followed by the url2 command, because the repeated class is removed and re-added at the
        // end; a reattached view therefore applies the icon and then the url2 image.
        ViewCommand<WaitingForApprovalView> command = new SetImageCommand(imageUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.loadImage(imageUrl);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showIcon(int imageRes) {
        // Replacing only the resource command, this call moves it behind any queued URL command,
        // so the last image call made is also the last one replayed.
        ViewCommand<WaitingForApprovalView> command = new SetImageResourceCommand(imageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.showIcon(imageRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean visible) {
        ViewCommand<WaitingForApprovalView> command = new SetContentVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.setContentVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        ViewCommand<WaitingForApprovalView> command = new SetProgressVisibleCommand(visible);
        // Uses SetProgressVisibleCommand, so only the newest loading flag is kept for replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WaitingForApprovalView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(command);
    }
}
