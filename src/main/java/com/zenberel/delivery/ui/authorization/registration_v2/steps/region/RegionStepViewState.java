/*
 * Queues the region step presenter's view calls through Moxy and forwards them, so a reattached
 * view receives the last region list, scroll position, titles and progress state. Each method
 * creates a command and lets viewCommands.beforeApply update the queue. It stops when no view is
 * attached; otherwise it calls the same method on every attached view before afterApply. All seven
 * commands use AddToEndSingleStrategy, so the queue holds at most one of each command class,
 * ordered by when each was last issued.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem;

public class RegionStepViewState extends MvpViewState<RegistrationV2RegionStepView>
        implements RegistrationV2RegionStepView {

    /**
     * On replay the scroll runs in queue order relative to the list. showRegions then
     * scrollToPosition(5) gives [showRegions, scroll(5)], so a reattached view gets the list
     * first. A later showRegions moves that command behind the scroll, giving [scroll(5),
     * showRegions].
     */
    @Override
    public void scrollToPosition(int position) {
        RegionStepViewState.ScrollToPositionCommand command = new RegionStepViewState.ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.scrollToPosition(position);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Showing and hiding progress are separate command classes; whichever was called last ends up
     * last in the queue and decides the state after replay.
     */
    @Override
    public void showProgress() {
        RegionStepViewState.ShowActionButtonProgressCommand command = new RegionStepViewState.ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The step title and the header title use different command classes, so a new step title never
     * drops the queued header title.
     */
    @Override
    public void setStepTitle(String s) {
        RegionStepViewState.SetStepTitleCommand command = new RegionStepViewState.SetStepTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.setStepTitle(s);
        }

        viewCommands.afterApply(command);

    }

    /**
     * setHeaderTitle is queued as SetScreenTitleCommand, and the latest call replaces any earlier
     * one.
     */
    @Override
    public void setHeaderTitle(String s) {
        RegionStepViewState.SetScreenTitleCommand command = new RegionStepViewState.SetScreenTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.setHeaderTitle(s);
        }

        viewCommands.afterApply(command);

    }

    /**
     * The command stores the list object itself, not a copy, so a reattached view receives the
     * list as it stands at replay, including later changes made to it.
     */
    @Override
    public void showRegions(List<RegionViewItem> items) {
        RegionStepViewState.ShowRegionsCommand command = new RegionStepViewState.ShowRegionsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.showRegions(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Button text follows the same queue rule: only the last text given here is replayed.
     */
    @Override
    public void setButtonTitle(String s) {
        RegionStepViewState.SetActionButtonTitleCommand command = new RegionStepViewState.SetActionButtonTitleCommand(s);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.setButtonTitle(s);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void hideProgress() {
        RegionStepViewState.HideActionButtonProgressCommand command = new RegionStepViewState.HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2RegionStepView v : views) {
            v.hideProgress();
        }

        viewCommands.afterApply(command);

    }

    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2RegionStepView> {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.hideProgress();
        }
    }

    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2RegionStepView> {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.showProgress();
        }
    }

    /**
     * position is stored exactly as given; this class does no range check against the size of the
     * region list.
     */
    public class ScrollToPositionCommand extends ViewCommand<RegistrationV2RegionStepView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.scrollToPosition(position);
        }
    }

    /**
     * Holds the same list reference that was passed to showRegions.
     */
    public class ShowRegionsCommand extends ViewCommand<RegistrationV2RegionStepView> {
        public final List<RegionViewItem> regions;

        ShowRegionsCommand(List<RegionViewItem> regions) {
            super("showRegions", AddToEndSingleStrategy.class);
            this.regions = regions;
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.showRegions(regions);
        }
    }

    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationV2RegionStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.setButtonTitle(title);
        }
    }


    public class SetStepTitleCommand extends ViewCommand<RegistrationV2RegionStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.setStepTitle(title);
        }
    }

    /**
     * Replays setHeaderTitle even though the class name refers to a screen title.
     */
    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2RegionStepView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2RegionStepView v) {
            v.setHeaderTitle(title);
        }
    }
}
