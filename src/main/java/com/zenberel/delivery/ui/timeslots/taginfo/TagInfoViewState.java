/*
 * Moxy view state for TagInfoView that records each view call as a command before forwarding it to
 * the attached views. Both commands use AddToEndSingleStrategy, which keeps only the most recent
 * command of its kind in the queue, so a view that attaches later is replayed the latest button
 * title and item list.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.ui.adapter.AdapterItem;

public class TagInfoViewState extends MvpViewState<TagInfoView> implements TagInfoView {

    public class ShowButtonTitleCommand extends ViewCommand<TagInfoView> {

        public final String buttonTitle;

        ShowButtonTitleCommand(String title) {
            super("showButtonTitle", AddToEndSingleStrategy.class);
            buttonTitle = title;
        }

        @Override
        public void apply(TagInfoView mvpView) {
            mvpView.showButtonText(buttonTitle);
        }
    }


    public class ShowItemsCommand extends ViewCommand<TagInfoView> {

        public final List<? extends AdapterItem> items;

        ShowItemsCommand(List<? extends AdapterItem> list) {
            super("show", AddToEndSingleStrategy.class);
            items = list;
        }

        @Override
        public void apply(TagInfoView mvpView) {
            mvpView.showItems(items);
        }
    }

    @Override
    public void showButtonText(String buttonTitle) {
        ShowButtonTitleCommand command = new ShowButtonTitleCommand(buttonTitle);
        // The command is queued before the view check, so the title is kept for replay even when
        // no view is attached.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here; afterApply is skipped, but the queued
        // command remains.
        if (hasNotView()) {
            return;
        }

        for (TagInfoView view : views) {
            view.showButtonText(buttonTitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<? extends AdapterItem> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TagInfoView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }
}
