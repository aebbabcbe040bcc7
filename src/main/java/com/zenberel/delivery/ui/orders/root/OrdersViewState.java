/*
 * Sits between callers of OrdersView methods and the views Moxy attaches, recording each call as a
 * ViewCommand so it can be replayed. Every method follows one pattern: build the command, register
 * it with viewCommands.beforeApply, and stop if no view is attached. Otherwise it calls the same
 * method on each attached view, then calls afterApply. The strategy passed to each command's
 * constructor decides what is remembered. AddToEndSingleStrategy replaces any earlier command of
 * the same kind with the newest one, while OneExecutionStateStrategy drops a command once it has
 * run. Commands still held are applied to a view when it attaches later.
 */
package com.zenberel.delivery.ui.orders.root;

import com.zenberel.delivery.ui.orders.OrderPage;

import java.util.List;

import migrationpopup.MigrationPopup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertDialogConfig;

public class OrdersViewState extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void hideDialog() {

        ShowNotificationPermissionPromptCommand command = new ShowNotificationPermissionPromptCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command queued, which is what lets a view that
        // attaches later catch up.
        if (hasNotView()) return;

        // Several views may be attached at once. Each receives the call directly; the command
        // object itself is not applied here.
        for (OrdersView view : views) {
            view.hideDialog();
        }

        // afterApply lets the strategy finish with the command. For one-execution commands this
        // removes it, so it will not replay on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarMode(ToolbarMode mode) {

