/*
 * Shows one courier order as a map with a draggable bottom panel of tabs and an action button, and
 * keeps it current while the screen is visible. Between onStart and onStop it subscribes to the
 * order's data and refresh state, contract updates, paid-waiting interruptions and push
 * notifications. Each emitted order goes through onOrderLoaded and showOrder, which swap the
 * shared order and pendingOrder fields, rebuild the tab list, redraw the views, mark the order
 * viewed and arm the next timed reload. Tap to Go onboarding, the edit-order introduction and the
 * check-in overlays are started from showOrder or the action button and tracked in small state
 * fields.
 */
package com.zenberel.delivery.ui.orders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.delivery.korea.R;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.TapToGoRegistration;
import com.zenberel.delivery.model.cod.CodPayment;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractResult;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.notifications.push_services.local.NotificationType;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.order_bottom_button.ActionButton;
import com.zenberel.delivery.ui.order_bottom_button.view.OrderActionView;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;
import com.zenberel.delivery.ui.orders.chat.OrderDetailsChatFragment;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import com.zenberel.utils.DeepLinkKt;
import com.zenberel.utils.MotionEventUtilsKt;
import com.zenberel.utils.ViewAnimationUtilsKt;

import com.zenberel.delivery.ui.order_bottom_button.ActionIcon;
import order.actionbutton.OrderActionButtonFactory;

import time.DefaultClock;

import util.function.TwoArgFunction;

import xh.InstructionsFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import app.log.Logger;

import app.base.Schedulers;

import app.order.notice.OrderCancellationMessage;

import onboarding.Onboarding;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import orderversion.OrderVersionStore;

import push.PushNotification;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessageOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.base.BaseScreenFragment;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.utils.AppStoreLauncher;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.CardCheckInEvents;
import ru.mibetec.model.analytics.events.Event;
import ru.mibetec.model.analytics.events.OrderChangesConfirmButtonTapEvent;
import ru.mibetec.model.analytics.events.OrderChatTabTap;
import ru.mibetec.model.analytics.events.OrderClientStoreTabTapEvent;
import ru.mibetec.model.analytics.events.OrderDetailsOpenedEvent;
import ru.mibetec.model.analytics.events.OrderDetailsOrderMapOpenedEvent;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.OrderInformationTabTapEvent;
import ru.mibetec.model.analytics.events.OrderInstructionTabTapEvent;
import ru.mibetec.model.analytics.events.OrderPointState;
import ru.mibetec.model.analytics.events.OrderPointStateEvent;
import ru.mibetec.model.analytics.events.OrderTap2GoActivateButtonTapEvent;
import ru.mibetec.model.analytics.events.OrderTransactionsTabTap;
import ru.mibetec.model.analytics.events.OnboardingTap2GoVideoOpenedEvent;
import ru.mibetec.model.analytics.events.Tap2GoInstallButtonTapEvent;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.appconfig.client.local.OrderDetailsHeader;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.TapToGoSpec;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.shared.order_list.OrderListItemChange;
import ru.mibetec.model.shared.order_list.OrderListItemType;


/**
 * The order and pendingOrder fields, handler, orderRepository, orderRouter, courier, country and
 * dateFormatter are used here but live in BaseOrderActivity. Most callbacks below assume order is
 * non-null; only updateViews, scheduleReload, openOrderMenu and showErrorForCode check for a null
 * order.
 */
public class OrderDetailsActivity extends BaseOrderActivity {
    /**
     * Progress of the Tap to Go onboarding fetch. startTapToGoOnboarding starts a fetch only when
     * isRequestRequired is true, so only UNKNOWN and FAILURE allow a new request. LOADING and
     * SUCCESS block repeats for the life of the screen. The ordinal is written to the saved state
     * bundle, so reordering these constants would change how saved values are read back.
     */
    private enum TapToGoOnboardingRequestStatus {
        UNKNOWN(true),
        LOADING(false),
        SUCCESS(false),
        FAILURE(true);

        final boolean isRequestRequired;

        TapToGoOnboardingRequestStatus(boolean isRequestRequired) {
            this.isRequestRequired = isRequestRequired;
        }
    }

    /**
     * Kinds of pages in the bottom panel. TabPagerAdapter uses the ordinal as the stable item id,
     * and updateTabs decides which tabs appear and in what order.
     */
    public enum Tab {
        RATE_CLIENT, INFORMATION, INSTRUCTIONS, CHAT, TRANSACTIONS
    }

    /**
     * A single Runnable instance, so handler.removeCallbacks in cancelReload drops every pending
     * timed reload that scheduleReload posted.
     */
    private final Runnable reloadRunnable = this::reloadOrder;

    private final View.OnClickListener copyClickListener = this::copyOrderNumber;

    /**
     * Handles taps on the bottom action button. onSecondaryClick deals with the menu and
     * accept-changes icons and passes every other icon to onMiddleClick.
     */
    private final OrderActionView.ActionCallback actionCallback = new OrderActionView.ActionCallback() {
        @Override
        public void onSecondaryClick(ActionButton button) {
            ActionIcon action = button.getIcon();
            // An action button that reaches this callback is expected to carry an icon; a null one
            // fails here with a NullPointerException.
            Objects.requireNonNull(action);
            if (action instanceof ActionIcon.OpenMenu) {
                openOrderMenu();
            } else if (action instanceof ActionIcon.AcceptChanges) {
                Analytics.logEvent(new OrderChangesConfirmButtonTapEvent(button.getOrderId()));
                acceptOrderChanges(((ActionIcon.AcceptChanges) action).getOrder());
            } else {
                onMiddleClick(action);
            }
        }

        @Override
        public void onMiddleClick(ActionIcon action) {
            if (action instanceof ActionIcon.ActivateTapToGo) {
                // Any Throwable in this block, including a null Tap to Go spec caught by
                // requireNonNull, falls back to the install-page path below. If registration fails
                // partway, for example after startRegistration but inside saveActivationBundle,
                // the install page opens as well.
                try {
                    TapToGoSpec spec = Objects.requireNonNull(order.getTapToGoSpec());
                    Analytics.logEvent(createTrackedEvent(OrderTap2GoActivateButtonTapEvent::new));
                    // Request code 2 is passed through; onActivityResult here handles only code 1
                    // and hands every other code to the superclass.
                    TapToGoRegistration.INSTANCE.startRegistration(OrderDetailsActivity.this, spec, 2);
                    codPaymentProvider.saveActivationBundle(spec.getLogin(), order);
                } catch (Throwable t) {
                    onMiddleClick(ActionIcon.InstallTapToGo.INSTANCE);
                }
            } else if (action instanceof ActionIcon.InstallTapToGo) {
                openTapToGoInstallPage();
            } else if (action instanceof ActionIcon.CardCheckIn) {
                ActionIcon.CardCheckIn check = (ActionIcon.CardCheckIn) action;
                trackCardCheckIn(check.getName(), check.getUrl());
            }
        }
    };

