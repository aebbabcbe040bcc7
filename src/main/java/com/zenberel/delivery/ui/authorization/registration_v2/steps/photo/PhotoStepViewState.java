/*
 * Queues each call the photo step presenter makes on its view as a Moxy command, then forwards the
 * call to every attached view, so a view that attaches later gets the state replayed. Every
 * interface method follows the same order. It builds the command and passes it to
 * viewCommands.beforeApply so the strategy can update the queue. It returns early when no view is
 * attached; otherwise it calls the same method on each attached view and then calls afterApply.
 * Most commands use AddToEndSingleStrategy, which keeps only the latest command of each class,
 * while the image pick uses OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.courier.local.models.Photo;

public class PhotoStepViewState extends MvpViewState<RegistrationV2PhotoStepView>
        implements RegistrationV2PhotoStepView {

    /**
     * beforeApply runs before the hasNotView check so the command is queued even while no view is
     * attached; otherwise a loading state set while detached would never reach the view.
     * showLoading and hideLoading use different command classes, so both can sit in the queue at
     * once. After showLoading then hideLoading the queue is [show, hide] and replay ends hidden; a
     * later showLoading drops the old show and appends a new one, giving [hide, show].
     */
    @Override
    public void showLoading() {
        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Showing and hiding the retake controls are separate command classes, so the queue keeps one
     * of each. Whichever was called last sits at the end and decides the state after replay.
     */
    @Override
    public void showRetakeControls() {
        PhotoStepViewState.ShowRetakeButtonCommand command = new PhotoStepViewState.ShowRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.showRetakeControls();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string is captured in the command, so a reattached view receives the latest value passed
     * here; a second call replaces the first in the queue.
     */
    @Override
    public void setRetakeTitle(String s) {
        PhotoStepViewState.SetRetakeButtonTitleCommand command = new PhotoStepViewState.SetRetakeButtonTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setRetakeTitle(s);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setSubtitle is queued as SetStepTitleCommand, whose apply calls setSubtitle again, so the
     * command name and the view method differ but map one to one.
     */
    @Override
    public void setSubtitle(String s) {
        PhotoStepViewState.SetStepTitleCommand command = new PhotoStepViewState.SetStepTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setSubtitle(s);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideRetakeControls() {
        PhotoStepViewState.HideRetakeButtonCommand command = new PhotoStepViewState.HideRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.hideRetakeControls();
        }

        viewCommands.afterApply(command);

    }

    /**
     * setToolbarTitle is stored as SetScreenTitleCommand; as with the other titles, only the most
     * recent call survives in the queue.
     */
    @Override
    public void setToolbarTitle(String s) {
        PhotoStepViewState.SetScreenTitleCommand command = new PhotoStepViewState.SetScreenTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setToolbarTitle(s);
        }

        viewCommands.afterApply(command);

    }

    /**
     * This is the only command here with OneExecutionStateStrategy. With a view attached it runs
     * once and afterApply drops it from the queue. With none attached it waits in the queue, runs
     * when a view attaches and is then dropped, so the picker is not opened again on every
     * reattach.
     */
    @Override
    public void pickImage(Photo.Type type) {
        PhotoStepViewState.TakePhotoCommand command = new PhotoStepViewState.TakePhotoCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.pickImage(type);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Button text follows the same replace-and-append queue rule as the titles, so a reattached
     * view shows the text from the last call.
     */
    @Override
    public void setButtonTitle(String buttonText) {
        PhotoStepViewState.SetActionButtonTitleCommand command = new PhotoStepViewState.SetActionButtonTitleCommand(buttonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setButtonTitle(buttonText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int is captured by value in SetExplanationLayoutCommand, and only the latest one is
     * replayed.
     */
    @Override
    public void setPhotoLayout(int layoutResId) {
        PhotoStepViewState.SetExplanationLayoutCommand command = new PhotoStepViewState.SetExplanationLayoutCommand(layoutResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setPhotoLayout(layoutResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setDescription and setRetakeDescription use separate command classes, so both texts are kept
     * and replayed independently of each other.
     */
    @Override
    public void setDescription(String description) {
        PhotoStepViewState.SetPhotoDescriptionCommand command = new PhotoStepViewState.SetPhotoDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.setDescription(description);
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
    public void hideLoading() {
        PhotoStepViewState.HideActionButtonProgressCommand command = new PhotoStepViewState.HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2PhotoStepView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued by hideLoading; apply repeats that call on a view that attaches later.
     */
    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.hideLoading();
        }
    }

    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.showLoading();
        }
    }

    /**
     * type is final so the replay passes the same photo type as the original call; the tag given
     * to the super constructor differs from the method name pickImage.
     */
    public class TakePhotoCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final Photo.Type type;

        TakePhotoCommand(Photo.Type type) {
            super("takePhoto", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.pickImage(type);
        }
    }

    public class HideRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideRetakeButtonCommand() {
            super("hideRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.hideRetakeControls();
        }
    }

    public class ShowRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowRetakeButtonCommand() {
            super("showRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.showRetakeControls();
        }
    }

    /**
     * Replays setRetakeDescription with the stored text; it is independent of
     * SetPhotoDescriptionCommand in the queue.
     */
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
            v.setRetakeTitle(title);
        }
    }

    /**
     * Replays setPhotoLayout with the stored int, even though the class and tag use a different
     * name.
     */
    public class SetExplanationLayoutCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final int layoutResId;

        SetExplanationLayoutCommand(int layoutResId) {
            super("setExplanationLayout", AddToEndSingleStrategy.class);
            this.layoutResId = layoutResId;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setPhotoLayout(layoutResId);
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
            v.setDescription(description);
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
            v.setButtonTitle(title);
        }
    }

    /**
     * Named for a step title but replays setSubtitle on the view.
     */
    public class SetStepTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setSubtitle(title);
        }
    }

    /**
     * Replays setToolbarTitle with the stored title.
     */
    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView v) {
            v.setToolbarTitle(title);
        }
    }
}