        SetToolbarModeCommand command = new SetToolbarModeCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.setToolbarMode(mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the mode so the same value can be reapplied to a view that attaches after the call.
     */
    public class SetToolbarModeCommand extends ViewCommand<OrdersView> {
        public final ToolbarMode mode;

        SetToolbarModeCommand(ToolbarMode mode) {
            super("setToolbarMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setToolbarMode(mode);
        }
    }

    /**
     * Its apply calls showOrderLoadingError. The showOrderLoadingError method is the one that
     * records it, under the tag showWorkingModeSelection.
     */
    public class ShowWorkingModeSelectionCommand extends ViewCommand<OrdersView> {

        ShowWorkingModeSelectionCommand() {
            super("showWorkingModeSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showOrderLoadingError();
        }
    }


    @Override
    public void showOrderLoadingError() {

        ShowWorkingModeSelectionCommand command = new ShowWorkingModeSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showOrderLoadingError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded by showLoading; its apply calls showLoading, once per recording.
     */
    public class HideWorkingHintCommand extends ViewCommand<OrdersView> {

        HideWorkingHintCommand() {
            super("hideWorkingHint", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showLoading();
        }
    }


    @Override
    public void showLoading() {

        HideWorkingHintCommand command = new HideWorkingHintCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded by setRefreshing; the stored flag is passed back to setRefreshing on replay.
     */
    public class SetSwipesEnabledCommand extends ViewCommand<OrdersView> {
        public final boolean enabled;

        SetSwipesEnabledCommand(boolean enabled) {
            super("setSwipesEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setRefreshing(enabled);
        }
    }


    @Override
    public void setRefreshing(boolean isRefreshing) {

        SetSwipesEnabledCommand command = new SetSwipesEnabledCommand(isRefreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps both the index and the animate flag, so a view attaching later gets the last requested
     * tab with that request's animate value.
     */
    public class ShowActiveTabCommand extends ViewCommand<OrdersView> {
        public final int tabIndex;
        public final boolean animate;

        ShowActiveTabCommand(int tabIndex, boolean animate) {
            super("showActiveTab", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
            this.animate = animate;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showActiveTab(tabIndex, animate);
        }
    }


    @Override
    public void showActiveTab(int tabIndex, boolean animate) {

        ShowActiveTabCommand command = new ShowActiveTabCommand(tabIndex, animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showActiveTab(tabIndex, animate);
        }

        viewCommands.afterApply(command);
    }

    public class ShowVisiblePagesCommand extends ViewCommand<OrdersView> {
        /**
         * The list reference is kept as passed, so a replay hands the view that same list object.
         */
        public final List<? extends OrderPage> pages;

        ShowVisiblePagesCommand(List<? extends OrderPage> pages) {
            super("showVisiblePages", AddToEndSingleStrategy.class);
            this.pages = pages;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showPages(pages);
        }
    }


    @Override
    public void showPages(List<? extends OrderPage> pages) {

        ShowVisiblePagesCommand command = new ShowVisiblePagesCommand(pages);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showPages(pages);
        }

        viewCommands.afterApply(command);
    }

    public class ShowScreenTitleCommand extends ViewCommand<OrdersView> {
        public final CharSequence title;

        ShowScreenTitleCommand(CharSequence title) {
            super("showScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setTitle(title);
        }
    }


    @Override
    public void setTitle(CharSequence title) {

        ShowScreenTitleCommand command = new ShowScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged showWorkingHint, but its apply calls showTitledMessage. Being one-execution, a titled
     * message posted while detached appears once on attach.
     */
    public class ShowTitledMessageCommand extends ViewCommand<OrdersView> {
        public final CharSequence title;
        public final CharSequence message;

        ShowTitledMessageCommand(CharSequence title, CharSequence message) {
            super("showWorkingHint", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showTitledMessage(title, message);
        }
    }


    @Override
    public void showTitledMessage(CharSequence title, CharSequence message) {

        ShowTitledMessageCommand command = new ShowTitledMessageCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showTitledMessage(title, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores a tab index and a count and replays them through setBadgeCounts. Because a newer
     * command of this kind replaces the older one, calls for tab 0 and then tab 1 while detached
     * leave only the tab 1 call to replay.
     */
    public class RefreshTabIndicationCommand extends ViewCommand<OrdersView> {
        public final int tabIndex;
        public final int pageCount;

        RefreshTabIndicationCommand(int tabIndex, int pageCount) {
            super("refreshTabIndication", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
            this.pageCount = pageCount;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setBadgeCounts(tabIndex, pageCount);
        }
    }


    @Override
    public void setBadgeCounts(int tabIndex, int pageCount) {

        RefreshTabIndicationCommand command = new RefreshTabIndicationCommand(tabIndex, pageCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.setBadgeCounts(tabIndex, pageCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds five flags, for the orders, map, profile and settings buttons and a badge, replayed
     * together through setButtonsState. A newer call replaces the stored one as a whole.
     */
    public class RefreshActivityBarCommand extends ViewCommand<OrdersView> {
        public final boolean showOrders;
        public final boolean showMap;
        public final boolean showProfile;
        public final boolean showSettings;
        public final boolean showBadge;

        RefreshActivityBarCommand(boolean showOrders, boolean showMap, boolean showProfile, boolean showSettings, boolean showBadge) {
            super("refreshActivityBar", AddToEndSingleStrategy.class);
            this.showOrders = showOrders;
            this.showMap = showMap;
            this.showProfile = showProfile;
            this.showSettings = showSettings;
            this.showBadge = showBadge;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setButtonsState(showOrders, showMap, showProfile, showSettings, showBadge);
        }
    }

    /**
     * Recorded by hideDialog; its apply calls hideDialog.
     */
    public class ShowNotificationPermissionPromptCommand extends ViewCommand<OrdersView> {

        ShowNotificationPermissionPromptCommand() {
            super("showNotificationPermissionPrompt", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.hideDialog();
        }
    }

    public class ShowAlertMessageCommand extends ViewCommand<OrdersView> {
        public final AlertDialogConfig alert;

        ShowAlertMessageCommand(AlertDialogConfig alert) {
            super("showAlertMessage", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showPopup(alert);
        }
    }


    @Override
    public void showPopup(AlertDialogConfig alert) {

        ShowAlertMessageCommand command = new ShowAlertMessageCommand(alert);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showPopup(alert);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonsState(boolean showOrders, boolean showMap, boolean showProfile, boolean showSettings, boolean showBadge) {

        RefreshActivityBarCommand command = new RefreshActivityBarCommand(showOrders, showMap, showProfile, showSettings, showBadge);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.setButtonsState(showOrders, showMap, showProfile, showSettings, showBadge);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the MigrationPopup handed to showMessage and, like the other popups, runs once.
     */
    public class ShowMigrationPopupCommand extends ViewCommand<OrdersView> {
        public final MigrationPopup migrationPopup;

        ShowMigrationPopupCommand(MigrationPopup migrationPopup) {
            super("showMigrationPopup", OneExecutionStateStrategy.class);
            this.migrationPopup = migrationPopup;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showMessage(migrationPopup);
        }
    }


    @Override
    public void showMessage(MigrationPopup migrationPopupDto) {

        ShowMigrationPopupCommand command = new ShowMigrationPopupCommand(migrationPopupDto);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showMessage(migrationPopupDto);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the PromoCodePopUpConfig for showPromoCodePopup. It is delivered once and then
     * dropped from the queue.
     */
    public class ShowPromoCodePopUpCommand extends ViewCommand<OrdersView> {
        public final PromoCodePopUpConfig promoCode;

        ShowPromoCodePopUpCommand(PromoCodePopUpConfig promoCode) {
            super("showPromoCodePopUp", OneExecutionStateStrategy.class);
            this.promoCode = promoCode;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showPromoCodePopup(promoCode);
        }
    }


    @Override
    public void showPromoCodePopup(PromoCodePopUpConfig promoCodePopUp) {

        ShowPromoCodePopUpCommand command = new ShowPromoCodePopUpCommand(promoCodePopUp);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showPromoCodePopup(promoCodePopUp);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded by showToast; its apply passes the stored text back to showToast.
     */
    public class ShowImportantReminderCommand extends ViewCommand<OrdersView> {
        public final CharSequence reminder;

        ShowImportantReminderCommand(CharSequence reminder) {
            super("showImportantReminder", OneExecutionStateStrategy.class);
            this.reminder = reminder;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showToast(reminder);
        }
    }


    @Override
    public void showToast(CharSequence text) {

        ShowImportantReminderCommand command = new ShowImportantReminderCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersView view : views) {
            view.showToast(text);
        }

        viewCommands.afterApply(command);
    }
}