    /**
     * Only its isContractLoaded flag is read, in updateViews, to decide whether the action button
     * shows a spinner.
     */
    ContractProvider contractStatusProvider;

    /**
     * Drives contract refresh: reloadOrder calls updateWithoutNotification on it, and onStart
     * listens to its updates to redraw the views.
     */
    ContractProvider contractProvider;

    EditOrderRepository editOrderProvider;

    AppConfigRepository appConfigProvider;

    StringResources stringsProvider;

    OrderListItemsRepository orderListProvider;

    GlobalPushHandlerContract globalPushHandler;

    CodPaymentProvider codPaymentProvider;

    OnboardingRepository onboardingProvider;

    OrderActionButtonFactory actionButtonFactory;

    PaidWaitingProvider paidWaitingProvider;

    /**
     * Registered in onStart and removed in onStop. While it is registered, a push of type
     * PAID_WAITING_STOPPED is thrown away and any other push gets NO_ACTION.
     */
    private final GlobalPushHandlerContract.Callback pushCallback = push -> resolvePushAction(push);

    /**
     * Created in onCreate and not reference counted, so a single release frees it no matter how
     * often acquire ran. It is held only while an active order is on screen, and released in
     * onStop.
     */
    private PowerManager.WakeLock wakeLock;

    private FrameLayout rootView;
    private BottomPanel bottomPanel;
    private TextView orderTitleView;
    private ViewGroup detailsContainer;
    private TabLayoutPlus tabLayout;
    private View mapCover;
    private View checkInCloseView;
    private ViewGroup topBar;
    private TextView titleView;
    private View refreshIcon;
    private View refreshProgress;
    private ViewPager viewPager;
    private View dragArea;
    private ViewGroup orderActionContainer;
    private OrderActionView orderActionView;
    private OrderDetailsMapFragment mapFragment;

    private TabPagerAdapter tabAdapter;

    /**
     * Non-null while a mark-as-viewed request is in flight. Together with viewMarked it stops
     * markOrderAsViewed from sending a second request on every order emission.
     */
    private Disposable viewMarkDisposable;

    private boolean viewMarked = false;

    /**
     * Makes sure the edit-introduction observable is subscribed at most once, even though
     * showOrder runs for every emitted editable order.
     */
    private boolean editSubscribed = false;

    private TapToGoOnboardingRequestStatus tapToGoStatus = TapToGoOnboardingRequestStatus.UNKNOWN;

    /**
     * Listener for taps on the tab layout, set in setupTabs; a tap opens the panel fully.
     */
    private void onDragAreaTapped() {
        bottomPanel.expand(true);
    }

    /**
     * Asked by the bottom panel during a drag. It returns false when the touch lies outside the
     * pager, so a drag outside the pager always moves the panel.
     */
    private Boolean canChildScrollUp(BottomPanel panel, MotionEvent event) {
        return isPagerChildScrollUp(event);
    }

