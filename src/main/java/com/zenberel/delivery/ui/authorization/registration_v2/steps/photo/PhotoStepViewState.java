package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.courier.local.models.Photo;

/**
 * Moxy view state for the photo step. Every call is recorded as a command before it reaches any
 * view. A view that attaches later, or is recreated, has the recorded commands replayed to it.
 */
public class PhotoStepViewState extends MvpViewState<RegistrationV2PhotoStepView>
        implements RegistrationV2PhotoStepView {

    @Override
    public void showActionButtonProgress() {
        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        // Recording happens before the no-view check. A call made while no view is attached is
        // therefore kept and waits for the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.showActionButtonProgress();
        }

        // Lets the command's strategy act after delivery. For the take-photo command, this step
        // removes it from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showRetakeButton() {
        PhotoStepViewState.ShowRetakeButtonCommand command = new PhotoStepViewState.ShowRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.showRetakeButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRetakeButtonTitle(String s) {
        PhotoStepViewState.SetRetakeButtonTitleCommand command = new PhotoStepViewState.SetRetakeButtonTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setRetakeButtonTitle(s);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setStepTitle(String s) {
        PhotoStepViewState.SetStepTitleCommand command = new PhotoStepViewState.SetStepTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setStepTitle(s);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideRetakeButton() {
        PhotoStepViewState.HideRetakeButtonCommand command = new PhotoStepViewState.HideRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.hideRetakeButton();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void setScreenTitle(String s) {
        PhotoStepViewState.SetScreenTitleCommand command = new PhotoStepViewState.SetScreenTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setScreenTitle(s);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void takePhoto(Photo.Type type) {
        // Uses OneExecutionStateStrategy, so the request stays queued only until a view has run it
        // once. A recreated view will not open the camera again. If no view is attached, the
        // request runs on the next attach.
        PhotoStepViewState.TakePhotoCommand command = new PhotoStepViewState.TakePhotoCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.takePhoto(type);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void setActionButtonTitle(String buttonText) {
        PhotoStepViewState.SetActionButtonTitleCommand command = new PhotoStepViewState.SetActionButtonTitleCommand(buttonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setActionButtonTitle(buttonText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setExplanationLayout(int layoutResId) {
        PhotoStepViewState.SetExplanationLayoutCommand command = new PhotoStepViewState.SetExplanationLayoutCommand(layoutResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setExplanationLayout(layoutResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPhotoDescription(String description) {
        PhotoStepViewState.SetPhotoDescriptionCommand command = new PhotoStepViewState.SetPhotoDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setPhotoDescription(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRetakeDescription(String description) {
        PhotoStepViewState.SetRetakeDescriptionCommand command = new PhotoStepViewState.SetRetakeDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setRetakeDescription(description);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideActionButtonProgress() {
        PhotoStepViewState.HideActionButtonProgressCommand command = new PhotoStepViewState.HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.hideActionButtonProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide progress are separate command kinds. AddToEndSingleStrategy keeps only the
     * latest command of each kind and moves it to the end of the queue. Replay therefore follows
     * the order of the last calls: show then hide replays as visible, then hidden.
     */
    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.hideActionButtonProgress();
        }
    }

    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.showActionButtonProgress();
        }
    }

    /**
     * Carries the photo type to capture. Unlike every other command here, it is dropped once
     * executed and is never replayed.
     */
    public class TakePhotoCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final Photo.Type type;

        TakePhotoCommand(Photo.Type type) {
            super("takePhoto", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.takePhoto(type);
        }
    }

    /**
     * Pairs with ShowRetakeButtonCommand in the same way as the progress commands: whichever of
     * the two was called last is replayed last and wins.
     */
    public class HideRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideRetakeButtonCommand() {
            super("hideRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.hideRetakeButton();
        }
    }

    public class ShowRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowRetakeButtonCommand() {
            super("showRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.showRetakeButton();
        }
    }

    public class SetRetakeDescriptionCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String description;

        SetRetakeDescriptionCommand(String description) {
            super("setRetakeDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setRetakeDescription(description);
        }
    }

    public class SetRetakeButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetRetakeButtonTitleCommand(String title) {
            super("setRetakeButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setRetakeButtonTitle(title);
        }
    }

    /**
     * Stores a layout resource id rather than a view, so the command can be replayed into a
     * recreated view.
     */
    public class SetExplanationLayoutCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final int layoutResId;

        SetExplanationLayoutCommand(int layoutResId) {
            super("setExplanationLayout", AddToEndSingleStrategy.class);
            this.layoutResId = layoutResId;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setExplanationLayout(layoutResId);
        }
    }

    public class SetPhotoDescriptionCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String description;

        SetPhotoDescriptionCommand(String description) {
            super("setPhotoDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setPhotoDescription(description);
        }
    }


    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setActionButtonTitle(title);
        }
    }

    public class SetStepTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setStepTitle(title);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setScreenTitle(title);
        }
    }
}
