/*
 * Keeps and forwards the accept-public-offer screen's view calls through Moxy. Each method wraps
 * its arguments in a command, records it with viewCommands.beforeApply, calls the same method on
 * every attached view, then calls afterApply. With no view attached the method returns after
 * recording, and Moxy replays the queued commands through each command's apply when a view
 * attaches. The strategy passed to each command controls the queue: AddToEndSingleStrategy keeps
 * only the newest command of its type, while OneExecutionStateStrategy runs a command once and
 * then drops it.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AcceptPublicOfferViewState extends MvpViewState<AcceptPublicOfferView> implements AcceptPublicOfferView {
    @Override
    public void showLoadPublicOfferFailure() {
        ShowLoadPublicOfferFailureCommand command = new ShowLoadPublicOfferFailureCommand();
        // Recording happens before the view check, so a call made while detached is not lost. The
        // early return then skips afterApply, which leaves this one-shot failure queued until a
        // view receives it.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.showLoadPublicOfferFailure();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPublicOffer() {
        // A repeated showPublicOffer leaves only one success command queued. It is a separate type
        // from the loading command, so both can sit in the queue together.
        ShowLoadPublicOfferSuccessCommand command = new ShowLoadPublicOfferSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.showPublicOffer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadPublicOffer(String url) {
        // The URL travels inside the command, so a view attached later reloads it. A second call
        // replaces the earlier one: loading a and then b while detached replays only b.
        LoadPublicOfferCommand command = new LoadPublicOfferCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.loadPublicOffer(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean visible) {
        // Only the latest visibility is replayed: calling showProgress(true) and then
        // showProgress(false) while detached leaves just the false command.
        SetAcceptProgressVisibleCommand command = new SetAcceptProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.showProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Calling showLoading after showPublicOffer moves the loading command behind the success
        // command, so a replay ends in the loading state.
        ShowLoadPublicOfferStartedCommand command = new ShowLoadPublicOfferStartedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // showMessage is queued as ShowAcceptFailureCommand with a one-shot strategy, so a view
        // shows each message once and not again when it reattaches.
        ShowAcceptFailureCommand command = new ShowAcceptFailureCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onOfferAccepted() {
        // Navigation after acceptance is also one-shot, so it does not run a second time when a
        // view reattaches.
        OpenBackpackSettingsCommand command = new OpenBackpackSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AcceptPublicOfferView view : views) {
            view.onOfferAccepted();
        }

        viewCommands.afterApply(command);
    }

    public class ShowAcceptFailureCommand extends ViewCommand<AcceptPublicOfferView> {
        public final String message;

        ShowAcceptFailureCommand(String message) {
            super("showAcceptFailure", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetAcceptProgressVisibleCommand extends ViewCommand<AcceptPublicOfferView> {
        public final boolean visible;

        SetAcceptProgressVisibleCommand(boolean visible) {
            super("setAcceptProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.showProgress(visible);
        }
    }

    public class ShowLoadPublicOfferStartedCommand extends ViewCommand<AcceptPublicOfferView> {

        ShowLoadPublicOfferStartedCommand() {
            super("showLoadPublicOfferStarted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OpenBackpackSettingsCommand extends ViewCommand<AcceptPublicOfferView> {

        OpenBackpackSettingsCommand() {
            super("openBackpackSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.onOfferAccepted();
        }
    }

    public class ShowLoadPublicOfferFailureCommand extends ViewCommand<AcceptPublicOfferView> {
        ShowLoadPublicOfferFailureCommand() {
            super("showLoadPublicOfferFailure", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.showLoadPublicOfferFailure();
        }
    }

    public class ShowLoadPublicOfferSuccessCommand extends ViewCommand<AcceptPublicOfferView> {
        ShowLoadPublicOfferSuccessCommand() {
            super("showLoadPublicOfferSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.showPublicOffer();
        }
    }

    public class LoadPublicOfferCommand extends ViewCommand<AcceptPublicOfferView> {
        public final String url;

        LoadPublicOfferCommand(String url) {
            super("loadPublicOffer", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AcceptPublicOfferView mvpView) {
            mvpView.loadPublicOffer(url);
        }
    }
}