    /**
     * Returns Unit because the panel's position callback has a Kotlin function type. Map padding
     * is recomputed on every position change, and only reaching COLLAPSED logs the map-opened
     * event.
     */
    private Unit onPanelPositionChanged(BottomPanel.Position position) {
        updateMapHeight();
        if (position == BottomPanel.Position.COLLAPSED) {
            Analytics.logEvent(new OrderDetailsOrderMapOpenedEvent(order.getId(), order.getType().toAnalyticsType()));
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on every global layout pass, because the heights it reads are known only after layout.
     * The minimum height is the drag area plus the action view plus the tab strip, and the middle
     * stop is halfway between minimum and maximum. For example, min 300 px and max 1000 px give a
     * middle of 300 + 700 / 2 = 650 px.
     */
    private void updatePanelHeights() {
        bottomPanel.setMinHeight(dragArea.getHeight() + orderActionView.getHeight() + tabLayout.getHeight());
        bottomPanel.setMiddleHeight(bottomPanel.getMinHeight() + (bottomPanel.getMaxHeight() - bottomPanel.getMinHeight()) / 2);
        updateMapHeight();
        updatePanelPadding();
    }

    /**
     * Runs from doFinally after either outcome. Resetting the disposable lets markOrderAsViewed
     * try again after a failure, because viewMarked stays false when the request fails.
     */
    private void clearViewMarkDisposable() throws Exception {
        viewMarkDisposable = null;
    }

    /**
     * Runs on the main thread after the server accepts the mark. It updates the in-memory order
     * and writes it back with the LOCAL origin; the result of that write is not observed.
     */
    private void markOrderViewed(String orderId) throws Exception {
        viewMarked = true;
        order.setViewedByCourier(true);
        orderRepository.updateOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
        Logger.debug("order view mark success: " + orderId);
    }

    private static void onMarkViewedError(String orderId, Throwable error) throws Exception {
        Logger.debug("order view mark fail: " + orderId);
    }

    private static GlobalPushHandlerContract.Action resolvePushAction(PushNotification push) {
        if (push.getType() == NotificationType.PAID_WAITING_STOPPED) {
            return GlobalPushHandlerContract.Action.THROW_AWAY;
        } else {
            return GlobalPushHandlerContract.Action.NO_ACTION;
        }
    }

    /**
     * Copies the same display name that titleView shows, under an empty clip label, and confirms
     * with a success snackbar.
     */
    private void copyOrderNumber(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", OrderNameKt.orderDisplayName(order, stringsProvider)));
        SnackbarPlus.createForActivity(this, SnackbarPlus.Style.SUCCESS, getString(R.string.copied_to_clipboard))
                .show();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Starts a server reload and tells the information tab to refresh too. getFragment creates and
     * caches that tab if it does not exist yet.
     */
    private void onRefreshClicked(View view) {
        reloadOrder();
        tabAdapter.getFragment(Tab.INFORMATION).onOrderRefresh();
    }

    private void onCheckInCloseClicked(View view) {
        closeCheckInTypeFragment();
    }

    private void onContractChanged(ContractResult state) throws Exception {
        updateViews();
    }

    private void onPaidWaitingUpdated(List interruptions) throws Exception {
        updateViews();
    }

    /**
     * Swaps the refresh icon for a progress indicator while the repository reports an update in
     * progress for this order.
     */
    private void onRefreshingChanged(OrderRepository.OrderUpdateState state) throws Exception {
        if (state.isUpdating()) {
            refreshIcon.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
        } else {
            refreshIcon.setVisibility(View.VISIBLE);
            refreshProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the stored previous version before showOrder replaces the order field, so both
     * versions reach showOrder together.
     */
    private void onOrderLoaded(Order order) throws Exception {
        Order pendingOrder = findPreviousVersion(order);
        showOrder(order, pendingOrder);
    }

    private static Unit doNothing() {
        return Unit.INSTANCE;
    }

    /**
     * Callback passed to showErrorDialog, so one outcome of the critical error dialog closes the
     * screen.
     */
    private Unit finishActivity() {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * The emitted flag says whether the introduction was already shown. When it has not been, the
     * flag is persisted before the dialog opens, and the dialog variant follows the header mode
     * that showOrder also uses for the title views.
     */
    private void onEditStateLoaded(Boolean editingDialogDisplayed) throws Exception {
        if (!editingDialogDisplayed) {
            editOrderProvider.markIntroductionDisplayed().subscribe();
            if (appConfigProvider.getClientConfig().getOrderDetailsHeader().isNewHeaderDisplayed()) {
                showEditIntroductionWithButtonTitle();
            } else {
                showEditIntroductionWithIcon();
            }
        }
    }

    /**
     * Marks the fetch as finished so it is not repeated, then shows the onboarding dialog. The
     * event uses the order field, which showOrder has already replaced by the time this runs on
     * the main thread.
     */
    private void onTapToGoOnboardingLoaded(Onboarding onboarding) throws Exception {
        tapToGoStatus = TapToGoOnboardingRequestStatus.SUCCESS;
        Analytics.logEvent(new OnboardingTap2GoVideoOpenedEvent(order.getId()));
        OnboardingDialogFragment.newInstance(onboarding).show(getSupportFragmentManager(), "onboarding");
    }

    private void onInstallTapToGoClicked(DialogInterface di, int i) {
        openTapToGoInstallPage();
    }

    /**
     * Retry works because onTapToGoOnboardingError has already set the status to FAILURE, and
     * FAILURE allows a new request.
     */
    private void onRetryTapToGoClicked(DialogInterface di, int i) {
        startTapToGoOnboarding(order);
    }

    /**
     * FAILURE re-enables requests, so a later showOrder or the Retry button can fetch again. The
     * Install button opens the store page instead.
     */
    private void onTapToGoOnboardingError(Throwable error) throws Exception {
        tapToGoStatus = TapToGoOnboardingRequestStatus.FAILURE;

        AlertDialogBuilder builder = new AlertDialogBuilder()
                .setTitleRes(R.string.error)
                .setMessageRes(R.string.order_details_action_on_board_tap_to_go_error_msg)
                .setFlatButtonRes(R.string.order_details_action_install_tap_to_go, this::onInstallTapToGoClicked)
                .setPrimaryButtonRes(R.string.retry, this::onRetryTapToGoClicked);

        new DAlertDialog(this, builder.build()).show();
    }

    /**
     * Builds the header subtitle by passing the display name and a date into the order_format
     * resource. A missing start date falls back to the "today" string, and for Country.RU the date
     * is lower-cased before it is inserted.
     */
    private String buildOrderSubtitle(Order order) {
        String formattedDate;

        DateTime orderDate = order.getStartDate();

        if (orderDate != null) {
            formattedDate = dateFormatter.formatDateTime(DateFormatter.Format.DATE_SMART, orderDate);
        } else {
            formattedDate = getString(R.string.today);
        }

        if (country == Country.RU) {
            formattedDate = formattedDate.toLowerCase();
        }

        String formatStr = stringsProvider.getString(R.string.order_format);

        return String.format(formatStr, OrderNameKt.orderDisplayName(order, stringsProvider), formattedDate);
    }

    /**
     * Runs when the fetch completes without emitting an onboarding. It still sets SUCCESS, so no
     * further fetch is made for this screen.
     */
    private void onTapToGoOnboardingComplete() throws Exception {
        tapToGoStatus = TapToGoOnboardingRequestStatus.SUCCESS;
    }

    /**
     * The panel may not take the drag when the current tab's canShowTab returns true. Before the
     * adapter has a primary fragment the answer is false.
     */
    private boolean isPagerChildScrollUp(MotionEvent event) {
        if (!MotionEventUtilsKt.isTouchInsideView(event, viewPager)) return false;

        if (tabAdapter.getCurrentFragment() != null) {
            return tabAdapter.getCurrentFragment().canShowTab();
        } else {
            return false;
        }
    }

    private void cancelReload() {
        handler.removeCallbacks(reloadRunnable);
    }

    /**
     * Errors that arrive while the screen is inactive are dropped. Otherwise the first API error
     * code is used, and any non-API throwable or missing code becomes UNKNOWN_ERROR.
     */
    private void onLoadError(Throwable e) throws Exception {
        if (!isActive()) return;

        ApiErrorCode error = null;
        if (e instanceof ApiException) {
            error = ((ApiException) e).getError().getFirstCode();
        }
        showErrorForCode(error == null ? ApiErrorCode.UNKNOWN_ERROR : error);
        updateViews();
    }

    /**
     * Releases only a held lock, so calling this from onStop is harmless when no active order ever
     * acquired it.
     */
    private void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Logs that this item was viewed, only when the intent carries a refresh id. A missing order
     * id is sent as -1; a non-numeric id, such as a deep-link segment, makes Long.parseLong throw
     * NumberFormatException.
     */
    private void refreshOrderList() {
        String orderId = resolveOrderId();
        long id = orderId == null ? -1 : Long.parseLong(orderId);

        RefreshId refreshId = getRefreshIdExtra();
        if (refreshId != null) {
            // The subscription is fire-and-forget: both result handlers are empty and the
            // disposable is not kept.
            orderListProvider.logItemView(id, OrderListItemType.ORDER, refreshId)
                    .subscribe(() -> onRefreshSuccess(), (e) -> onRefreshError(e))
                    .isDisposed();
        }
    }

    private static void onRefreshSuccess() throws Exception {}

    private static void onRefreshError(Throwable e) throws Exception {}

    /**
     * The timeout is 1,800,000 ms, which is 30 minutes. Because the lock is not re-acquired while
     * held, later order loads do not extend that window.
     */
    private void acquireWakeLock() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(1800000); // 30m
        }
    }

    /**
     * Sends the viewed mark only for an ACTIVE order not yet viewed, with no request in flight and
     * no earlier success on this screen.
     */
    private void markOrderAsViewed() {
        final String orderId = resolveOrderId();
        if (order.getType().equals(Order.Type.ACTIVE) && !order.isViewedByCourier() && (viewMarkDisposable == null) && !viewMarked) {
            viewMarkDisposable = orderRepository.markActiveOrdersViewed(orderId)
                    .observeOn(Schedulers.main())
                    .doFinally(() -> clearViewMarkDisposable())
                    .subscribe(() -> markOrderViewed(orderId), (e) -> onMarkViewedError(orderId, e));
        }
    }

    public Fragment getCheckInTypeFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.checkInTypeContainer);
    }

    /**
     * The steps run in a fixed order. Completion is detected by comparing the old order field with
     * newOrder, so it must come before the field is overwritten, and firstLoad is likewise read
     * before the assignment. The views that onCreate hid stay hidden until the first order arrives
     * here.
     */
    private void showOrder(Order newOrder, Order previousVersion) {
        startTapToGoOnboarding(newOrder);
        refreshIcon.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);

        Order currentOrder = order;
        // Fires onOrderCompleted only on a live transition from ACTIVE to COMPLETED on this
        // screen, not when a completed order is opened directly.
        if (currentOrder != null && currentOrder.getType() == Order.Type.ACTIVE
                && newOrder.getType() == Order.Type.COMPLETED) {
            onOrderCompleted();
        }

        boolean firstLoad = order == null;

        order = newOrder;
        pendingOrder = previousVersion;

        OrderDetailsHeader header = appConfigProvider.getClientConfig().getOrderDetailsHeader();
        if (header.isOldHeaderDisplayed()) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (header.isNewHeaderDisplayed()) {
            orderTitleView.setVisibility(View.VISIBLE);
        } else {
            orderTitleView.setVisibility(View.GONE);
        }

        mapCover.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        orderActionContainer.setVisibility(View.VISIBLE);

        if (newOrder.isEditable()) {
            subscribeToEditIntroduction();
        }

        // Tabs are rebuilt before updateViews so the adapter already matches the new order type
        // when the views redraw.
        updateTabs();
        updateViews();
        markOrderAsViewed();

        // The screen is kept on only for ACTIVE orders, and only while the activity is active.
        if (newOrder.getType() == Order.Type.ACTIVE && isActive()) {
            acquireWakeLock();
        }

        // On the first load this posts an immediate reload. After that the next reload waits for
        // the configured interval or the abandon-state deadline.
        scheduleReload(firstLoad);

        if (firstLoad) {
            Analytics.logEvent(new OrderDetailsOpenedEvent(newOrder.getType().toAnalyticsType(), getOpenSource()));
        }
    }

    /**
     * A previous version is looked up only for accepted or non-AVAILABLE orders that are not
     * COMPLETED; otherwise the result is null. A non-null result becomes pendingOrder, which can
     * make the action button show a spinner in updateViews.
     */
    private Order findPreviousVersion(Order order) {
        if (order != null && (order.getType() != Order.Type.AVAILABLE || order.isAccepted())
                && order.getType() != Order.Type.COMPLETED) {
            return ((OrderVersionStore) appComponentHolder.getAppComponent().getOrderVersionStore()).getPreviousVersion(order);
        }
        return null;
    }

    private void openTapToGoInstallPage() {
        Analytics.logEvent(createTrackedEvent(Tap2GoInstallButtonTapEvent::new));
        AppStoreLauncher.openStorePage(this, TapToGoRegistration.INSTANCE.getId());
    }

    /**
     * The subscription is added as a lifecycle disposable, and editSubscribed keeps repeated
     * editable-order emissions from stacking subscriptions.
     */
    private void subscribeToEditIntroduction() {
        if (editSubscribed) {
            return;
        }
        editSubscribed = true;
        addLifecycleDisposable(editOrderProvider.observeIntroductionDisplayed()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(this::onEditStateLoaded));
    }

    private void showEditIntroductionWithButtonTitle() {
        AlertDialogBuilder builder = new AlertDialogBuilder()
                .setTitleRes(R.string.edit_order_introduction_title);
        AlertDialogConfig config = builder
                .setMessage(stringsProvider.getFormattedString(R.string.edit_order_introduction_message_new,
                        new Pair<>("edit_button_title", stringsProvider.getString(R.string.edit_order))))
                .setPrimaryButtonRes(R.string.edit_order_introduction_acknowledge, null)
                .setCancelable(true)
                .build();
        new DAlertDialog(this, config).show();
    }

    /**
     * The message resource must take the placeholder as its format argument. The literal "[ICON]"
     * is then covered by an ImageSpan of the menu icon. If the placeholder were missing, indexOf
     * would return -1 and setSpan would throw.
     */
    private void showEditIntroductionWithIcon() {
        final String iconPlaceholder = "[ICON]";
        String message = getString(R.string.edit_order_introduction_message, iconPlaceholder);
        SpannableStringBuilder spannable = new SpannableStringBuilder(message);

        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_more);
        // ImageSpan draws the drawable within its bounds, so they are set to the icon's intrinsic
        // size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        int iconStart = message.indexOf(iconPlaceholder);
        spannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), iconStart,
                iconStart + iconPlaceholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialogConfig config = new AlertDialogBuilder()
                .setTitleRes(R.string.edit_order_introduction_title)
                .setMessage(spannable)
                .setPrimaryButtonRes(R.string.edit_order_introduction_acknowledge, null)
                .setCancelable(true)
                .build();
        new DAlertDialog(this, config).show();
    }

    private void showErrorSnackbar(int message) {
        SnackbarPlus.createForActivity(this, SnackbarPlus.Style.ERROR, getString(message)).show();
    }

    /**
     * With no source extra, a deep-link intent counts as DEEP_LINK and any other intent as
     * UNDEFINED.
     */
    private OrderEvents.Source getOpenSource() {
        String source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(source)) {
            if (DeepLinkKt.isDeepLinkIntent(getIntent())) {
                return OrderEvents.Source.DEEP_LINK;
            }
            return OrderEvents.Source.UNDEFINED;
        }
        // A non-empty source must equal an OrderEvents.Source constant name. buildIntent always
        // writes source.name().
        return OrderEvents.Source.valueOf(source);
    }

    /**
     * Pages the tab fragments. Each Tab has at most one fragment instance, kept in fragmentCache,
     * and the list of visible tabs decides count, order and page titles.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Replaced as a whole in setTabs. onRestoreInstanceState reads it directly to find the
         * saved tab's index.
         */
        private LinkedList<Tab> tabs = new LinkedList<>();
        /**
         * Set in setPrimaryItem. It is null until the pager first picks a primary page, which
         * isPagerChildScrollUp and onSaveInstanceState allow for.
         */
        private OrderDetailsTabFragment currentTabFragment;

        private final HashMap<Tab, OrderDetailsTabFragment> fragmentCache = new HashMap<>();

        /**
         * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page reaches the resumed
         * state. The cache is seeded from fragments the FragmentManager restored after recreation,
         * so getFragment reuses those instances instead of creating duplicates.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof OrderDetailsTabFragment) {
                    final OrderDetailsTabFragment tabFragment = (OrderDetailsTabFragment) fragment;
                    fragmentCache.put(tabFragment.getTab(), tabFragment);
                }
            }
        }

        public OrderDetailsTabFragment getCurrentFragment() {
            return currentTabFragment;
        }

        /**
         * Creates the fragment for a tab on first request and caches it. This also happens for
         * tabs not currently in the list, as onRefreshClicked does for INFORMATION.
         */
        public OrderDetailsTabFragment getFragment(Tab type) {
            OrderDetailsTabFragment fragment = fragmentCache.get(type);
            if (fragment == null) {
                switch (type) {
                    case RATE_CLIENT:
                        fragment = RateClientFragment.newInstance();
                        break;
                    case INFORMATION:
                        fragment = OrderInformationFragment.newInstance();
                        break;
                    case INSTRUCTIONS:
                        fragment = InstructionsFragment.newInstance();
                        break;
                    case CHAT:
                        fragment = OrderDetailsChatFragment.newInstance();
                        break;
                    case TRANSACTIONS:
                        fragment = OrderDetailsTransactionsFragment.newInstance();
                        break;
                    // Reached only if a Tab constant gets no case above.
                    default:
                        throw new RuntimeException("Unknown screen type: " + type);
                }
                fragmentCache.put(type, fragment);
            }

            return fragment;
        }

        public int getTabPosition(Tab tab) {
            return tabs.indexOf(tab);
        }

        /**
         * Skips the notify when the list is unchanged, so showOrder can call updateTabs on every
         * emission without the pager re-binding pages each time.
         */
        public void setTabs(List<Tab> newTabs) {
            if (tabs.equals(newTabs)) {
                return;
            }
            tabs = new LinkedList<>(newTabs);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(tabs.get(position));
        }

        /**
         * The enum ordinal is used as the page id, so a tab keeps the same fragment when tabs
         * before it are added or removed.
         */
        @Override
        public long getItemId(int position) {
            return tabs.get(position).ordinal();
        }

        /**
         * Tabs no longer in the list return POSITION_NONE so the pager drops their pages; kept
         * tabs report their new index after a reorder.
         */
        @Override
        public int getItemPosition(Object object) {
            OrderDetailsTabFragment fragment = (OrderDetailsTabFragment) object;
            Tab type = fragment.getTab();

            int idx = tabs.indexOf(type);
            if (idx == -1) {
                return POSITION_NONE;
            } else {
                return idx;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Tab tab = tabs.get(position);
            switch (tab) {
                case RATE_CLIENT:
                    return getString(R.string.rate_client_title);
                case INFORMATION:
                    return getString(R.string.tab_order_description);
                case INSTRUCTIONS:
                    return getString(R.string.instruction);
                case CHAT:
                    return getString(R.string.tab_chat);
                case TRANSACTIONS:
                    return getString(R.string.tab_order_transactions);
            }
            throw new RuntimeException("Unknown screen type: " + tab);
        }

        /**
         * Tracks the page the pager treats as current; the scroll check, the saved activeTab and
         * state restoring read it.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentTabFragment = (OrderDetailsTabFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * The factories differ only in source, whether a refresh id is passed, the open-chat flag and
     * intent flags. The refresh-id and map variants set opened_from_map to true.
     */
    public static Intent createListIntent(Context context, String orderId) {
        return buildIntent(context, orderId, null, false, false, OrderEvents.Source.LIST, null);
    }

    public static Intent createBatchIntent(Context context, String orderId) {
        return buildIntent(context, orderId, null, false, false, OrderEvents.Source.BATCH, null);
    }

    public static Intent createRouteIntent(Context context, String orderId) {
        return buildIntent(context, orderId, null, false, false, OrderEvents.Source.ROUTE, null);
    }

    public static Intent createLatenessIntent(Context context, String orderId, boolean openChat) {
        Intent intent = buildIntent(context, orderId, null, openChat, false, OrderEvents.Source.LATENESS, null);
        // CLEAR_TASK is added on top of the intent's other flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createListIntentWithRefreshId(Context context, String orderId, RefreshId refreshId) {
        return buildIntent(context, orderId, null, false, true, OrderEvents.Source.LIST, refreshId);
    }

    public static Intent createMapIntent(Context context, String orderId, RefreshId refreshId) {
        return buildIntent(context, orderId, null, false, true, OrderEvents.Source.MAP, refreshId);
    }

    public static Intent createNotificationIntent(Context context, String orderId) {
        return buildIntent(context, orderId, null, false, false, OrderEvents.Source.NOTIFICATION, null);
    }

    public static Intent createNotificationIntentWithName(Context context, String orderId, String orderName) {
        return buildIntent(context, orderId, orderName, false, false, OrderEvents.Source.NOTIFICATION, null);
    }

    public static Intent createPopupIntent(Context context, String orderId, boolean newTask) {
        Intent intent = buildIntent(context, orderId, null, false, false, OrderEvents.Source.POPUP, null);
        if (newTask) {
            // setFlags replaces any flags already on the intent with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createTransactionsIntent(Context context, String orderId) {
        return buildIntent(context, orderId, null, false, false, OrderEvents.Source.TRANSACTIONS, null);
    }

    /**
     * The source is stored by enum name so getOpenSource can turn it back with valueOf. The
     * refresh id is read back by getRefreshIdExtra as a Serializable extra, and a null refresh id
     * or name is stored as null.
     */
    private static Intent buildIntent(Context context, String orderId, String orderLabelStr, boolean openChat, boolean openedFromMap, OrderEvents.Source source, RefreshId refreshId) {
        return new Intent(context, OrderDetailsActivity.class)
                .putExtra("order_id", orderId)
                .putExtra("order_name", orderLabelStr)
                .putExtra("INTENT_PARAM_OPEN_CHAT", openChat)
                .putExtra("opened_from_map", openedFromMap)
                .putExtra("source", source.name())
                .putExtra("refresh_id", refreshId);
    }

    /**
     * Hands the current order id and the courier's online flag to the given event constructor, so
     * the Tap to Go events share the same two fields.
     */
    private Event createTrackedEvent(TwoArgFunction<String, Boolean, Event> factoryFunction) {
        return factoryFunction.invoke(order.getId(), courier.getModel().isOnline());
    }

    /**
     * Builds the tab list from the order type. For example, an ACTIVE order with instructions gets
     * INFORMATION, INSTRUCTIONS, CHAT, TRANSACTIONS. A COMPLETED order never gets INSTRUCTIONS.
     */
    private void updateTabs() {
        final List<Tab> tabs = new ArrayList<>();
        switch (order.getType()) {
            case AVAILABLE:
                tabs.add(Tab.INFORMATION);
                break;
            case ACTIVE:
                tabs.add(Tab.INFORMATION);
                tabs.add(Tab.CHAT);
                tabs.add(Tab.TRANSACTIONS);
                break;
            case COMPLETED:
                tabs.add(Tab.RATE_CLIENT);
                tabs.add(Tab.INFORMATION);
                tabs.add(Tab.CHAT);
                tabs.add(Tab.TRANSACTIONS);
                break;
        }

        if (order.getInstructions() != null && !order.getInstructions().isEmpty()
                && order.getType() != Order.Type.COMPLETED) {
            // Instructions go right after INFORMATION. If the type matched no case, the list is
            // empty, indexOf gives -1, and instructions land at index 0.
            final int index = tabs.indexOf(Tab.INFORMATION) + 1;
            tabs.add(index, Tab.INSTRUCTIONS);
        }
        tabAdapter.setTabs(tabs);
    }

    /**
     * These return -1 when the tab is not shown for the current order type. trackTabSelected
     * compares them with a non-negative page position, so an absent tab never matches.
     */
    private int getInformationTabPosition() {
        return tabAdapter.getTabPosition(Tab.INFORMATION);
    }

    private int getInstructionsTabPosition() {
        return tabAdapter.getTabPosition(Tab.INSTRUCTIONS);
    }

    private int getTransactionsTabPosition() {
        return tabAdapter.getTabPosition(Tab.TRANSACTIONS);
    }

    private int getChatTabPosition() {
        return tabAdapter.getTabPosition(Tab.CHAT);
    }

    private int getRateClientTabPosition() {
        return tabAdapter.getTabPosition(Tab.RATE_CLIENT);
    }

    /**
     * Shows a modal error dialog with a single OK option. Of the two trailing callbacks, one does
     * nothing and the other is finishActivity, so showErrorForCode uses it when the screen cannot
     * continue.
     */
    private void showErrorDialog(int message) {
        AlertDialogUtilsKt.showAlert(
                this,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.Error.INSTANCE,
                getString(R.string.error),
                getString(message),
                new AlertMessageOption(getString(R.string.ok), AlertMessageOption.Style.NEUTRAL),
                null,
                true,
                OrderDetailsActivity::doNothing,
                this::finishActivity
        );
    }

    /**
     * Any pending reload is cancelled first, so at most one timed reload is queued. Without an
     * order nothing is scheduled.
     */
    private void scheduleReload(boolean force) {
        cancelReload();

        if (order == null) return;

        if (force) {
            handler.post(reloadRunnable);
        } else {
            final Duration d = appConfigProvider.getClientConfig().getOrderDetailsUpdateInterval();
            if (order.getAbandonState().getNextStatusChange() != null) {
                DateTime now = DefaultClock.INSTANCE.now();
                DateTime exp = order.getAbandonState().getNextStatusChange();
                long remainingSeconds = new Duration(now, exp).getStandardSeconds();
                // When the abandon status changes sooner than the regular interval, the reload
                // waits until 60 s after that change. For example, an interval of 300 s and a
                // change due in 120 s give a delay of 180 s; a change due in 400 s, or one already
                // past, keeps the 300 s interval.
                if (remainingSeconds > 0 && remainingSeconds < d.getStandardSeconds()) {
                    long delaySeconds = remainingSeconds + 60;
                    handler.postDelayed(reloadRunnable, delaySeconds * 1000);
                } else {
                    handler.postDelayed(reloadRunnable, d.getMillis());
                }
            } else {
                handler.postDelayed(reloadRunnable, d.getMillis());
            }
        }
    }

    /**
     * Pads the bottom of the details container by the action view's measured height while that
     * view is visible, and by zero otherwise.
     */
    private void updatePanelPadding() {
        int paddingDp = (orderActionView.getVisibility() == View.VISIBLE) ? orderActionView.getHeight() : 0;
        detailsContainer.setPadding(detailsContainer.getPaddingLeft(),
                detailsContainer.getPaddingTop(),
                detailsContainer.getPaddingRight(),
                paddingDp);
    }

    /**
     * Pads the map by the top bar and the visible panel height so the map content stays in the
     * uncovered area. In any other panel position the padding is left as it was.
     */
    private void updateMapHeight() {
        if (bottomPanel.getPosition() == BottomPanel.Position.COLLAPSED) {
            mapFragment.setMapPadding(topBar.getHeight(), bottomPanel.getMinHeight());
        } else if (bottomPanel.getPosition() == BottomPanel.Position.MIDDLE) {
            mapFragment.setMapPadding(topBar.getHeight(), bottomPanel.getMiddleHeight());
        }
    }

    private void scheduleRefresh() {
        scheduleReload(false);
    }

    private RefreshId getRefreshIdExtra() {
        return (RefreshId) getIntent().getSerializableExtra("refresh_id");
    }

    /**
     * Logs the tap event matching the selected page. The position is checked against each tab's
     * current index because the tab order changes with the order type.
     */
    private void trackTabSelected(int position) {
        if (position == getChatTabPosition()) {
            Analytics.logEvent(new OrderChatTabTap(order.getId(), order.getType().toAnalyticsType()));
        } else if (position == getInformationTabPosition()) {
            Analytics.logEvent(new OrderInformationTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
        } else if (position == getRateClientTabPosition()) {
            Analytics.logEvent(new OrderClientStoreTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
        } else if (position == getInstructionsTabPosition()) {
            Analytics.logEvent(new OrderInstructionTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
        } else if (position == getTransactionsTabPosition()) {
            Analytics.logEvent(new OrderTransactionsTabTap(order.getId(), order.getType().toAnalyticsType()));
        }
    }

    /**
     * Critical means no order has been loaded yet. In that case errors open the dialog, which can
     * close the screen; once an order is shown, network and unknown errors only show a snackbar.
     * USER_BANNED and INVALID_ORDER always use the dialog.
     */
    private void showErrorForCode(ApiErrorCode error) {
        boolean critical = order == null;
        switch (error) {
            case USER_BANNED:
                showErrorDialog(R.string.ban_title);
                break;
            case INVALID_ORDER:
                showErrorDialog(R.string.order_details_warning_not_found);
                break;
            case NETWORK_ERROR:
                if (critical) {
                    showErrorDialog(R.string.order_details_warning_no_internet_critical);
                } else {
                    showErrorSnackbar(R.string.order_details_warning_no_internet_non_critical);
                }
                break;
            default:
                if (critical) {
                    showErrorDialog(R.string.order_details_warning_unknown_error_critical);
                } else {
                    showErrorSnackbar(R.string.order_details_warning_unknown_error_non_critical);
                }
                break;
        }
    }

    /**
     * Hands the order to the router's accept flow. Once the order is accepted, Tap to Go
     * onboarding is started for the returned order, since acceptance may make it eligible.
     */
    public void openOrderMenu() {
        if (order == null) {
            finish();
            return;
        }
        //noinspection Convert2Lambda
        OrderAcceptCallback callback = new OrderAcceptCallback() {
            @Override
            public void onOrderAccepted(Order order) {
                startTapToGoOnboarding(order);
            }
        };
        orderRouter.requestAcceptOrder(this, order, getOpenSource(), callback);
    }

    /**
     * Sets orderUid and orderLabel as a side effect each time it runs. A deep link takes the id
     * from the last path segment and leaves the label empty; otherwise both come from the intent
     * extras that buildIntent writes.
     */
    @Override
    protected String resolveOrderId() {
        if (DeepLinkKt.isDeepLinkIntent(getIntent())) {
            orderUid = DeepLinkKt.lastDeepLinkSegment(getIntent());
            orderLabel = "";
        } else {
            orderUid = getIntent().getStringExtra("order_id");
            orderLabel = getIntent().getStringExtra("order_name");
        }

        return orderUid;
    }

    /**
     * Must run after the views are bound in onCreate. The panel's middle height starts at 0 until
     * the first layout pass lets updatePanelHeights compute the real stops.
     */
    protected void setupTabs() {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        ViewCompat.setElevation(tabLayout, 0);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);
        tabLayout.setSelectedTabIndicatorColor(ContextUtilsKt.getColorCompat(this, R.color.primary));
        tabLayout.setTabTextColors(
                ContextUtilsKt.getColorCompat(this, R.color.text_primary),
                ContextUtilsKt.getColorCompat(this, R.color.text_primary)
        );

        tabLayout.addTapListener(this::onDragAreaTapped);

        bottomPanel.setCanChildScrollUpCallback(this::canChildScrollUp);
        bottomPanel.setMiddleHeight(0);
        bottomPanel.expand(false);
        bottomPanel.setOnPositionChangedCallback(this::onPanelPositionChanged);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::updatePanelHeights);
    }

    @Override
    public void onCourierChanged(CourierWrapper courier) {
        updateViews();
    }

    /**
     * Does nothing until an order exists. A spinner replaces the action while a previous version
     * is pending, the order is not completed and the contract status has not loaded yet.
     */
    @Override
    protected void updateViews() {
        if (order == null) return;

        final boolean displaySpinner = (pendingOrder != null)
                && (order.getType() != Order.Type.COMPLETED)
                && !contractStatusProvider.isContractLoaded();

        final ActionButton actionButton = actionButtonFactory.createButton(this, order, displaySpinner);
        orderActionView.setActionButton(actionButton);

        titleView.setText(OrderNameKt.orderDisplayName(order, stringsProvider));
        orderTitleView.setText(buildOrderSubtitle(order));

        mapFragment.setOrder(order);
    }

    /**
     * Chat is not among the tabs of an AVAILABLE order, so the position here can be -1.
     */
    public void selectChatTab(boolean smooth) {
        viewPager.setCurrentItem(getChatTabPosition(), smooth);
    }

    /**
     * Opens the location URL and then logs the started address's point state. A missing started
     * address, or a state other than the three mapped ones, is reported as NONE.
     */
    public void trackCardCheckIn(CardCheckInEvents.Name name, String locationUrl) {
        ContextUtilsKt.openUrl(this, locationUrl);
        Address address = order.getStartedAddressOrNull();
        OrderPointState pointState = OrderPointState.NONE;
        if (address != null) {
            if (address.getPointState() == Address.State.NOT_STARTED) {
                pointState = OrderPointState.NOT_STARTED;
            } else if (address.getPointState() == Address.State.DEPARTURED) {
                pointState = OrderPointState.DEPARTURED;
            } else if (address.getPointState() == Address.State.ARRIVED) {
                pointState = OrderPointState.ARRIVED;
            }
        }
        boolean online = courier.getModel().isOnline();
        Analytics.logEvent(new OrderPointStateEvent(order.getId(), online, pointState, name));
    }

    /**
     * Ignored while the activity is inactive. Otherwise the close overlay fades in and the
     * check-in type screen slides into its container, replacing any earlier one.
     */
    public void showCheckInType(String addressId, Location location) {
        if (!isActive()) return;

        ViewAnimationUtilsKt.fadeIn(checkInCloseView);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0)
                .replace(R.id.checkInTypeContainer, CheckInTypeFragment.newInstance(orderUid, addressId, location))
                .commit();
    }

    /**
     * The address is marked started in memory and in local storage, and the views redraw at once.
     * A server reload then follows to bring in the authoritative state.
     */
    @Override
    public void onAddressExecutionStarted(String targetOrderId, String addressId) {
        order.getAddress(addressId).setExecutionStarted(true);
        orderRepository.updateOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
        updateViews();
        reloadOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one showCodPaymentLink uses to start the delayed check-in flow.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Delayed check-in flow finished
            reloadAfterResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back is handled in layers: first the check-in type overlay, then a delayed check-in screen,
     * which may consume back itself or is removed here, and only then the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (closeCheckInTypeFragment()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseScreenFragment delayedCheckIn = (BaseScreenFragment) fragmentManager.findFragmentById(R.id.delayedCheckInContainer);
        if (delayedCheckIn != null) {
            if (!delayedCheckIn.onBackPressed()) {
                fragmentManager.beginTransaction().remove(delayedCheckIn).commit();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved order and previous version are restored before the views are built, so
        // onRestoreInstanceState can rebuild the tabs for the saved active tab.
        if (savedInstanceState != null && savedInstanceState.containsKey("order")) {
            order = (Order) savedInstanceState.getSerializable("order");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("previousOrderVersion")) {
            pendingOrder = (Order) savedInstanceState.getSerializable("previousOrderVersion");
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "activeOrderDetails:screen");
        wakeLock.setReferenceCounted(false);

        setContentView(R.layout.order_details_activity);

        rootView = (FrameLayout) findViewById(R.id.rootView);
        bottomPanel = (BottomPanel) findViewById(R.id.bottomPanel);
        orderTitleView = (TextView) findViewById(R.id.orderTitleView);
        detailsContainer = (ViewGroup) findViewById(R.id.detailsContainer);
        tabLayout = (TabLayoutPlus) findViewById(R.id.pageIndicator);
        viewPager = (ViewPager) findViewById(R.id.pager);
        dragArea = rootView.findViewById(R.id.dragArea);
        orderActionContainer = (ViewGroup) rootView.findViewById(R.id.orderActionViewContainer);
        orderActionView = (OrderActionView) rootView.findViewById(R.id.orderActionView);
        orderActionView.orderExecutionManager = orderRouter;
        orderActionView.checkInProvider = checkInProvider;
        orderActionView.setActionButtonCallback(actionCallback);

        // After recreation the FragmentManager has already restored the map fragment, so a new one
        // is added only on a fresh start.
        mapFragment = (OrderDetailsMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapContainer);
        if (mapFragment == null) {
            mapFragment = new OrderDetailsMapFragment();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, 0)
                    .add(R.id.mapContainer, mapFragment)
                    .commit();
        }

        mapCover = rootView.findViewById(R.id.mapCover);

        checkInCloseView = rootView.findViewById(R.id.closeCheckinTypeContainerScreen);
        topBar = (ViewGroup) findViewById(R.id.topBar);
        View backButton = findViewById(R.id.backButton);
        titleView = (TextView) findViewById(R.id.titleView);
        View refreshButton = findViewById(R.id.refreshButton);
        refreshIcon = findViewById(R.id.refreshIcon);
        refreshProgress = findViewById(R.id.refreshProgress);

        backButton.setOnClickListener(this::onBackClicked);
        titleView.setOnClickListener(copyClickListener);
        orderTitleView.setOnClickListener(copyClickListener);
        refreshButton.setOnClickListener(this::onRefreshClicked);

        // The content stays hidden behind the map cover until showOrder runs with the first order.
        titleView.setVisibility(View.INVISIBLE);
        mapCover.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.INVISIBLE);
        orderActionContainer.setVisibility(View.INVISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any page movement hides the soft keyboard, for example one opened by the chat
                // tab.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
            }

            @Override
            public void onPageSelected(int position) {
                trackTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        checkInCloseView.setOnClickListener(this::onCheckInCloseClicked);

        setupTabs();

        // Logs the item view only on a fresh start, not after a configuration change or process
        // restore.
        if (savedInstanceState == null) {
            refreshOrderList();
        }
    }

    @Override
    protected void onPause() {
        // Stops timed reloads while the screen is not in the foreground; onResume reloads and
        // reschedules them.
        super.onPause();
        orderActionView.pause();
        cancelReload();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The tabs are rebuilt from the restored order before the index lookup, since the adapter
        // starts with an empty list. A tab that is no longer present gives index -1.
        if (savedInstanceState.containsKey("activeTab") && order != null) {
            Tab activeTabType = (Tab) savedInstanceState.getSerializable("activeTab");
            updateTabs();
            int tabIndex = tabAdapter.tabs.indexOf(activeTabType);
            viewPager.setCurrentItem(tabIndex);
        }

        int requestStateOrdinal = savedInstanceState.getInt("tap_to_go_onboarding_request_state", TapToGoOnboardingRequestStatus.UNKNOWN.ordinal());
        tapToGoStatus = TapToGoOnboardingRequestStatus.values()[requestStateOrdinal];
        // LOADING is reset to UNKNOWN because it blocks new requests, and the fetch it stood for
        // is no longer tied to this screen. Without the reset, onboarding would never be requested
        // again.
        if (tapToGoStatus == TapToGoOnboardingRequestStatus.LOADING) {
            tapToGoStatus = TapToGoOnboardingRequestStatus.UNKNOWN;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadOrder();

        // The open-chat extra is removed after use, so later resumes do not force the chat tab
        // again.
        if (getIntent().hasExtra("INTENT_PARAM_OPEN_CHAT") && getIntent().getBooleanExtra("INTENT_PARAM_OPEN_CHAT", false)) {
            getIntent().removeExtra("INTENT_PARAM_OPEN_CHAT");
            bottomPanel.expand(false);
            selectChatTab(false);
        }

        orderActionView.resume();
        // Arms the regular timed reload. The immediate reload above has already asked for fresh
        // data.
        scheduleRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (order != null) {
            outState.putSerializable("order", order);
        }
        if (pendingOrder != null) {
            outState.putSerializable("previousOrderVersion", pendingOrder);
        }
        if (tabAdapter != null && tabAdapter.getCurrentFragment() != null) {
            outState.putSerializable("activeTab", tabAdapter.getCurrentFragment().getTab());
        }

        // Stored as an ordinal and read back in onRestoreInstanceState through values().
        outState.putInt("tap_to_go_onboarding_request_state", tapToGoStatus.ordinal());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // All subscriptions use the orderUid set by resolveOrderId, which reloadOrder has not yet
        // called at this point on a fresh start; onCreate's refreshOrderList calls it first only
        // when there is no saved state. Results are delivered on the main scheduler because they
        // touch views.
        disposables.add(contractProvider.subscribeForContractUpdates()
                .observeOn(Schedulers.main())
                .subscribe(this::onContractChanged));

        disposables.add(paidWaitingProvider.getPaidWaitingInterruptionsObservable(orderUid, null)
                .observeOn(Schedulers.main())
                .subscribe(this::onPaidWaitingUpdated));

        globalPushHandler.addCallback(pushCallback);
        disposables.add(orderRepository.getOrderUpdateStateObservable(orderUid)
                .observeOn(Schedulers.main())
                .subscribe(this::onRefreshingChanged));
        // This stream is the only path that calls showOrder; server reloads reach the screen
        // through it.
        disposables.add(orderRepository.getOrderDataObservable(orderUid)
                .observeOn(Schedulers.main())
                .subscribe(this::onOrderLoaded));
    }

    @Override
    protected void onStop() {
        // The push callback and the wake lock are both released here, matching what onStart and
        // showOrder took.
        globalPushHandler.removeCallback(pushCallback);
        releaseWakeLock();
        super.onStop();
    }

    @Override
    public void showCodPaymentLink(CodPayment.Link link, PhoneNumber address) {
        // Request code 1 links this flow to the reload in onActivityResult.
        DelayedCheckInFlowActivity.start(this, 1, link, address);
    }

    @Override
    public void showCodPaymentCard(CodPayment.Card paymentDetails, Integer maxPaymentValue) {
        // The card screen goes into the delayed check-in container, where onBackPressed can find
        // it and close it.
        final Fragment screen = CardCheckInFragment.Companion.newInstance(paymentDetails, maxPaymentValue);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.delayedCheckInContainer, screen)
                .commit();
    }

    /**
     * A non-completed contract order also refreshes the contract quietly. The refreshed order is
     * not used here: onOrderRefreshed ignores it, and failures go to onLoadError.
     */
    @Override
    protected void reloadOrder() {
        if (order != null && order.isContractOrder() && order.getType() != Order.Type.COMPLETED) {
            contractProvider.updateWithoutNotification();
        }

        addDisposable(orderRepository.updateOrder(resolveOrderId())
                .subscribe(OrderDetailsActivity::onOrderRefreshed, this::onLoadError));
    }

    private static void onOrderRefreshed(Order order) throws Exception {}

    @Override
    public void onCancellationAction(OrderCancellationMessage notice) {
        super.onCancellationAction(notice);
        // Only a cancellation for this screen's order closes it; other notices get the base class
        // handling alone.
        if (notice instanceof OrderCancellationMessage.CancelledOrderMessage) {
            final OrderCancellationMessage.CancelledOrderMessage cancelled = (OrderCancellationMessage.CancelledOrderMessage) notice;
            if (cancelled.getOrderId().equals(orderUid)) {
                finish();
            }
        }
    }

    /**
     * Three gates come first: an active Tap to Go order, link sharing available, and a status that
     * allows a request. Setting LOADING before subscribing blocks repeat fetches from later
     * showOrder calls.
     */
    public void startTapToGoOnboarding(Order order) {
        if (!order.hasTapToGo() || order.getType() != Order.Type.ACTIVE) return;
        if (!codPaymentProvider.isLinkSharingAvailable()) return;
        if (!tapToGoStatus.isRequestRequired) return;

        tapToGoStatus = TapToGoOnboardingRequestStatus.LOADING;

        final OnboardingDisplayLocation location = new OnboardingDisplayLocation.TapToGoPaymentInstruction(order.getId());
        final Disposable subscription = onboardingProvider.fetchNonViewedOnboarding(location, false)
                .observeOn(Schedulers.main())
                .doOnComplete(() -> onTapToGoOnboardingComplete())
                .subscribe(
                        (onboarding) -> onTapToGoOnboardingLoaded(onboarding),
                        (error) -> onTapToGoOnboardingError(error)
                );

        disposables.add(subscription);
    }

    /**
     * Returns true when a check-in type screen was present and removed, which lets onBackPressed
     * stop there.
     */
    public boolean closeCheckInTypeFragment() {
        Fragment fragment = getCheckInTypeFragment();

        if (fragment instanceof CheckInTypeFragment) {
            ViewAnimationUtilsKt.fadeOut(checkInCloseView);

            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, R.anim.slide_out_to_bottom)
                    .remove(fragment)
                    .commit();

            return true;
        }

        return false;
    }
}
