/*
 * Queues each call made on a composite registration step (title, subtitle, blocks, button text,
 * loading) as a command and forwards it to every attached view. Each method builds its command,
 * lets AddToEndSingleStrategy drop an earlier queued command of the same class and append the new
 * one, returns if no view is attached, then calls each view. Every command here uses that strategy
 * and none is removed after running, so Moxy replays the latest of each kind whenever a view
 * attaches, in the order they were queued.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite;

import com.zenberel.delivery.model.registration.form.structure.FormItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for {@link RegistrationV2CompositeStepView}.
 */
public class RegistrationV2CompositeStepViewState extends MvpViewState<RegistrationV2CompositeStepView> implements RegistrationV2CompositeStepView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        // Queued before the view check, so a title set while detached still reaches the view on
        // attach.
        viewCommands.beforeApply(command);

        // No attached view: stop here and rely on replay.
        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.setTitle(title);
        }

        // Nothing is removed after running under AddToEndSingleStrategy; the command stays for
        // later attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Calling setSubtitle("A") then setSubtitle("B") while detached leaves only the "B"
        // command, so the view receives "B" once on attach.
        SetSubtitleCommand command = new SetSubtitleCommand(subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.setSubtitle(subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBlocks(List<? extends FormItem> blocks) {
        // The queued command holds this same list object, not a copy, so a replay passes whatever
        // the list holds at that time.
        ShowBlocksCommand command = new ShowBlocksCommand(blocks);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.showBlocks(blocks);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBlock(int blockIndex) {
        // ShowBlockCommand and HideBlockCommand are different classes, so showBlock(2) then
        // hideBlock(2) keeps both, and a replay shows block 2 and then hides it.
        ShowBlockCommand command = new ShowBlockCommand(blockIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.showBlock(blockIndex);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideBlock(int blockIndex) {
        HideBlockCommand command = new HideBlockCommand(blockIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.hideBlock(blockIndex);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonText(String text) {
        SetButtonTextCommand command = new SetButtonTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.setButtonText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading2() {
        // ShowLoading2Command and HideLoading2Command can both stay queued; the one queued later
        // runs last on replay and decides the final state.
        ShowLoading2Command command = new ShowLoading2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.showLoading2();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading2() {
        HideLoading2Command command = new HideLoading2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2CompositeStepView view : views) {
            view.hideLoading2();
        }

        viewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        /**
         * Kept on the command so a replay sets the same title.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.setTitle(title);
        }
    }

    public class SetSubtitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.setSubtitle(subtitle);
        }
    }

    public class ShowBlocksCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final List<? extends FormItem> blocks;

        ShowBlocksCommand(List<? extends FormItem> blocks) {
            super("showBlocks", AddToEndSingleStrategy.class);
            this.blocks = blocks;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.showBlocks(blocks);
        }
    }

    public class ShowBlockCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        /**
         * The index goes with the command so a replay targets the same block.
         */
        public final int blockIndex;

        ShowBlockCommand(int blockIndex) {
            super("showBlock", AddToEndSingleStrategy.class);
            this.blockIndex = blockIndex;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.showBlock(blockIndex);
        }
    }

    public class HideBlockCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final int blockIndex;

        HideBlockCommand(int blockIndex) {
            super("hideBlock", AddToEndSingleStrategy.class);
            this.blockIndex = blockIndex;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.hideBlock(blockIndex);
        }
    }

    public class SetButtonTextCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        /**
         * Stored so a view that attaches later gets the latest button text.
         */
        public final String text;

        SetButtonTextCommand(String text) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.setButtonText(text);
        }
    }

    /**
     * Takes no arguments, so repeated calls leave a single ShowLoading2Command in the queue.
     */
    public class ShowLoading2Command extends ViewCommand<RegistrationV2CompositeStepView> {
        ShowLoading2Command() {
            super("showLoading2", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.showLoading2();
        }
    }

    public class HideLoading2Command extends ViewCommand<RegistrationV2CompositeStepView> {
        HideLoading2Command() {
            super("hideLoading2", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2CompositeStepView view) {
            view.hideLoading2();
        }
    }
}
