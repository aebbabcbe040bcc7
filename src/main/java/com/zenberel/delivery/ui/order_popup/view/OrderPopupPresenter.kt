/*
 * Drives a floating popup that offers an order or an order batch to the courier. It builds a list
 * of adapter items, then runs a countdown that redraws the action-button item every 30 ms until
 * the offer's end time. Accept sends a take request, and reject goes through a confirmation dialog
 * to a ban-status request. Each result shows a dialog whose buttons close the system window and
 * the notification. The `state` field records which screen is showing so back presses can respond
 * to it. `isRequestInFlight` is shared by button rendering, back handling and timeout handling.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import colors.ColorResolver
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import io.reactivex.disposables.Disposable
import app.log.Logger
import orderpopup.model.ActionButtonsItem
import orderpopup.model.AddressItem
import orderpopup.model.DividerItem
import orderpopup.model.IconifiedItem
import orderpopup.model.MatterItem
import orderpopup.model.MoreAddressesItem
import orderpopup.model.OrderTitleItem
import orderpopup.model.PaymentItem
import orderpopup.model.SpaceItem
import orderpopup.model.SurgePricingItem
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import io.reactivex.Observable
import rejection.RejectionBanStatus
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isValidMoney
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupAccepted
import ru.mibetec.model.analytics.events.OrderPopupAcceptClicked
import ru.mibetec.model.analytics.events.OrderPopupDecisionTimeout
import ru.mibetec.model.analytics.events.OrderPopupRejectClickedEvent
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import app.base.Schedulers
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * `orderListItem` must be an `Order` or an `OrderBatch`: every type switch below throws
 * `IllegalStateException` for any other subclass, and most of them run while building the first
 * screen.
 */
