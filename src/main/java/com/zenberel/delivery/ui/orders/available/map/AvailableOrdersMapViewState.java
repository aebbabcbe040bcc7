/*
 * Records each call a presenter makes on the available-orders map view as a Moxy command and
 * passes it on to every attached view, so that views attaching later can be brought up to date.
 * Each public method wraps its arguments in a command and hands it to the shared viewCommands
 * queue through beforeApply. It then calls the same method on each attached view and reports
 * delivery through afterApply. If no view is attached, the method returns after beforeApply and
 * the command waits in the queue, to be replayed through its apply method. The strategy named in
 * each command's constructor decides what happens after delivery: the command is either kept for
 * later views until a newer one of its kind replaces it, or run once and then dropped.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.google.android.gms.maps.model.LatLng;
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.mibetec.map.base.ColoredPolygon;
import ru.mibetec.model.courier.local.models.MapLayer;
import ru.mibetec.model.heatmap.SurgeArea;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.shared.order_list.OrderListItem;

/**
 * Stands in for the view: the presenter calls these methods as if they went to the view, while the
 * inherited views collection and viewCommands queue hold the attached views and the commands kept
 * for replay.
 */
public class AvailableOrdersMapViewState extends MvpViewState<AvailableOrdersMapView> implements AvailableOrdersMapView {

    /**
     * Shows a dialog with a title, a message, a yes button and a no button, using the
     * one-execution strategy. If a view is attached, the command is removed right after the loop.
     * Otherwise it waits in the queue, and the first view to attach receives it before it is
     * removed.
     */
    @Override
    public void showOrderDialog(final CharSequence title, final CharSequence message, final CharSequence yesButtonTitle, final CharSequence noButtonTitle) {
        NonCashOrderWarningCommand nonCashOrderWarningCommand = new NonCashOrderWarningCommand(title, message, yesButtonTitle, noButtonTitle);
        // beforeApply runs first so the queue is updated even when no view is attached; this is
        // the point where the strategy adds the command and drops any entries it replaces.
        viewCommands.beforeApply(nonCashOrderWarningCommand);
        // With no view attached, the method returns before afterApply, so the command stays queued
        // and is replayed when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }
        // Each attached view is called directly here rather than through apply; both paths must
        // pass the same arguments so that live delivery and replay behave alike.
        for (AvailableOrdersMapView view : views) {
            view.showOrderDialog(title, message, yesButtonTitle, noButtonTitle);
        }
        // afterApply lets the strategy act after delivery; for the one-execution strategy this
        // removes the command so it is never replayed.
        viewCommands.afterApply(nonCashOrderWarningCommand);
    }

    /**
     * Holds the four dialog texts in final fields, so a replay to a view attaching later shows
     * exactly the texts from the original call.
     */
    public class NonCashOrderWarningCommand extends ViewCommand<AvailableOrdersMapView> {

        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence yesButtonTitle;
        public final CharSequence noButtonTitle;

        NonCashOrderWarningCommand(final CharSequence title, final CharSequence message, final CharSequence yesButtonTitle, final CharSequence noButtonTitle) {
            // The tag string and strategy class are handed to ViewCommand; the one-execution
            // strategy is what removes this command once a view has received it.
            super("showNonCashOrderWarning", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.yesButtonTitle = yesButtonTitle;
            this.noButtonTitle = noButtonTitle;
        }

        /**
         * Runs when queued commands are replayed to a newly attached view; it calls the same view
         * method as the direct loop above.
         */
        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderDialog(this.title, this.message, this.yesButtonTitle, this.noButtonTitle);
        }
    }

    /**
     * The error text is delivered once, so a view recreated after the error was already shown does
     * not display it a second time.
     */
    @Override
    public void showError(String text) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(text);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showError(text);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Keeps the error string for a replay that may happen later; the text is stored exactly as
     * received.
     */
    public class ShowErrorCommand extends ViewCommand<AvailableOrdersMapView> {

