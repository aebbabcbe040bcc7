/*
 * Moxy view state standing between the presenter and any attached AddContractPointView instances.
 * Each view method wraps its arguments in a command, gives it to viewCommands.beforeApply so the
 * strategy can update the replay queue, forwards the call to every attached view, and then calls
 * afterApply. With no view attached the method returns after beforeApply, so the command waits in
 * the queue and the MvpViewState base replays it when a view attaches. Every command except
 * OpenCameraCommand uses AddToEndSingleStrategy, which keeps only the latest command of each kind.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddContractPointViewStateImpl extends MvpViewState<AddContractPointView> implements AddContractPointView {
    /**
     * beforeApply runs ahead of the view check so the command is recorded even when no view is
     * attached; otherwise each attached view gets the call in turn, and afterApply then lets the
     * strategy decide whether the command stays queued.
     */
    @Override
    public void hideConfirmationDialog() {
        HideConfirmationContainerCommand command = new HideConfirmationContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.hideConfirmationDialog();

        viewCommands.afterApply(command);
    }

    /**
     * OpenCameraCommand is one-shot: with no view attached, afterApply is skipped and the command
     * stays queued, so the picker opens once when a view attaches and is then dropped rather than
     * reopened on every reattach.
     */
    @Override
    public void showPhotoPicker() {
        OpenCameraCommand command = new OpenCameraCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showPhotoPicker();

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowPointAddedGreatImageCommand; a later call replaces the earlier entry, so a
     * reattached view sees this call only once.
     */
    @Override
    public void hidePointAddedTooEarly() {
        ShowPointAddedGreatImageCommand command = new ShowPointAddedGreatImageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.hidePointAddedTooEarly();

        viewCommands.afterApply(command);
    }

    /**
     * The message is kept in the command so a view that attaches later gets the same string, and a
     * second call replaces the stored message rather than adding another.
     */
    @Override
    public void setConfirmationMessage(String message) {
        SetConfirmationMessageCommand command = new SetConfirmationMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.setConfirmationMessage(message);

        viewCommands.afterApply(command);
    }

    /**
     * Queued as HidePointAddedContainerCommand, which takes no arguments, so repeat calls leave a
     * single entry in the queue.
     */
    @Override
    public void showPhotoPrompt() {
        HidePointAddedContainerCommand command = new HidePointAddedContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showPhotoPrompt();

        viewCommands.afterApply(command);
    }

    /**
     * The message is stored in the command's title field, and only the latest one is replayed.
     */
    @Override
    public void showMessage(String message) {
        SetPointAddedTitleCommand command = new SetPointAddedTitleCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmationTitle(String title) {
        SetConfirmationTitleCommand command = new SetConfirmationTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.setConfirmationTitle(title);

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide use separate command classes, so both can sit in the queue. Example:
     * showProgress, hideProgress, then showProgress leaves the queue as hide then show, so a
     * reattached view ends with the progress shown.
     */
    @Override
    public void showProgress() {
        ShowProgressBarCommand command = new ShowProgressBarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy this command is not removed after it is applied, so a view that
     * attaches later also receives closeScreen.
     */
    @Override
    public void closeScreen() {
        ShowPointAddedContainerCommand command = new ShowPointAddedContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.closeScreen();

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowConfirmationContainerCommand, which is separate from the hide command; both
     * may be replayed, in the order they were last issued.
     */
    @Override
    public void showLoadingIndicator() {
        ShowConfirmationContainerCommand command = new ShowConfirmationContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showLoadingIndicator();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressBarCommand command = new HideProgressBarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.hideProgress();

        viewCommands.afterApply(command);
    }

    /**
     * The error text is held by SetErrorMessageCommand; only the most recent error is replayed to
     * a new view.
     */
    @Override
    public void showError(String error) {
        SetErrorMessageCommand command = new SetErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showError(error);

        viewCommands.afterApply(command);
    }

    /**
     * Queued as HideErrorContainerCommand, which is separate from ShowErrorContainerCommand used
     * by hideAddressMarker, so replay follows the order of their latest calls.
     */
    @Override
    public void showPhotoLoading() {
        HideErrorContainerCommand command = new HideErrorContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showPhotoLoading();

        viewCommands.afterApply(command);
    }

    @Override
    public void setCancelButtonTitle(String message) {
        SetCancelButtonTitleCommand command = new SetCancelButtonTitleCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.setCancelButtonTitle(message);

        viewCommands.afterApply(command);
    }

    /**
     * The support text is stored in SetPointAddedWarningCommand and replaces any earlier one in
     * the queue.
     */
    @Override
    public void showTooEarlyMessage(String supportInfo) {
        SetPointAddedWarningCommand command = new SetPointAddedWarningCommand(supportInfo);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showTooEarlyMessage(supportInfo);

        viewCommands.afterApply(command);
    }

    /**
     * The title is stored in SetCloseWithErrorButtonTitleCommand's buttonTitle field and replayed
     * unchanged.
     */
    @Override
    public void showCloseWarning(String title) {
        SetCloseWithErrorButtonTitleCommand command = new SetCloseWithErrorButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showCloseWarning(title);

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmButtonTitle(String message) {
        SetConfirmButtonTitleCommand command = new SetConfirmButtonTitleCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.setConfirmButtonTitle(message);

        viewCommands.afterApply(command);
    }

    /**
     * Queued as HidePointAddedGreatImageCommand, kept in the queue after it is applied, so
     * reattached views see showSuccess again.
     */
    @Override
    public void showSuccess() {
        HidePointAddedGreatImageCommand command = new HidePointAddedGreatImageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.showSuccess();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideAddressMarker() {
        ShowErrorContainerCommand command = new ShowErrorContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (AddContractPointView view : views)
            view.hideAddressMarker();

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super is the command's tag. OneExecutionStateStrategy removes the
     * command in afterApply, so it reaches views at most once.
     */
    public class OpenCameraCommand extends ViewCommand<AddContractPointView> {
        OpenCameraCommand() {
            super("openCamera", OneExecutionStateStrategy.class);
        }

        /**
         * apply is what the base class calls when replaying to a newly attached view, so it must
         * make the same view call as the live method that created the command.
         */
        @Override
        public void apply(AddContractPointView view) {
            view.showPhotoPicker();
        }
    }

    /**
     * AddToEndSingleStrategy moves this command to the end of the queue on each new call, dropping
     * the older copy.
     */
    public class ShowPointAddedGreatImageCommand extends ViewCommand<AddContractPointView> {
        ShowPointAddedGreatImageCommand() {
            super("showPointAddedGreatImage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.hidePointAddedTooEarly();
        }
    }

    public class HidePointAddedContainerCommand extends ViewCommand<AddContractPointView> {
        HidePointAddedContainerCommand() {
            super("hidePointAddedContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showPhotoPrompt();
        }
    }

    public class SetPointAddedTitleCommand extends ViewCommand<AddContractPointView> {
        /**
         * Final, so the value captured when the method was called is the one replayed later.
         */
        public final String title;

        SetPointAddedTitleCommand(String title) {
            super("setPointAddedTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showMessage(title);
        }
    }

    public class SetPointAddedWarningCommand extends ViewCommand<AddContractPointView> {
        /**
         * Holds the text passed to showTooEarlyMessage for replay.
         */
        public final String warning;

        SetPointAddedWarningCommand(String warning) {
            super("setPointAddedWarning", AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showTooEarlyMessage(warning);
        }
    }

    /**
     * Stays queued after being applied, so closeScreen is delivered again to each later view.
     */
    public class ShowPointAddedContainerCommand extends ViewCommand<AddContractPointView> {
        ShowPointAddedContainerCommand() {
            super("showPointAddedContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.closeScreen();
        }
    }

    public class HidePointAddedGreatImageCommand extends ViewCommand<AddContractPointView> {
        HidePointAddedGreatImageCommand() {
            super("hidePointAddedGreatImage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showSuccess();
        }
    }

    public class HideConfirmationContainerCommand extends ViewCommand<AddContractPointView> {
        HideConfirmationContainerCommand() {
            super("hideConfirmationContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.hideConfirmationDialog();
        }
    }

    public class ShowConfirmationContainerCommand extends ViewCommand<AddContractPointView> {
        ShowConfirmationContainerCommand() {
            super("showConfirmationContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showLoadingIndicator();
        }
    }

    public class SetConfirmationTitleCommand extends ViewCommand<AddContractPointView> {
        public final String title;

        SetConfirmationTitleCommand(String title) {
            super("setConfirmationTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.setConfirmationTitle(title);
        }
    }

    /**
     * Together with HideProgressBarCommand this decides the replayed progress state by queue
     * order, not by call count.
     */
    public class ShowProgressBarCommand extends ViewCommand<AddContractPointView> {
        ShowProgressBarCommand() {
            super("showProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showProgress();
        }
    }

    public class HideProgressBarCommand extends ViewCommand<AddContractPointView> {
        HideProgressBarCommand() {
            super("hideProgressBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.hideProgress();
        }
    }

    /**
     * The stored message may be null; it is passed to the view as given.
     */
    public class SetErrorMessageCommand extends ViewCommand<AddContractPointView> {
        public final String message;

        SetErrorMessageCommand(String message) {
            super("setErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showError(message);
        }
    }

    /**
     * Not paired by class with ShowErrorContainerCommand, so each keeps its own single queue slot.
     */
    public class HideErrorContainerCommand extends ViewCommand<AddContractPointView> {
        HideErrorContainerCommand() {
            super("hideErrorContainer", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(AddContractPointView view) {
            view.showPhotoLoading();
        }
    }

    public class SetCancelButtonTitleCommand extends ViewCommand<AddContractPointView> {
        /**
         * Holds the cancel-button text and is replaced whenever setCancelButtonTitle is called
         * again.
         */
        public final String buttonTitle;

        SetCancelButtonTitleCommand(String buttonTitle) {
            super("setCancelButtonTitle", AddToEndSingleStrategy.class);
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.setCancelButtonTitle(buttonTitle);
        }
    }

    public class SetCloseWithErrorButtonTitleCommand extends ViewCommand<AddContractPointView> {
        public final String buttonTitle;

        SetCloseWithErrorButtonTitleCommand(String buttonTitle) {
            super("setCloseWithErrorButtonTitle", AddToEndSingleStrategy.class);
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.showCloseWarning(buttonTitle);
        }
    }

    /**
     * Replay restores the latest confirmation message only; earlier messages are dropped from the
     * queue.
     */
    public class SetConfirmationMessageCommand extends ViewCommand<AddContractPointView> {
        public final String message;

        SetConfirmationMessageCommand(String message) {
            super("setConfirmationMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.setConfirmationMessage(message);
        }
    }

    public class SetConfirmButtonTitleCommand extends ViewCommand<AddContractPointView> {
        public final String buttonTitle;

        SetConfirmButtonTitleCommand(String buttonTitle) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(AddContractPointView view) {
            view.setConfirmButtonTitle(buttonTitle);
        }
    }

    /**
     * Runs hideAddressMarker both live and on replay; only the latest instance is kept.
     */
    public class ShowErrorContainerCommand extends ViewCommand<AddContractPointView> {
        ShowErrorContainerCommand() {
            super("showErrorContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddContractPointView view) {
            view.hideAddressMarker();
        }
    }
}