class OrderPopupPresenter constructor(
    private val wrapper: CourierWrapper,
    private val clientConfig: AppConfig,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val orderPopup: OrderPopup,
    private val orderListItem: OrderListItem,
    private val orderPopupProvider: OrderPopupSource,
    private val systemWindowManager: OrderPopupWindowManager,
    private val systemNotificationsManager: OrderPopupNotifierContract,
    private val systemNotificationId: Int,
    private val clock: Clock,
    private val strings: StringResources,
    private val colors: ColorResolver,
    private val apiTemplateFormatterContract: ApiTemplateFormatter
) : BasePresenter<OrderPopupPresenterContract.OrderPopupContractView>(), OrderPopupPresenterContract {
    /**
     * `INFO` is the item list, and the other three values are the dialogs shown by
     * `showRejectConfirmation`, `showRejectComplete` and `showOrderTaken`. Only `onBackPressed`
     * branches on this value.
     */
    private enum class State { INFO, REJECT_CONFIRMATION, REJECT_COMPLETE, ACCEPT_COMPLETE }

    /**
     * Set from `doOnSubscribe` to `doFinally` of the take or ban-status request. It renders the
     * button as processing, makes back presses do nothing and postpones the timeout dialog.
     */
    private var isRequestInFlight = false
    /**
     * Set when the countdown reaches zero, so a take request that fails after that point can still
     * finish as a timeout.
     */
    private var isTimeExpired = false
    /**
     * Stays null until `onViewAttached`, so every input guard sees 0 seconds and ignores clicks
     * before then.
     */
    private var viewShownAt: DateTime? = null
    private var tickSubscription: Disposable? = null
    private var actionSubscription: Disposable? = null
    private var state = State.INFO

    /**
     * Disposes the countdown and the pending request before closing the window, so no tick or
     * callback runs against the closed view. `view` must still be set, because `onViewDetached`
     * here only disposes and never clears it.
     */
    private fun dismissViewInternal() {
        onViewDetached()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.dismiss(systemNotificationId)
    }

    /**
     * Remaining time runs from the injected clock to `displayEnd`, which must be non-null. For
     * example, with a 30000 ms duration and 12000 ms left, progress is (30000-12000)/30000 = 0.6.
     * A negative remaining time such as -500 gives 1.0167, which is clamped to 1.
     */
    private fun buildViewState(): ActionButtonsItem {
        val displayDurationMillis = orderPopup.displayDuration.millis
        val now = clock.now()
        val remainingMillis = Duration(now, orderPopup.displayEnd!!).millis
        val title =
            when (orderListItem) {
                is Order -> strings.format(R.string.courier_on_demand_order_popup_take_btn,
                    mapOf("orders" to strings.getString(R.string.orders_1)))
                is OrderBatch ->
                    strings.format(R.string.courier_on_demand_order_popup_take_btn,
                        mapOf(
                            "orders" to strings.plural(orderListItem.orders.size,
                                R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0)
                        ))
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
        // Captures the flag at build time, so a flag change only shows up after another
        // `buildViewState` call, from either a tick or `updateProcessing`.
        val processing = isRequestInFlight
        val taintingProgress =
            ((displayDurationMillis - remainingMillis).toFloat() / displayDurationMillis).coerceIn(
                0f,
                1f
            )
        // Shows the reject rating change next to the buttons. It is null unless the popup is
        // on-demand and a reject change is present.
        val taxiModeInfo =
            formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)
                ?.let { strings.formatPair(R.string.order_taxi_rating_change_template, "diff" to it) }
        return ActionButtonsItem(title, processing, remainingMillis, taintingProgress, taxiModeInfo)
    }

    /**
     * Items are always added in this order: title, surge, payment, spacer, addresses, spacer,
     * divider, spacer, client name, matter, buyout, spacer, buttons. The buttons come last and are
     * swapped in place by `replaceItem` on each tick.
     */
    private fun buildItems(): List<AdapterItem> {
        val data = mutableListOf<AdapterItem>()

        // title
        val title =
            when (orderListItem.orderListType) {
                OrderListItemType.ORDER ->
                    strings.getString(R.string.courier_on_demand_order_popup_title)
                OrderListItemType.BATCH ->
                    strings.getString(R.string.courier_on_demand_batch_popup_title)
            }
        data.add(OrderTitleItem(title))

        // surge pricing
        val surgePricingLevel = wrapper.model.surgePricingLevel?.toInt()
        // Only a level that converts to a positive Int adds the surge item. A null or zero level
        // leaves it out.
        if (surgePricingLevel != null && surgePricingLevel > 0) {
            data.add(SurgePricingItem(surgePricingLevel, strings))
        }

        // on-demand amount & points
        val (onDemandCurrencyEarnings, onDemandPointsEarnings) =
            when (orderListItem) {
                is Order -> Pair(
                    orderListItem.onDemandCurrencyEarnings,
                    orderListItem.onDemandPointsEarnings
                )
                is OrderBatch -> Pair(orderListItem.paymentAmount, null)
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
        // A batch passes null points. The accept rating change is shown here, and the reject
        // change is shown on the buttons.
        data.add(
            PaymentItem.create(
                onDemandCurrencyEarnings,
                onDemandPointsEarnings,
                orderPopup.travelTimeToFirstAddress,
                currencyFormatUtils,
                strings,
                formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)
            )
        )

        // space
        data.add(SpaceItem(SPACER_HEIGHT))

        // addresses
        if (orderListItem is Order) {
            // Shows the first, second and last addresses, and folds the middle ones into a single
            // more-item at index 2. With 5 addresses, indexes 0 and 1 are shown, index 2 becomes
            // More(2..4), index 3 adds nothing and index 4 is shown.
            orderListItem.addresses.forEachIndexed { index, address ->
                when {
                    index == 0 || index == 1 || index == orderListItem.addresses.size - 1 -> {
                        data.add(
                            AddressItem(
                                index,
                                orderListItem,
                                address,
                                clientConfig,
                                strings,
                                apiTemplateFormatterContract
                            )
                        )
                    }
                    // The last-index branch is tested first, so with exactly 3 addresses index 2
                    // is shown as an address. With 4 addresses, index 2 becomes More(2..3).
                    index == 2 && orderListItem.addresses.size > 3 -> {
                        data.add(
                            MoreAddressesItem(
                                endIndex = orderListItem.addresses.size - 1,
                                startIndex = index
                            )
                        )
                    }
                }
            }
        } else if (orderListItem is OrderBatch) {
            // For a batch, only the first and last address points are shown, and index 1 becomes a
            // more-item when there are more than two points. With two points, index 1 is the last
            // index and matches the first branch. A single point is added once.
            orderListItem.addressPoints.forEachIndexed { index, addressPoint ->
                when (index) {
                    0, orderListItem.addressPoints.size - 1 -> {
                        // first address of any batch order that belongs to this point
                        val address = orderListItem.orders.map { order -> order.addresses }
                            .flatten()
                            .first { addr -> addressPoint.addressIds.contains(addr.id) }
                        // `first` throws `NoSuchElementException` if no address of any batch order
                        // has an id in this point's `addressIds`.
                        data.add(
                            AddressItem(
                                index,
                                null,
                                address,
                                clientConfig,
                                strings,
                                apiTemplateFormatterContract
                            )
                        )
                    }
                    1 -> {
                        if (orderListItem.addressPoints.size > 2) {
                            data.add(
                                MoreAddressesItem(
                                    endIndex = orderListItem.addressPoints.size - 1,
                                    startIndex = index
                                )
                            )
                        }
                    }
                }
            }
        }

        // space
        data.add(SpaceItem(SPACER_HEIGHT))

        // divider
        data.add(DividerItem(colors.resolve(R.color.divider)))

        // space
        data.add(SpaceItem(SPACER_HEIGHT))

        // client name
        val clientName: String? = when (orderListItem) {
            is Order -> orderListItem.publicClientName
            is OrderBatch -> orderListItem.orders.mapNotNull { it.publicClientName }
                .distinct()
                .joinToString(", ", limit = 3)
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        // A null or blank name adds nothing. A batch whose orders have no names joins to an empty
        // string and is skipped. More than three distinct names are cut off by `joinToString`, so
        // A, B, C, D becomes "A, B, C, ...".
        if (clientName != null && clientName.isNotBlank()) {
            data.add(IconifiedItem(DetailIcon.PERSON, clientName))
        }

        // matter
        data.add(MatterItem(orderListItem, strings))

        // buyout
        val buyout: BigDecimal? = when (orderListItem) {
            is Order -> orderListItem.buyout
            is OrderBatch -> orderListItem.buyoutAmount
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        // The cart line is only added when the buyout is non-null and passes `isValidMoney`.
        if (buyout != null && buyout.isValidMoney()) {
            val currencyFormatted = currencyFormatUtils.format(buyout)
            val styledCurrency = SpannableStringBuilder().apply {
                append(strings.format(R.string.order_popup_buyout, currencyFormatted))

                // The bold span covers the first place the formatted amount appears in the
                // localized sentence.
                val begin = indexOf(currencyFormatted)
                val end = begin + currencyFormatted.length
                setSpan(StyleSpan(Typeface.BOLD), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
            data.add(IconifiedItem(DetailIcon.CART, styledCurrency))
        }

        // space
        data.add(SpaceItem(SPACER_HEIGHT))

        // buttons
        data.add(buildViewState())

        // The list is rebuilt from scratch on every call, so returning from the reject
        // confirmation redraws the full content with the current button state.
        return data
    }

    /**
     * Only on-demand popups get a label, and a positive value gets an explicit plus sign. For
     * example, 3 gives "+3", -2 gives "-2" and 0 gives "0". A null result hides every
     * rating-change line that uses it.
     */
    private fun formatRatingChange(baseChange: Int?): String? {
        return if (isOnDemandOrder() && baseChange != null) {
            if (baseChange > 0) {
                "+$baseChange"
            } else {
                "$baseChange"
            }
        } else {
            null
        }
    }

    /**
     * Returns an empty string when there are no ban rules or no ban duration. Otherwise the plural
     * form is chosen by the hour count.
     */
    private fun formatBanDuration(): String {
        val hours = orderPopup.rejectionBanRules?.banDuration?.hours ?: return ""
        return strings.plural(hours, R.string.hours_1, R.string.hours_2_4, R.string.hours_5_0)
    }

    /**
     * Counts whole seconds using system time, not the injected clock that the countdown uses.
     */
    private fun getSecondsSinceShown(): Int {
        if (viewShownAt == null) {
            return 0
        }
        return Seconds.secondsBetween(viewShownAt, DateTime.now()).seconds
    }

    private fun isOnDemandOrder(): Boolean {
        return orderPopup.type == OrderPopupType.ON_DEMAND
    }

    /**
     * Moves to `ACCEPT_COMPLETE`, after which a back press closes the popup. Both buttons end in
     * `dismissViewInternal`, and the positive button first opens the order or batch details.
     */
    private fun showOrderTaken() {
        state = State.ACCEPT_COMPLETE
        val icon = OrderPopupDialog.Icon.SUCCESS
        val title =
            when (orderListItem) {
                is Order -> strings.getString(R.string.order_popup_taken_dialog_title)
                is OrderBatch -> strings.getString(R.string.order_popup_batch_taken_dialog_title)
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
        val message = strings.getString(R.string.order_popup_taken_dialog_message)
        val openOrderButton =
            OrderPopupDialog.Button(
                when (orderListItem) {
                    is Order -> strings.getString(R.string.order_popup_taken_dialog_open_order_button)
                    is OrderBatch ->
                        strings.getString(R.string.order_popup_batch_taken_dialog_open_order_button)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                }
            ) {
                // Opens the details while the view is still set, because `dismissViewInternal`
                // closes the window right after.
                when (orderListItem) {
                    is Order -> view!!.showOrderDetails(orderListItem)
                    is OrderBatch -> view!!.showOrderBatchDetails(orderListItem)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                }
                dismissViewInternal()
            }
        val confirmButton = OrderPopupDialog.Button(
            strings.getString(R.string.order_popup_taken_dialog_close_button)
        ) {
            dismissViewInternal()
        }
        // The success dialog shows the accept rating change, matching the payment item.
        val dialogRatingChangeLabel =
            formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)
        val message2 =
            if (dialogRatingChangeLabel != null) {
                strings.formatPair(
                    R.string.order_taxi_rating_change_template,
                    "diff" to dialogRatingChangeLabel
                )
            } else {
                null
            }
        view!!.showDialog(
            OrderPopupDialog(
                icon = icon,
                title = title,
                message = message,
                positiveButton = openOrderButton,
                negativeButton = confirmButton,
                activityChangeComment = message2
            )
        )
    }

    /**
     * Moves to `REJECT_COMPLETE`. A banned status shows the ban duration. Otherwise it shows the
     * reject rating change, or no message when that label is null. The single button closes the
     * popup.
     */
    private fun showRejectComplete(status: RejectionBanStatus?) {
        state = State.REJECT_COMPLETE
        val icon = OrderPopupDialog.Icon.WARNING
        val title =
            when (orderListItem) {
                is Order ->
                    strings.getString(R.string.order_popup_reject_complete_dialog_title)
                is OrderBatch ->
                    strings.getString(R.string.order_popup_batch_reject_complete_dialog_title)
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
        val message =
            if (status?.isCourierBanned == true) {
                strings.format(R.string.order_popup_reject_complete_dialog_banned_message, formatBanDuration())
            } else {
                val dialogRatingChangeLabel =
                    formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)
                if (dialogRatingChangeLabel != null) {
                    strings.formatPair(
                        R.string.order_popup_reject_complete_dialog_activity_decreased_message,
                        "diff" to dialogRatingChangeLabel
                    )
                } else {
                    null
                }
            }
        val confirmButton =
            OrderPopupDialog.Button(
                strings.getString(R.string.order_popup_reject_complete_dialog_confirm_button)
            ) { dismissViewInternal() }
        view!!.showDialog(
            OrderPopupDialog(
                icon = icon,
                title = title,
                message = message,
                positiveButton = null,
                negativeButton = confirmButton,
                activityChangeComment = null
            )
        )
    }

    /**
     * Moves to `REJECT_CONFIRMATION`. Reject returns to the list and sends the reject request,
     * while accept returns to the list and retries taking the order. The countdown subscription is
     * not touched, so the offer keeps expiring while this dialog is open.
     */
    private fun showRejectConfirmation() {
        state = State.REJECT_CONFIRMATION
        val icon = OrderPopupDialog.Icon.WARNING
        val title =
            strings.getString(R.string.order_popup_reject_confirmation_dialog_title)
        val rejectionBanRules = orderPopup.rejectionBanRules
        val message =
            if (rejectionBanRules != null) {
                // The second argument is the number of rejections left after this one. For
                // example, `rejectionsUntilBan` = 3 gives "2".
                strings.format(
                    R.string.order_popup_reject_confirmation_dialog_message,
                    formatBanDuration(),
                    "${rejectionBanRules.rejectionsUntilBan - 1}"
                )
            } else {
                null
            }
        val rejectButton =
            OrderPopupDialog.Button(
                strings.getString(R.string.order_popup_reject_confirmation_dialog_reject_button)
            ) {
                showInfoAndRejectRetry()
            }
        val acceptButton =
            OrderPopupDialog.Button(
                when (orderListItem) {
                    is Order ->
                        strings.getString(R.string.order_popup_reject_confirmation_dialog_accept_button)
                    is OrderBatch -> strings.getString(R.string.order_popup_batch_reject_confirmation_dialog_accept_button)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                }
            ) { showInfo() }
        val dialogRatingChangeLabel =
            formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)
        val message2 =
            if (dialogRatingChangeLabel != null) {
                strings.formatPair(
                    R.string.order_taxi_rating_change_template,
                    "diff" to dialogRatingChangeLabel
                )
            } else {
                null
            }
        view!!.showDialog(
            OrderPopupDialog(
                icon = icon,
                title = title,
                message = message,
                positiveButton = rejectButton,
                negativeButton = acceptButton,
                activityChangeComment = message2
            )
        )
    }

    /**
     * The accept retry still goes through the one-second guard in `onAcceptClicked`.
     */
    private fun showInfo() {
        state = State.INFO
        view!!.showItems(buildItems())
        onAcceptClicked()
    }

    private fun showInfoAndRejectRetry() {
        state = State.INFO
        view!!.showItems(buildItems())
        rejectOrder()
    }

    /**
     * While a request is in flight, this only sets the flag. The error path of `onAcceptClicked`
     * calls it again later, and otherwise the request's own result decides the dialog. A timeout
     * counts as a rejection: banned is true only when `rejectionsUntilBan` is 1, and false when
     * there are no rules.
     */
    private fun onTimeExpired() {
        Logger.debugTagged(TAG, "Order popup time expired")
        isTimeExpired = true
        if (!isRequestInFlight) {
            Analytics.logEvent(OrderPopupDecisionTimeout)
            showRejectComplete(RejectionBanStatus(orderPopup.rejectionBanRules?.rejectionsUntilBan == 1))
        }
    }

    /**
     * Only the button item is rebuilt, which redraws the processing indicator without touching the
     * rest of the list.
     */
    private fun updateProcessing(isProcessing: Boolean) {
        isRequestInFlight = isProcessing
        view!!.replaceItem(buildViewState())
    }

    /**
     * `silent` suppresses the result dialog. The request times out after 5 seconds, and callbacks
     * are observed on the main scheduler. Success and failure both stop the countdown. On failure,
     * the ban status is derived locally in the same way as on timeout.
     */
    private fun rejectOrder(silent: Boolean = false) {
        actionSubscription =
            orderPopupProvider.loadBanStatus(orderPopup)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.mainScheduler())
                .doOnSubscribe { updateProcessing(true) }
                .doOnSuccess { tickSubscription?.dispose() }
                .doFinally { updateProcessing(false) }
                .subscribe(
                    { status ->
                        if (!silent) {
                            showRejectComplete(status)
                        }
                    },
                    {
                        Logger.errorTaggedWithStackTrace(TAG, "Failed to reject order", it)
                        tickSubscription?.dispose()
                        if (!silent) {
                            showRejectComplete(RejectionBanStatus(orderPopup.rejectionBanRules?.rejectionsUntilBan == 1))
                        }
                    }
                )
    }

    /**
     * Ignores input during the first second and starts a 5-second take request. Only completion
     * stops the countdown, so after an error the offer keeps counting down and can still be
     * accepted again.
     */
    override fun onAcceptClicked() {
        // input is ignored during the first second after the popup is shown
        val secondsSinceShown = getSecondsSinceShown()
        // Before attach, `getSecondsSinceShown` returns 0, so the click is dropped.
        if (secondsSinceShown < 1) {
            return
        }

        Logger.debugTagged(TAG, "Order popup accept clicked")
        Analytics.logEvent(OrderPopupAcceptClicked)
        // Taking completes without a value. A completed request stops the countdown before the
        // success dialog is built.
        actionSubscription =
            orderPopupProvider.take(orderPopup)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.mainScheduler())
                .doOnSubscribe { updateProcessing(true) }
                .doOnComplete { tickSubscription?.dispose() }
                .doFinally { updateProcessing(false) }
                .subscribe(
                    {
                        Analytics.logEvent(OrderPopupAccepted)
                        showOrderTaken()
                    },
                    {
                        Logger.errorTaggedWithStackTrace(TAG, "Failed to accept order", it)
                        // The countdown keeps running after the error, so the popup stays open for
                        // another attempt unless time is already up.
                        view!!.showGenericError()
                        if (isTimeExpired) {
                            // `doFinally` runs after this handler, so the flag is still true here.
                            // It must be cleared first, or `onTimeExpired` would only set the flag
                            // again and never show the dialog.
                            isRequestInFlight = false
                            onTimeExpired()
                        }
                    }
                )
    }

    /**
     * Sends no request. It only opens the confirmation dialog, and the dialog's reject button
     * performs the actual rejection.
     */
    override fun onRejectClicked() {
        val secondsSinceShown = getSecondsSinceShown()
        if (secondsSinceShown < 1) {
            return
        }

        Logger.debugTagged(TAG, "Order popup reject clicked")
        Analytics.logEvent(OrderPopupRejectClickedEvent)
        showRejectConfirmation()
    }

    /**
     * Re-applies the system-window layout to the same view after a rotation.
     */
    override fun onOrientationChanged() {
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    /**
     * Records the display time for the input guards, shows the list and starts a tick with no
     * initial delay, every 30 ms. At zero remaining time, the tick hands control to
     * `onTimeExpired` and stops itself. Otherwise it redraws only the buttons, using the view
     * passed in here.
     */
    override fun onViewAttached(view: OrderPopupPresenterContract.OrderPopupContractView) {
        Logger.debugTagged(TAG, "Order popup displayed")
        viewShownAt = DateTime.now()
        view.showItems(buildItems())
        tickSubscription =
            Observable.interval(0, 30, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.mainScheduler())
                .subscribe {
                    val buttons = buildViewState()
                    if (buttons.millisRemaining <= 0) {
                        onTimeExpired()
                        tickSubscription?.dispose()
                    } else {
                        view.replaceItem(buttons)
                    }
                }
    }

    /**
     * Only disposes the subscriptions. It does not clear the view, which `dismissViewInternal`
     * relies on.
     */
    override fun onViewDetached() {
        if (tickSubscription != null) {
            tickSubscription!!.dispose()
        }
        if (actionSubscription != null) {
            actionSubscription!!.dispose()
        }
    }

    /**
     * Ignored during the first second and while a request is in flight. From the list, back acts
     * like reject. From the confirmation dialog, it returns to the list, and from either result
     * dialog it closes the popup.
     */
    override fun onBackPressed() {
        val secondsSinceShown = getSecondsSinceShown()
        if (secondsSinceShown < 1) {
            return
        }

        Logger.debugTagged(TAG, "Order popup back clicked")
        if (isRequestInFlight) {
            return
        } else {
            when (state) {
                State.INFO -> {
                    Analytics.logEvent(OrderPopupRejectClickedEvent)
                    showRejectConfirmation()
                }
                State.REJECT_CONFIRMATION -> {
                    // Returning to the list does not retry accept, unlike the dialog's accept
                    // button.
                    state = State.INFO
                    view!!.showItems(buildItems())
                }
                State.REJECT_COMPLETE -> {
                    dismissViewInternal()
                }
                State.ACCEPT_COMPLETE -> {
                    dismissViewInternal()
                }
            }
        }
    }

    /**
     * `SPACER_HEIGHT` is passed to every `SpaceItem` in `buildItems`, and `TAG` labels every log
     * line.
     */
    companion object {
        private const val TAG = "OrderPopup"
        private const val SPACER_HEIGHT = 8
    }
}