        public final String text;

        ShowErrorCommand(String text) {
            super("showError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showError(this.text);
        }
    }

    /**
     * Forwards a title, a text, a close-button caption and a long points count to each view. With
     * the one-execution strategy, the dialog reaches one view and is not replayed after that.
     */
    @Override
    public void showConfirmDialog(final CharSequence title, final CharSequence text, final CharSequence closeButtonTitle, final long points) {
        OrderBatchAcceptedMessageCommand orderBatchAcceptedMessageCommand = new OrderBatchAcceptedMessageCommand(title, text, closeButtonTitle, points);
        viewCommands.beforeApply(orderBatchAcceptedMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showConfirmDialog(title, text, closeButtonTitle, points);
        }
        viewCommands.afterApply(orderBatchAcceptedMessageCommand);
    }

    /**
     * Keeps the four dialog arguments, including the points count as a long, so a delayed delivery
     * carries the values of the original call.
     */
    public class OrderBatchAcceptedMessageCommand extends ViewCommand<AvailableOrdersMapView> {

        public final CharSequence title;
        public final CharSequence text;
        public final CharSequence closeButtonTitle;
        public final long points;

        OrderBatchAcceptedMessageCommand(final CharSequence title, final CharSequence text, final CharSequence closeButtonTitle, final long points) {
            super("showOrderBatchAcceptedMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.text = text;
            this.closeButtonTitle = closeButtonTitle;
            this.points = points;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showConfirmDialog(this.title, this.text, this.closeButtonTitle, this.points);
        }
    }

    /**
     * Uses the add-to-end-single strategy, so the notice stays queued after delivery and each view
     * that attaches later also receives showNoConnection. Calling it again replaces the earlier
     * queued copy, so the queue never holds two.
     */
    @Override
    public void showNoConnection() {
        DisplayNoInternetErrorCommand displayNoInternetErrorCommand = new DisplayNoInternetErrorCommand();
        viewCommands.beforeApply(displayNoInternetErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showNoConnection();
        }
        viewCommands.afterApply(displayNoInternetErrorCommand);
    }

    /**
     * Carries no arguments, so any two instances are interchangeable; replacing one with a newer
     * one changes only its position at the end of the queue.
     */
    public class DisplayNoInternetErrorCommand extends ViewCommand<AvailableOrdersMapView> {

        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showNoConnection();
        }
    }

    /**
     * This opening of a flow is delivered once. If it is called while no view is attached, it runs
     * when the next view attaches instead of being dropped.
     */
    @Override
    public void openSelfEmployed() {
        OpenRussiaSelfEmployedFlowCommand openRussiaSelfEmployedFlowCommand = new OpenRussiaSelfEmployedFlowCommand();
        viewCommands.beforeApply(openRussiaSelfEmployedFlowCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.openSelfEmployed();
        }
        viewCommands.afterApply(openRussiaSelfEmployedFlowCommand);
    }

    /**
     * Has no fields; apply simply calls openSelfEmployed on whichever view the command is replayed
     * to.
     */
    public class OpenRussiaSelfEmployedFlowCommand extends ViewCommand<AvailableOrdersMapView> {

        OpenRussiaSelfEmployedFlowCommand() {
            super("openRussiaTalbeNexFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.openSelfEmployed();
        }
    }

    /**
     * Clearing is one-execution, so it is not replayed to views that attach later. Such a view
     * still receives the marker, camera and layer commands that remain queued under the
     * add-to-end-single strategy, but not this clear.
     */
    @Override
    public void clearMap() {
        ClearMapElementsCommand clearMapElementsCommand = new ClearMapElementsCommand();
        viewCommands.beforeApply(clearMapElementsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.clearMap();
        }
        viewCommands.afterApply(clearMapElementsCommand);
    }

