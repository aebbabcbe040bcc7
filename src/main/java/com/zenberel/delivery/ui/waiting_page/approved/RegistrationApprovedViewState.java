/*
 * Sits between the registration-approved presenter and its views. Each view method wraps its
 * arguments in a command and records it through viewCommands before forwarding the call to each
 * attached view. Recording happens before the attachment check, so a call made while no view is
 * attached is kept and later replayed through the command's apply. All seven commands use
 * AddToEndSingleStrategy, which keeps only the newest command of each type in the saved queue. A
 * view that attaches again therefore gets the last title, description, visibility flags, image and
 * button text, not the full history.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationApprovedViewState extends MvpViewState<RegistrationApprovedView> implements RegistrationApprovedView {

    /**
     * Keeps the title so it can be replayed. The string passed to super is the command's tag, and
     * the strategy class decides how the command is kept in the queue.
     */
    public class SetTitleCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence title;

        SetTitleCommand(CharSequence title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        RegistrationApprovedViewState.SetTitleCommand command = new RegistrationApprovedViewState.SetTitleCommand(title);
        // Recording must come before the early return below. Otherwise a title set while no view
        // is attached would be lost instead of replayed when a view attaches.
        viewCommands.beforeApply(command);

        // When no view is attached, the command stays in the queue and nothing is forwarded for
        // now.
        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setTitle(title);
        }

        // afterApply lets the strategy act once views have the call. Under AddToEndSingleStrategy
        // it leaves the command in the queue, so later attaches replay it.
        viewCommands.afterApply(command);
    }

    public class SetDescriptionCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence text;

        SetDescriptionCommand(CharSequence text) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setDescription(text);
        }
    }

    @Override
    public void setDescription(CharSequence text) {
        RegistrationApprovedViewState.SetDescriptionCommand command = new RegistrationApprovedViewState.SetDescriptionCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setDescription(text);
        }

        viewCommands.afterApply(command);
    }

    public class OpenProfileCommand extends ViewCommand<RegistrationApprovedView> {
        OpenProfileCommand() {
            // This navigation command also uses AddToEndSingleStrategy, so the profile-opening
            // call stays queued and is applied again to any view that attaches afterwards.
            super("openProfile", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.openProfileAndFinish();
        }
    }

    @Override
    public void openProfileAndFinish() {
        RegistrationApprovedViewState.OpenProfileCommand command = new RegistrationApprovedViewState.OpenProfileCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.openProfileAndFinish();
        }

        viewCommands.afterApply(command);
    }

    public class SetContentVisibleCommand extends ViewCommand<RegistrationApprovedView> {
        public final boolean visible;

        SetContentVisibleCommand(boolean visible) {
            // A later setContentVisible call replaces this one in the queue, so only the newest
            // flag is replayed.
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setContentVisible(visible);
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        SetContentVisibleCommand command = new SetContentVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setContentVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetProgressVisibleCommand extends ViewCommand<RegistrationApprovedView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            // apply replays setLoadingVisible with the stored flag, so the view's loading
            // indicator follows the last value sent.
            view.setLoadingVisible(visible);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetImageUrlCommand extends ViewCommand<RegistrationApprovedView> {
        public final String imageUrl;

        SetImageUrlCommand(String imageUrl) {
            // This tag is shared with SetImageResourceCommand, but AddToEndSingleStrategy replaces
            // by command type, not by tag, so a URL command and a resource command can both be
            // queued. For example, after loadImage("a"), setIcon(5) and then loadImage("b"), the
            // queue holds the resource command followed by the URL "b" command, and replay ends on
            // "b".
            super("setImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.loadImage(imageUrl);
        }
    }

    @Override
    public void loadImage(String imageUrl) {
        SetImageUrlCommand command = new SetImageUrlCommand(imageUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.loadImage(imageUrl);
        }

        viewCommands.afterApply(command);
    }

    public class SetImageResourceCommand extends ViewCommand<RegistrationApprovedView> {
        public final int imageResId;

        SetImageResourceCommand(int imageResId) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageResId = imageResId;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            // apply replays setIcon with the stored resource id.
            view.setIcon(imageResId);
        }
    }

    @Override
    public void setIcon(int imageResId) {
        SetImageResourceCommand command = new SetImageResourceCommand(imageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setIcon(imageResId);
        }

        viewCommands.afterApply(command);
    }

    public class SetStartButtonTitleCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence text;

        SetStartButtonTitleCommand(CharSequence text) {
            super("setStartButtonTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            // The tag names the start button, and apply replays setButtonText with the stored
            // text.
            view.setButtonText(text);
        }
    }

    @Override
    public void setButtonText(CharSequence text) {
        SetStartButtonTitleCommand command = new SetStartButtonTitleCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setButtonText(text);
        }

        viewCommands.afterApply(command);
    }
}
