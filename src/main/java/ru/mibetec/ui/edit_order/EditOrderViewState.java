/*
 * Records every EditOrderView call as a Moxy command, applies it to the views attached at that
 * moment, and keeps it queued so that a view attaching later is brought up to date. Each method
 * builds a command, queues it with beforeApply, stops if no view is attached, calls every view,
 * then runs afterApply. The title, the item list and the submit flag use AddToEndSingleStrategy.
 * Messages, errors, dialogs and keyboard hiding are one-shot. The two progress commands share a
 * tag, so only the later of show and hide is kept.
 */
package ru.mibetec.ui.edit_order;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.ui.adapter.AdapterItem;

/**
 * {@link MvpViewState} для {@link EditOrderView}.
 */
public class EditOrderViewState extends MvpViewState<EditOrderView> implements EditOrderView {

    @Override
    public void showTitle(String orderId) {
        // The order id becomes the title command's argument and is replayed to later views. A
        // newer title replaces the older one.
        SetScreenTitleCommand command = new SetScreenTitleCommand(orderId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showTitle(orderId);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // SetSaveButtonVisibleCommand carries the enabled flag and replays it through
        // setSubmitEnabled. Calling true and then false leaves only false queued.
        SetSaveButtonVisibleCommand command = new SetSaveButtonVisibleCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.setSubmitEnabled(enabled);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showItems(List<? extends AdapterItem> items) {
        // The list reference is kept as passed, so a view attaching later receives that same list
        // object.
        DisplayViewItemsCommand command = new DisplayViewItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showItems(items);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void hideSubmitProgress() {
        // This command shares the tag submitProgress with SubmitProgressCommand, so under
        // AddToEndSingleTagStrategy it removes a queued show. For example, showSubmitProgress
        // followed by hideSubmitProgress leaves only the hide to replay.
        SubmitProgressTagCommand command = new SubmitProgressTagCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.hideSubmitProgress();
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showApiErrors(Set<? extends ApiErrorCode> apiErrorCodes) {
        // One-shot: the error set is delivered once, either now or to the next view that attaches,
        // and is then removed from the queue.
        DisplayEditErrorDialogCommand command = new DisplayEditErrorDialogCommand(apiErrorCodes);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showApiErrors(apiErrorCodes);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void hideKeyboard() {
        // This is queued with OneExecutionStateStrategy, so a keyboard hide requested while no
        // view is attached still runs once on the next attach.
        DisplayEditSuccessDialogCommand command = new DisplayEditSuccessDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.hideKeyboard();
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showMessage(String message) {
        // Each call queues its own one-shot command. Two messages sent while no view is attached
        // are both shown, in order, when a view attaches.
        DisplayDeleteConfirmationCommand command = new DisplayDeleteConfirmationCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showOrderSaved() {
        // This command has no arguments. It only triggers showOrderSaved and is not replayed after
        // it has run.
        DisplayOrderModifiedWarningCommand command = new DisplayOrderModifiedWarningCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showOrderSaved();
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showError(String text) {
        // The error text is shown once. Unlike the title, it is not restored to a view that
        // attaches after it has been displayed.
        DisplayPaymentChangeDialogCommand command = new DisplayPaymentChangeDialogCommand(text);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showError(text);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void showSubmitProgress() {
        // This is tagged submitProgress like the hide command, so only the most recent progress
        // state survives in the queue for replay.
        SubmitProgressCommand command = new SubmitProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditOrderView view: this.views) {
            view.showSubmitProgress();
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * Each nested command stores its arguments in public final fields and passes them in apply to
     * the matching view method. The super call supplies the command's tag string and its strategy.
     */
    public class DisplayOrderModifiedWarningCommand extends ViewCommand<EditOrderView> {

        DisplayOrderModifiedWarningCommand() {
            super("displayOrderModifiedWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showOrderSaved();
        }
    }

    public class DisplayPaymentChangeDialogCommand extends ViewCommand<EditOrderView> {

        public final String message;

        DisplayPaymentChangeDialogCommand(String message) {
            super("displayPaymentChangeDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class DisplayEditErrorDialogCommand extends ViewCommand<EditOrderView> {

        public final Set<? extends ApiErrorCode> errors;

        DisplayEditErrorDialogCommand(Set<? extends ApiErrorCode> errors) {
            super("displayEditErrorDialog", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showApiErrors(this.errors);
        }
    }

    public class DisplayEditSuccessDialogCommand extends ViewCommand<EditOrderView> {

        DisplayEditSuccessDialogCommand() {
            super("displayEditSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * AddToEndSingleTagStrategy compares the tag submitProgress. It must stay equal to
     * SubmitProgressCommand's tag for show and hide to replace each other.
     */
    public class SubmitProgressTagCommand extends ViewCommand<EditOrderView> {

        SubmitProgressTagCommand() {
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.hideSubmitProgress();
        }
    }

    public class SubmitProgressCommand extends ViewCommand<EditOrderView> {

        SubmitProgressCommand() {
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showSubmitProgress();
        }
    }

    public class DisplayDeleteConfirmationCommand extends ViewCommand<EditOrderView> {

        public final String message;

        DisplayDeleteConfirmationCommand(String message) {
            super("displayDeleteConfirmation", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Under AddToEndSingleStrategy, replacement is by command class, so a second item list drops
     * the first.
     */
    public class DisplayViewItemsCommand extends ViewCommand<EditOrderView> {

        public final List<? extends AdapterItem> items;

        DisplayViewItemsCommand(List<? extends AdapterItem> items) {
            super("displayViewItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showItems(this.items);
        }
    }

    public class SetSaveButtonVisibleCommand extends ViewCommand<EditOrderView> {

        public final boolean visible;

        SetSaveButtonVisibleCommand(boolean visible) {
            super("setSaveButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.setSubmitEnabled(this.visible);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<EditOrderView> {

        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EditOrderView mvpView) {
            mvpView.showTitle(this.title);
        }
    }
}