    /**
     * Has no arguments; each call queues a separate instance, because the one-execution strategy
     * does not merge repeated commands.
     */
    public class ClearMapElementsCommand extends ViewCommand<AvailableOrdersMapView> {

        ClearMapElementsCommand() {
            super("clearMapElements", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.clearMap();
        }
    }

    /**
     * Fits the camera to a list of points, and only the latest call is kept for replay. For
     * example, zoomToPoints(A, true) followed by zoomToPoints(B, false) leaves only the B command,
     * so a new view fits to B without animation.
     */
    @Override
    public void zoomToPoints(List<LatLng> points, boolean animate) {
        CenterOnAreaCommand centerOnAreaCommand = new CenterOnAreaCommand(points, animate);
        viewCommands.beforeApply(centerOnAreaCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.zoomToPoints(points, animate);
        }
        viewCommands.afterApply(centerOnAreaCommand);
    }

    /**
     * Stores the list reference and the animate flag from the call, so a replay uses the same
     * points and animation choice.
     */
    public class CenterOnAreaCommand extends ViewCommand<AvailableOrdersMapView> {

        public final List<LatLng> points;
        public final boolean animate;

        CenterOnAreaCommand(List<LatLng> points, boolean animate) {
            super("centerOnArea", AddToEndSingleStrategy.class);
            this.points = points;
            this.animate = animate;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.zoomToPoints(this.points, this.animate);
        }
    }

    /**
     * Uses a different command class from zoomToPoints, so both can sit in the queue at once. Each
     * new call removes its older copy and appends itself, so replay follows the order of the
     * latest calls: moveCamera then zoomToPoints replays in that order, with the zoom ending up
     * applied last.
     */
    @Override
    public void moveCamera(double latitude, double longitude, float zoom, boolean animate) {
        CenterCameraOnLocationCommand centerCameraOnLocationCommand = new CenterCameraOnLocationCommand(latitude, longitude, zoom, animate);
        viewCommands.beforeApply(centerCameraOnLocationCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.moveCamera(latitude, longitude, zoom, animate);
        }
        viewCommands.afterApply(centerCameraOnLocationCommand);
    }

    /**
     * Latitude and longitude are stored as doubles and zoom as a float, unchanged; no range check
     * happens here, so any value given is replayed as is.
     */
    public class CenterCameraOnLocationCommand extends ViewCommand<AvailableOrdersMapView> {

        public final double latitude;
        public final double longitude;
        public final float zoom;
        public final boolean animate;

        CenterCameraOnLocationCommand(double latitude, double longitude, float zoom, boolean animate) {
            super("centerCameraOnLocation", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
            this.animate = animate;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.moveCamera(this.latitude, this.longitude, this.zoom, this.animate);
        }
    }

    /**
     * Show and hide progress are two different add-to-end-single classes, so both can be queued at
     * the same time. For example, calling show, then hide, then show leaves hide followed by show
     * in the queue, so a new view ends with the progress dialog visible.
     */
    @Override
    public void showProgressDialog() {
        ShowAcceptOrderBatchProgressCommand showAcceptOrderBatchProgressCommand = new ShowAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(showAcceptOrderBatchProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showProgressDialog();
        }
        viewCommands.afterApply(showAcceptOrderBatchProgressCommand);
    }

    /**
     * Has no fields; the only state it contributes to a replay is its position in the queue
     * relative to the hide command.
     */
    public class ShowAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {

