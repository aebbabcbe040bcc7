/*
 * Sits between the booking presenter and its SingleTapBookingView objects, forwarding each of the
 * six view calls and remembering it for replay. Every override follows one sequence. It wraps the
 * arguments in a command, passes it to viewCommands.beforeApply so the queue's strategy can store
 * it, and stops if no view is attached. Otherwise it calls the method on each attached view, then
 * passes the command to afterApply. Replay goes through each command's apply method, which repeats
 * the original call with the stored arguments.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import chat.ChatService;

/**
 * Records each view call as a command so it can be replayed to views that attach later. Every
 * command except opening a chat uses AddToEndSingleStrategy, which keeps only the latest command
 * of each kind in the queue; opening a chat runs only once.
 */
public class AvailableBookingViewState extends MvpViewState<SingleTapBookingView> implements SingleTapBookingView {

    @Override
    public void showMessage(String message) {
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(message);
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, leaving the command in the
        // queue from beforeApply so it reaches the next view that attaches.
        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.showMessage(message);
        }

        // Runs only after every attached view has received the call; here the queue's strategy may
        // drop the command, which is how a one-shot command is removed once delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptButtonText(String buttonText) {
        // The command is AddToEndSingle, so two calls leave only the second text queued: setting
        // text A and then B replays just B.
        ShowAcceptButtonTextCommand command = new ShowAcceptButtonTextCommand(buttonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.setAcceptButtonText(buttonText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String subtitle) {
        // The argument named subtitle is stored as the command's title and replayed through
        // setTitle.
        ShowPrimaryTitleCommand command = new ShowPrimaryTitleCommand(subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.setTitle(subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChat(ChatService conversation, String message) {
        // This command runs once and is then dropped, so a view that reattaches, for example
        // after recreation, does not open the chat again.
        ShowNewConversationCommand command = new ShowNewConversationCommand(conversation, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.openChat(conversation, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Carries no data; repeated calls collapse to one queued loading command under
        // AddToEndSingleStrategy.
        ShowProgressStateCommand command = new ShowProgressStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVariants(List<String> variants) {
        // The command holds the caller's list object itself, so changes made to that list after
        // this call show up when the command is replayed.
        ShowAvailableVariantsCommand command = new ShowAvailableVariantsCommand(variants);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SingleTapBookingView view : views) {
            view.showVariants(variants);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressStateCommand extends ViewCommand<SingleTapBookingView> {
        ShowProgressStateCommand() {
            // Each command is built with a tag string and a strategy class, and the strategy class
            // decides how the queue treats the command.
            super("showProgressState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showLoading();
        }
    }

    public class ShowPrimaryTitleCommand extends ViewCommand<SingleTapBookingView> {
        public final String title;

        ShowPrimaryTitleCommand(String text) {
            super("showPrimaryTitle", AddToEndSingleStrategy.class);
            this.title = text;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.setTitle(title);
        }
    }

    public class ShowAcceptButtonTextCommand extends ViewCommand<SingleTapBookingView> {
        public final String text;

        ShowAcceptButtonTextCommand(String text) {
            super("showAcceptButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.setAcceptButtonText(text);
        }
    }

    public class ShowAvailableVariantsCommand extends ViewCommand<SingleTapBookingView> {
        public final List<String> variants;

        ShowAvailableVariantsCommand(List<String> variants) {
            super("showAvailableVariants", AddToEndSingleStrategy.class);
            this.variants = variants;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showVariants(variants);
        }
    }

    public class ShowFailureMessageCommand extends ViewCommand<SingleTapBookingView> {
        public final String message;

        ShowFailureMessageCommand(String message) {
            super("showFailureMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showMessage(message);
        }
    }

    public class ShowNewConversationCommand extends ViewCommand<SingleTapBookingView> {
        public final ChatService conversation;
        public final String message;

        ShowNewConversationCommand(ChatService conversation, String message) {
            super("showNewConversation", OneExecutionStateStrategy.class);
            this.conversation = conversation;
            this.message = message;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            // Replays openChat with the conversation and message captured when the command was
            // made.
            view.openChat(conversation, message);
        }
    }
}
