/*
 * Queues and forwards the GST form presenter's view calls through Moxy so the form's state
 * outlives a view detach and reattach. Each of the ten methods wraps its arguments in a command
 * and hands it to viewCommands.beforeApply. It returns early when no view is attached; otherwise
 * it calls the same method on every attached view and then runs afterApply. Commands using
 * AddToEndSingleStrategy keep only their latest instance and are replayed on reattach, while those
 * using OneExecutionStateStrategy run once on a view and are then removed. Each command is tied to
 * its view method by its apply body, not by its class name or tag.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.AdapterItem;

/**
 * Implements GoodsAndServicesTaxFormView so it can be called as if it were the view, while
 * MvpViewState supplies views, viewCommands and hasNotView.
 */
public class GoodsAndServicesTaxFormViewState extends MvpViewState<GoodsAndServicesTaxFormView> implements GoodsAndServicesTaxFormView {

    @Override
    public void showAmountError(String message) {
        // showAmountError is carried by ShowSavedSuccessfullyMessageCommand, whose apply calls
        // showAmountError again on replay.
        ShowSavedSuccessfullyMessageCommand command = new ShowSavedSuccessfullyMessageCommand(message);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued in viewCommands and reaches the view
        // once it attaches.
        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showAmountError(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSavedSuccessfullyMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String message;

        ShowSavedSuccessfullyMessageCommand(String message) {
            // One-time strategy: two amount errors raised while detached are both delivered on
            // reattach, in order, and are then cleared.
            super("showSavedSuccessfullyMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showAmountError(message);
        }
    }

    @Override
    public void setRegisteredEnabled(boolean enabled) {
        // setRegisteredEnabled is recorded as SetFailureVisibilityCommand, whose visible field
        // holds the enabled flag.
        SetFailureVisibilityCommand command = new SetFailureVisibilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setRegisteredEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetFailureVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetFailureVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy keeps the newest value only, so a reattached view gets the
            // last enabled value passed in.
            super("setFailureVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.setRegisteredEnabled(visible);
        }
    }

    @Override
    public void showItems(List<? extends AdapterItem> items) {
        // The list is stored by reference, not copied, so changes made to it after this call are
        // what a replaying view will see.
        SetFormItemsCommand command = new SetFormItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showItems(items);
        }
        viewCommands.afterApply(command);
    }

    public class SetFormItemsCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final List<? extends AdapterItem> items;

        SetFormItemsCommand(List<? extends AdapterItem> items) {
            super("setFormItems", AddToEndSingleStrategy.class);
            // Only the newest item list stays queued; replacing the items while detached discards
            // the older list.
            this.items = items;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showItems(items);
        }
    }

    @Override
    public void setThresholdChecked(boolean checked) {
        // setThresholdChecked travels in SetListVisibilityCommand, whose visible field carries the
        // checked flag.
        SetListVisibilityCommand command = new SetListVisibilityCommand(checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setThresholdChecked(checked);
        }
        viewCommands.afterApply(command);
    }

    public class SetListVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetListVisibilityCommand(boolean visible) {
            super("setListVisibility", AddToEndSingleStrategy.class);
            // Latest checked state only; earlier calls made while detached are dropped.
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.setThresholdChecked(visible);
        }
    }

    @Override
    public void showTitle(CharSequence title) {
        // The title is stored in SetFailureMessageCommand's message field and passed back to
        // showTitle on replay.
        SetFailureMessageCommand command = new SetFailureMessageCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showTitle(title);
        }
        viewCommands.afterApply(command);
    }

    public class SetFailureMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence message;

        SetFailureMessageCommand(CharSequence message) {
            // AddToEndSingleStrategy makes the title persistent state, with a single queued title
            // that is always the most recent.
            super("setFailureMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showTitle(message);
        }
    }

    @Override
    public void showCaption(CharSequence caption) {
        // showCaption uses SetScreenTitleCommand, whose title field holds the caption.
        SetScreenTitleCommand command = new SetScreenTitleCommand(caption);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showCaption(caption);
        }
        viewCommands.afterApply(command);
    }

    public class SetScreenTitleCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            // Kept as state, so a recreated view shows the last caption passed in.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showCaption(title);
        }
    }

    @Override
    public void showFile(TaxDocumentFile file) {
        // showFile is wrapped in ShowFileSelectorCommand and handled as a one-time event, not as
        // state.
        ShowFileSelectorCommand command = new ShowFileSelectorCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showFile(file);
        }
        viewCommands.afterApply(command);
    }

    public class ShowFileSelectorCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final TaxDocumentFile file;

        ShowFileSelectorCommand(TaxDocumentFile file) {
            // Removed after it runs on a view, so a view that attaches later does not receive the
            // same file again.
            super("showFileSelector", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showFile(file);
        }
    }

    @Override
    public void showFileName(String fileName) {
        // showFileName is recorded as ShowUnsavedWarningCommand.
        ShowUnsavedWarningCommand command = new ShowUnsavedWarningCommand(fileName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showFileName(fileName);
        }
        viewCommands.afterApply(command);
    }

    public class ShowUnsavedWarningCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String fileName;

        ShowUnsavedWarningCommand(String fileName) {
            // One-time strategy: the file name reaches a view once, and a later-attached view gets
            // it only if it was still queued.
            super("showUnsavedWarning", OneExecutionStateStrategy.class);
            this.fileName = fileName;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showFileName(fileName);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages are one-time events. For example, showMessage("a") and then showMessage("b")
        // while detached are both delivered in that order on attach and then dropped.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAlertDialogCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String message;

        ShowAlertDialogCommand(String message) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.showMessage(message);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // Loading is state: setLoading(true) then setLoading(false) while detached leaves only a
        // SetProgressVisibilityCommand with false queued, so the view attaches with loading off.
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setLoading(visible);
        }
        // Unlike the one-time commands, this leaves the progress command queued, so the latest
        // loading flag is reapplied to any view that attaches.
        viewCommands.afterApply(command);
    }

    public class SetProgressVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView view) {
            view.setLoading(visible);
        }
    }
}