        ShowAcceptOrderBatchProgressCommand() {
            super("showAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    /**
     * Sends the order items for the map. The newest list replaces the queued older one, so a view
     * attaching later draws only the latest items; an empty list is queued and forwarded like any
     * other.
     */
    @Override
    public void showMarkers(List<? extends OrderListItem> items) {
        ShowOrderItemsCommand showOrderItemsCommand = new ShowOrderItemsCommand(items);
        viewCommands.beforeApply(showOrderItemsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showMarkers(items);
        }
        viewCommands.afterApply(showOrderItemsCommand);
    }

    /**
     * The wildcard type lets callers pass a list of any OrderListItem subtype; the command keeps
     * that list object as given for replay.
     */
    public class ShowOrderItemsCommand extends ViewCommand<AvailableOrdersMapView> {

        public final List<? extends OrderListItem> items;

        ShowOrderItemsCommand(List<? extends OrderListItem> items) {
            super("showOrderItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showMarkers(this.items);
        }
    }

    /**
     * Only the newest value is kept for replay. For example, setUpdating(true) followed by
     * setUpdating(false) leaves just the false command, so a view attaching afterwards receives
     * false only.
     */
    @Override
    public void setUpdating(boolean visible) {
        DisplayItemsUpdatingIndicatorCommand displayItemsUpdatingIndicatorCommand = new DisplayItemsUpdatingIndicatorCommand(visible);
        viewCommands.beforeApply(displayItemsUpdatingIndicatorCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.setUpdating(visible);
        }
        viewCommands.afterApply(displayItemsUpdatingIndicatorCommand);
    }

    /**
     * Holds the single visibility flag that apply passes back to setUpdating.
     */
    public class DisplayItemsUpdatingIndicatorCommand extends ViewCommand<AvailableOrdersMapView> {

        public final boolean visible;

        DisplayItemsUpdatingIndicatorCommand(boolean visible) {
            super("displayItemsUpdatingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setUpdating(this.visible);
        }
    }

    /**
     * The single boolean is passed through under the name animated in both the method and its
     * command. The latest value replaces any earlier queued one.
     */
    @Override
    public void setLayersButtonVisible(boolean animated) {
        HideSelectedItemControlsCommand hideSelectedItemControlsCommand = new HideSelectedItemControlsCommand(animated);
        viewCommands.beforeApply(hideSelectedItemControlsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.setLayersButtonVisible(animated);
        }
        viewCommands.afterApply(hideSelectedItemControlsCommand);
    }

    /**
     * Stores the animated flag, so a replay calls setLayersButtonVisible with the value from the
     * last call.
     */
    public class HideSelectedItemControlsCommand extends ViewCommand<AvailableOrdersMapView> {

        public final boolean animated;

        HideSelectedItemControlsCommand(boolean animated) {
            super("hideSelectedItemControls", AddToEndSingleStrategy.class);
            this.animated = animated;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setLayersButtonVisible(this.animated);
        }
    }

    /**
     * The int mode is passed through unchanged, and the latest value stays queued, so a newly
     * attached view receives the most recent mode.
     */
    @Override
    public void showTitleRes(int mode) {
        DisplaySelectedContentModeCommand displaySelectedContentModeCommand = new DisplaySelectedContentModeCommand(mode);
        viewCommands.beforeApply(displaySelectedContentModeCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showTitleRes(mode);
        }
        viewCommands.afterApply(displaySelectedContentModeCommand);
    }

    /**
     * Keeps the mode so that apply can call showTitleRes with it during a replay.
     */
    public class DisplaySelectedContentModeCommand extends ViewCommand<AvailableOrdersMapView> {

        public final int mode;

        DisplaySelectedContentModeCommand(int mode) {
            super("displaySelectedContentMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showTitleRes(this.mode);
        }
    }

    /**
     * Opening an order's details is one-execution, so it happens once. A view recreated afterwards
     * does not reopen the same order. The refreshId travels with the order id to the view.
     */
    @Override
    public void openOrder(String orderId, RefreshId refreshId) {
        OpenOrderDetailsCommand openOrderDetailsCommand = new OpenOrderDetailsCommand(orderId, refreshId);
        viewCommands.beforeApply(openOrderDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.openOrder(orderId, refreshId);
        }
        viewCommands.afterApply(openOrderDetailsCommand);
    }

    /**
     * Stores the order id and refreshId together, so a delayed delivery opens the order with the
     * refreshId from the same call.
     */
    public class OpenOrderDetailsCommand extends ViewCommand<AvailableOrdersMapView> {

        public final String orderId;
        public final RefreshId refreshId;

        OpenOrderDetailsCommand(String orderId, RefreshId refreshId) {
            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.openOrder(this.orderId, this.refreshId);
        }
    }

    /**
     * Behaves like openOrder, but with a long batch id: it is delivered once and then dropped from
     * the queue.
     */
    @Override
    public void openOrderBatch(final long batchId, final RefreshId refreshId) {
        OpenOrderBatchDetailsCommand openOrderBatchDetailsCommand = new OpenOrderBatchDetailsCommand(batchId, refreshId);
        viewCommands.beforeApply(openOrderBatchDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.openOrderBatch(batchId, refreshId);
        }
        viewCommands.afterApply(openOrderBatchDetailsCommand);
    }

    /**
     * Keeps the batch id and refreshId from one call together for a possible delayed delivery.
     */
    public class OpenOrderBatchDetailsCommand extends ViewCommand<AvailableOrdersMapView> {

        public final long batchId;
        public final RefreshId refreshId;

        OpenOrderBatchDetailsCommand(long batchId, RefreshId refreshId) {
            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.batchId = batchId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.openOrderBatch(this.batchId, this.refreshId);
        }
    }

    /**
     * Visibility of the layer switcher; only the newest value stays queued for views that attach
     * later.
     */
    @Override
    public void setLayerSwitcherVisible(boolean visible) {
        SetOverviewContentModesVisibleCommand setOverviewContentModesVisibleCommand = new SetOverviewContentModesVisibleCommand(visible);
        viewCommands.beforeApply(setOverviewContentModesVisibleCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.setLayerSwitcherVisible(visible);
        }
        viewCommands.afterApply(setOverviewContentModesVisibleCommand);
    }

    /**
     * Holds the visibility flag that apply hands to setLayerSwitcherVisible.
     */
    public class SetOverviewContentModesVisibleCommand extends ViewCommand<AvailableOrdersMapView> {

        public final boolean visible;

        SetOverviewContentModesVisibleCommand(boolean visible) {
            super("setOverviewContentModesVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setLayerSwitcherVisible(this.visible);
        }
    }

    /**
     * The list of modes and the selected index travel in one command and are replaced together, so
     * a replay never mixes a list from one call with a selection from another.
     */
    @Override
    public void showLayerOptions(List<? extends MapLayer> modes, int selectedMode) {
        DisplayOverviewContentModesCommand displayOverviewContentModesCommand = new DisplayOverviewContentModesCommand(modes, selectedMode);
        viewCommands.beforeApply(displayOverviewContentModesCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showLayerOptions(modes, selectedMode);
        }
        viewCommands.afterApply(displayOverviewContentModesCommand);
    }

    /**
     * Stores the mode list and the selected mode int exactly as passed; no check here ties
     * selectedMode to the list's size.
     */
    public class DisplayOverviewContentModesCommand extends ViewCommand<AvailableOrdersMapView> {

        public final List<? extends MapLayer> modes;
        public final int selectedMode;

        DisplayOverviewContentModesCommand(List<? extends MapLayer> modes, int selectedMode) {
            super("displayOverviewContentModes", AddToEndSingleStrategy.class);
            this.modes = modes;
            this.selectedMode = selectedMode;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showLayerOptions(this.modes, this.selectedMode);
        }
    }

    /**
     * Unlike showMarkers, surge markers use the one-execution strategy, so a view attaching after
     * delivery does not receive them from this queue.
     */
    @Override
    public void showSurgeMarkers(List<SurgeArea> surgeMarkers) {
        ShowSurgeMarkersCommand showSurgeMarkersCommand = new ShowSurgeMarkersCommand(surgeMarkers);
        viewCommands.beforeApply(showSurgeMarkersCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showSurgeMarkers(surgeMarkers);
        }
        viewCommands.afterApply(showSurgeMarkersCommand);
    }

    /**
     * Holds the surge area list until the single delivery, after which afterApply removes the
     * command.
     */
    public class ShowSurgeMarkersCommand extends ViewCommand<AvailableOrdersMapView> {

        public final List<SurgeArea> surgeMarkers;

        ShowSurgeMarkersCommand(List<SurgeArea> surgeMarkers) {
            super("showSurgeMarkers", OneExecutionStateStrategy.class);
            this.surgeMarkers = surgeMarkers;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showSurgeMarkers(this.surgeMarkers);
        }
    }

    /**
     * Shows a preview for one order item. The newest item replaces the queued one, so a view
     * attaching later receives only the latest preview.
     */
    @Override
    public void showOrderPreview(OrderListItem orderItem) {
        DisplayItemPathCommand displayItemPathCommand = new DisplayItemPathCommand(orderItem);
        viewCommands.beforeApply(displayItemPathCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showOrderPreview(orderItem);
        }
        viewCommands.afterApply(displayItemPathCommand);
    }

    /**
     * Stores the item given to showOrderPreview; apply forwards it unchanged.
     */
    public class DisplayItemPathCommand extends ViewCommand<AvailableOrdersMapView> {

        public final OrderListItem orderItem;

        DisplayItemPathCommand(OrderListItem orderItem) {
            super("displayItemPath", AddToEndSingleStrategy.class);
            this.orderItem = orderItem;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderPreview(this.orderItem);
        }
    }

    /**
     * Unlike showError, this text stays queued after delivery under the add-to-end-single
     * strategy, so a view that attaches later is shown the latest message again.
     */
    @Override
    public void showMessage(String text) {
        DisplayUpdateCompleteMessageCommand displayUpdateCompleteMessageCommand = new DisplayUpdateCompleteMessageCommand(text);
        viewCommands.beforeApply(displayUpdateCompleteMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showMessage(text);
        }
        viewCommands.afterApply(displayUpdateCompleteMessageCommand);
    }

    /**
     * Keeps the message text; a newer showMessage call replaces this command in the queue.
     */
    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<AvailableOrdersMapView> {

        public final String text;

        DisplayUpdateCompleteMessageCommand(String text) {
            super("displayUpdateCompleteMessage", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showMessage(this.text);
        }
    }

    /**
     * Passes the whole Order object to each view, and only once, because the strategy is
     * one-execution.
     */
    @Override
    public void showOrderDetails(Order order) {
        OpenAcceptOrderDialogCommand openAcceptOrderDialogCommand = new OpenAcceptOrderDialogCommand(order);
        viewCommands.beforeApply(openAcceptOrderDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showOrderDetails(order);
        }
        viewCommands.afterApply(openAcceptOrderDialogCommand);
    }

    /**
     * Holds the Order reference until it is delivered; after delivery afterApply removes it from
     * the queue.
     */
    public class OpenAcceptOrderDialogCommand extends ViewCommand<AvailableOrdersMapView> {

        public final Order order;

        OpenAcceptOrderDialogCommand(Order order) {
            super("openAcceptOrderDialog", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderDetails(this.order);
        }
    }

    /**
     * Has the same four-text shape as showOrderDialog but uses its own command class; each call
     * queues its own one-execution command, delivered once.
     */
    @Override
    public void showDenyReasonDialog(final CharSequence title, final CharSequence message, final CharSequence yesButtonTitle, final CharSequence noButtonTitle) {
        AcceptOrderBatchWarningDialogCommand acceptOrderBatchWarningDialogCommand = new AcceptOrderBatchWarningDialogCommand(title, message, yesButtonTitle, noButtonTitle);
        viewCommands.beforeApply(acceptOrderBatchWarningDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showDenyReasonDialog(title, message, yesButtonTitle, noButtonTitle);
        }
        viewCommands.afterApply(acceptOrderBatchWarningDialogCommand);
    }

    /**
     * Stores the title, message and both button texts for a delivery that may be delayed until a
     * view attaches.
     */
    public class AcceptOrderBatchWarningDialogCommand extends ViewCommand<AvailableOrdersMapView> {

        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence yesButtonTitle;
        public final CharSequence noButtonTitle;

        AcceptOrderBatchWarningDialogCommand(final CharSequence title, final CharSequence message, final CharSequence yesButtonTitle, final CharSequence noButtonTitle) {
            super("showAcceptOrderBatchWarningDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.yesButtonTitle = yesButtonTitle;
            this.noButtonTitle = noButtonTitle;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showDenyReasonDialog(this.title, this.message, this.yesButtonTitle, this.noButtonTitle);
        }
    }

    /**
     * Takes no arguments and uses the add-to-end-single strategy, so it is replayed to each later
     * view. Its place in the replay order is set by its most recent call.
     */
    @Override
    public void showEmptyState() {
        ShowSelectedItemControlsCommand showSelectedItemControlsCommand = new ShowSelectedItemControlsCommand();
        viewCommands.beforeApply(showSelectedItemControlsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(showSelectedItemControlsCommand);
    }

    /**
     * Has no fields; repeated calls only move the single queued copy to the end of the queue.
     */
    public class ShowSelectedItemControlsCommand extends ViewCommand<AvailableOrdersMapView> {

        ShowSelectedItemControlsCommand() {
            super("showSelectedItemControls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Unlike showError, which is one-execution, this error text uses add-to-end-single, so the
     * latest text is replayed to views that attach later.
     */
    @Override
    public void showErrorMessage(final String text) {
        DisplayUpdateErrorCommand displayUpdateErrorCommand = new DisplayUpdateErrorCommand(text);
        viewCommands.beforeApply(displayUpdateErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showErrorMessage(text);
        }
        viewCommands.afterApply(displayUpdateErrorCommand);
    }

    /**
     * Keeps the text; a newer showErrorMessage call replaces this command rather than adding a
     * second one.
     */
    public class DisplayUpdateErrorCommand extends ViewCommand<AvailableOrdersMapView> {

        public final String text;

        DisplayUpdateErrorCommand(String text) {
            super("displayUpdateError", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showErrorMessage(this.text);
        }
    }

    /**
     * Pairs with showProgressDialog. Because both commands stay queued, whichever of the two was
     * called last runs last on replay and decides whether the dialog ends up visible.
     */
    @Override
    public void hideProgressDialog() {
        HideAcceptOrderBatchProgressCommand hideAcceptOrderBatchProgressCommand = new HideAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(hideAcceptOrderBatchProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.hideProgressDialog();
        }
        viewCommands.afterApply(hideAcceptOrderBatchProgressCommand);
    }

    /**
     * Has no arguments; only its position relative to the show command matters for replay.
     */
    public class HideAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {

        HideAcceptOrderBatchProgressCommand() {
            super("hideAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * The polygon list is delivered once under the one-execution strategy, so a view attaching
     * after delivery does not receive these shapes from the queue.
     */
    @Override
    public void showMapObjects(List<ColoredPolygon> hexagons) {
        ShowHeatmapHexagonsCommand showHeatmapHexagonsCommand = new ShowHeatmapHexagonsCommand(hexagons);
        viewCommands.beforeApply(showHeatmapHexagonsCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showMapObjects(hexagons);
        }
        viewCommands.afterApply(showHeatmapHexagonsCommand);
    }

    /**
     * Holds the polygon list until its single delivery.
     */
    public class ShowHeatmapHexagonsCommand extends ViewCommand<AvailableOrdersMapView> {

        public final List<ColoredPolygon> hexagons;

        ShowHeatmapHexagonsCommand(List<ColoredPolygon> hexagons) {
            super("showHeatmapHexagons", OneExecutionStateStrategy.class);
            this.hexagons = hexagons;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showMapObjects(this.hexagons);
        }
    }

    /**
     * Besides the popup type and three texts, this call carries a Kotlin Function0 callback for
     * the button. The command holds that function object, so a delayed delivery hands the same
     * callback to the view.
     */
    @Override
    public void showInfoDialog(int popupType, final CharSequence popupTitle, final CharSequence popupDescription, final CharSequence popupButtonCaption, final Function0<Unit> onButtonTapped) {
        ShowHeatmapPopupCommand showHeatmapPopupCommand = new ShowHeatmapPopupCommand(popupType, popupTitle, popupDescription, popupButtonCaption, onButtonTapped);
        viewCommands.beforeApply(showHeatmapPopupCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showInfoDialog(popupType, popupTitle, popupDescription, popupButtonCaption, onButtonTapped);
        }
        viewCommands.afterApply(showHeatmapPopupCommand);
    }

    /**
     * Stores the int popup type, the three texts and the callback, all exactly as received, for
     * one delivery.
     */
    public class ShowHeatmapPopupCommand extends ViewCommand<AvailableOrdersMapView> {

        public final int popupType;
        public final CharSequence popupTitle;
        public final CharSequence popupDescription;
        public final CharSequence popupButtonCaption;
        public final Function0<Unit> onButtonTapped;

        ShowHeatmapPopupCommand(int popupType, final CharSequence popupTitle, final CharSequence popupDescription, final CharSequence popupButtonCaption, final Function0<Unit> onButtonTapped) {
            super("showHeatmapPopup", OneExecutionStateStrategy.class);
            this.popupType = popupType;
            this.popupTitle = popupTitle;
            this.popupDescription = popupDescription;
            this.popupButtonCaption = popupButtonCaption;
            this.onButtonTapped = onButtonTapped;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showInfoDialog(this.popupType, this.popupTitle, this.popupDescription, this.popupButtonCaption, this.onButtonTapped);
        }
    }

    /**
     * Both showInfoDialog and hideInfoDialog are one-execution. For example, if both are called
     * while no view is attached, the queue holds show then hide, and the attaching view receives
     * them in that order and ends with the popup hidden.
     */
    @Override
    public void hideInfoDialog() {
        HideHeatmapPopupCommand hideHeatmapPopupCommand = new HideHeatmapPopupCommand();
        viewCommands.beforeApply(hideHeatmapPopupCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.hideInfoDialog();
        }
        viewCommands.afterApply(hideHeatmapPopupCommand);
    }

    /**
     * Has no arguments; each call queues its own instance until one view receives it.
     */
    public class HideHeatmapPopupCommand extends ViewCommand<AvailableOrdersMapView> {

        HideHeatmapPopupCommand() {
            super("hideHeatmapPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideInfoDialog();
        }
    }

    /**
     * Passes a ProfileSettingsSection to each view, once, because the strategy is one-execution.
     */
    @Override
    public void showProfileSection(ProfileSettingsSection section) {
        OpenTurkeySelfEmployedFlowCommand openTurkeySelfEmployedFlowCommand = new OpenTurkeySelfEmployedFlowCommand(section);
        viewCommands.beforeApply(openTurkeySelfEmployedFlowCommand);
        if (hasNotView()) {
            return;
        }
        for (AvailableOrdersMapView view : views) {
            view.showProfileSection(section);
        }
        viewCommands.afterApply(openTurkeySelfEmployedFlowCommand);
    }

    /**
     * Holds the section so that a view attaching later still receives it, after which the command
     * is removed.
     */
    public class OpenTurkeySelfEmployedFlowCommand extends ViewCommand<AvailableOrdersMapView> {

        public final ProfileSettingsSection section;

        OpenTurkeySelfEmployedFlowCommand(ProfileSettingsSection section) {
            super("openTurkeyTalbeNexFlow", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showProfileSection(this.section);
        }
    }
}
