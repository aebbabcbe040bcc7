/*
 * Turns an order-popup push into a shown popup. The popup model is built from the push extras and
 * checked for staleness. A stale popup is only dismissed on the server. Otherwise a partial wake
 * lock is held while a location refresh and the order list item load run, and staleness is checked
 * again once the load finishes. The popup is then accepted on the server and shown, as an overlay
 * view or through an activity. Server calls retry with exponential backoff outside any held
 * subscription, and each success logs a push-received analytics event.
 */
package com.zenberel.delivery.ui.order_popup

import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.appcompat.view.ContextThemeWrapper
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import app.log.Logger
import com.delivery.korea.R
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.urgent_popup.local.UrgentOrderPopup
import com.zenberel.delivery.notifications.display.AppNotificationDisplay
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenter
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Duration
import colors.ColorResolver
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.ignore as noUnsubscribe
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupDialogDisplayed
import ru.mibetec.model.analytics.events.OrderPopupLoadingTimeout
import ru.mibetec.model.analytics.events.OrderPopupPushReceived
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import io.reactivex.android.schedulers.AndroidSchedulers
import currency.CurrencyFormatProvider as OrderPopupSettings
import java.util.concurrent.TimeUnit
import app.devicestate.DeviceStateSource
import time.Clock
import app.overlay.OverlayPermissionChecker

/**
 * Holds no mutable fields of its own. Each processUrgentOrder call creates its own wake lock and
 * subscriptions, so separate pushes share only the injected collaborators.
 */
class OrderPopupHandler(
    private val appConfigProvider: AppConfigRepository,
    private val currencyFormatProvider: OrderPopupSettings,
    private val distanceFormatUtils: DistanceFormatter,
    private val deviceStateLogProviderContract: DeviceStateSource,
    private val orderPopupProvider: OrderPopupSource,
    private val country: Country,
    private val systemNotificationsManager: OrderPopupNotifierContract,
    private val systemWindowManager: OrderPopupWindowManager,
    private val translations: Translations,
    private val clock: Clock,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val manager: AuthorizationManager,
    private val colors: ColorResolver
) {

    /**
     * Popup is considered as an outdated notification in the following cases:
     *  1. The order popup is an urgent notification with no more than
     *  appConfigProvider.clientConfig.minEffectiveTimeToShowOrderPopup seconds left before its finish time
     *  2. The order popup is an on-demand notification and the current time is after notification.displayUntil
     */
    private fun isPopupOutdated(orderPopup: OrderPopup): Boolean =
        when (orderPopup) {
            is UrgentOrderPopup -> {
                // Minimum time that must remain before finish for an urgent popup to still be
                // shown, taken from the client config and converted to seconds.
                val thresholdInSeconds =
                    appConfigProvider.clientConfig.minEffectiveTimeToShowOrderPopup.seconds
                val timeLeft = Duration(clock.now(), orderPopup.finishDateTime)
                // Example: threshold 30, finish 25 s away gives 25 <= 30, so the popup is
                // outdated. A finish time already past gives a negative duration, which is also
                // outdated. standardSeconds truncates, so 30.9 s left counts as 30 and is outdated
                // too.
                timeLeft.standardSeconds <= thresholdInSeconds
            }

            is OnDemandPopup -> {
                // Outdated only strictly after displayUntil; the exact instant still counts as
                // displayable.
                clock.now().isAfter(orderPopup.displayUntil)
            }

            else -> error("Unknown popup $orderPopup")
        }

    /**
     * Logs the received-push event once the server call has succeeded. `time` is when the push
     * arrived, and clientSentAnswerDateTime is taken at this call, after the server round trip.
     */
    private fun sendPopupAnalytics(
        popup: OrderPopup,
        time: DateTime,
        isOnTime: Boolean
    ) {
        // Device state is looked up at the popup's server start time, not at the moment of
        // receipt.
        val deviceState = deviceStateLogProviderContract.stateAt(popup.startDateTime)

        // Exactly one of orderId and orderBatchId is filled when the type is ORDER or BATCH; for
        // any other type both are null.
        val eventPush = OrderPopupPushReceived(
            popup.popupId,
            orderId = if (popup.orderListItemType == OrderListItemType.ORDER) popup.orderListItemId else null,
            orderBatchId = if (popup.orderListItemType == OrderListItemType.BATCH) popup.orderListItemId else null,
            isOnTime = isOnTime,
            sentDateTime = popup.startDateTime,
            clientReceivedDateTime = time,
            clientSentAnswerDateTime = clock.now(),
            signalLevel = deviceState.signal.level,
            signalSource = deviceState.signal.source,
            batteryLevel = deviceState.battery.level,
            deviceStateDateTime = deviceState.timestamp
        )
        Analytics.logEvent(eventPush)
    }

    private fun markReceivedOnServer(
        orderPopup: OrderPopup,
        receivedDateTime: DateTime
    ) {
        // Analytics fires only after accept succeeds, with isOnTime = true. The subscription is
        // deliberately not kept, so the retries continue after the caller returns.
        orderPopupProvider.accept(orderPopup).retryWhen(ExponentialBackoff())
            .subscribe { sendPopupAnalytics(orderPopup, receivedDateTime, true) }.noUnsubscribe()
    }

    private fun markNotReceivedOnServer(
        orderPopup: OrderPopup,
        receivedDateTime: DateTime
    ) {
        // Mirror of the accept path: dismiss is retried the same way, and the analytics event is
        // sent with isOnTime = false.
        orderPopupProvider.dismiss(orderPopup).retryWhen(ExponentialBackoff())
            .subscribe { sendPopupAnalytics(orderPopup, receivedDateTime, false) }.noUnsubscribe()
    }

    /**
     * Wraps the context in the app theme and the country's locale, so the overlay view built
     * outside any activity still gets app styling and the country's language.
     */
    private fun createThemedContext(context: Context): Context =
        ContextThemeWrapper(context, R.style.AppTheme).also {
            val configuration = Configuration()
            configuration.setLocale(country.systemLocale)
            it.resources.updateConfiguration(configuration, it.resources.displayMetrics)
        }

    /**
     * Returns a copy stamped with the actual display start; the original popup object is left
     * unchanged.
     */
    private fun withDisplayTime(orderPopup: OrderPopup, displayTime: DateTime): OrderPopup =
        when (orderPopup) {
            is UrgentOrderPopup -> orderPopup.copy(displayStart = displayTime)
            is OnDemandPopup -> orderPopup.copy(displayStart = displayTime)
            else -> error("Unknown popup $orderPopup")
        }

    /**
     * A system notification is always posted first under a fresh request code. The same code is
     * handed to the presenter or activity, so they refer to that notification.
     */
    fun showPopup(context: Context, orderPopup: OrderPopup, orderListItem: OrderListItem) {
        // Generate an id for notification that will belong to this order popup
        val orderPopupRequestCode = AppNotificationDisplay.nextRequestCode()

        // Show the system window if possible. Otherwise display the legacy popup activity.
        systemNotificationsManager.showPopup(context, orderPopup, orderPopupRequestCode, orderListItem)

        // The overlay permission decides the path: an overlay view drawn over other apps, or an
        // activity as the fallback.
        val hasOverlayPermission = OverlayPermissionChecker(context).canDrawOverlays()
        if (hasOverlayPermission) {
            val popupDialog = OrderPopupView(createThemedContext(context))
            // Requires a signed-in courier; if manager.courier is null, the non-null assertion
            // throws here.
            popupDialog.presenter = OrderPopupPresenter(
                manager.courier!!,
                appConfigProvider.clientConfig,
                currencyFormatProvider.currencyFormatUtils,
                orderPopup,
                orderListItem,
                orderPopupProvider,
                systemWindowManager,
                systemNotificationsManager,
                orderPopupRequestCode,
                clock,
                AndroidStringsFactory.create(context, country, translations),
                colors,
                apiTemplateFormatter
            )
            // The view is shown through the window manager, not attached to an activity.
            systemWindowManager.showView(context, popupDialog)
        } else {
            // Fallback if user denied app permissions
            BaseActivity.getCurrentActivity()?.let {
                // If no activity is current, nothing beyond the system notification is shown.
                it.startActivity(
                    OrderPopupActivity.createIntent(
                        it,
                        orderListItem,
                        orderPopupRequestCode,
                        orderPopup
                    )
                )
            }
        }
    }

    /**
     * Takes care about incoming order popup.
     *  - find a proper model from given params
     *  - validate the notification
     *     - if it's available, start act upon notification
     *     - if it's not -- judge server about it and do nothing
     *
     *  @param context context used to hold the wake lock and to show the popup.
     *  @param type enum, mapped to the push type
     *  @param extras custom params parsed as a dictionary.
     */
    fun processUrgentOrder(
        context: Context,
        type: NotificationType,
        extras: Map<String, String>
    ) {
        Logger.debugTagged("OrderPopup", "Received popup push of type $type")

        val orderPopup: OrderPopup = orderPopupProvider.createPopup(type, extras)
        // The receipt time is captured once and reused in the analytics of whichever server call
        // follows, accept or dismiss.
        val receivedDateTime: DateTime = clock.now()
        if (isPopupOutdated(orderPopup)) {
            Logger.debugTagged("OrderPopup", "Popup push is outdated, throwing away")
            Analytics.logEvent(OrderPopupLoadingTimeout)
            // The stale path takes no wake lock and does no loading; only the server dismiss runs.
            markNotReceivedOnServer(orderPopup, receivedDateTime)
        } else {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // A partial wake lock keeps the CPU running while the screen may be off, so the load
            // and display can finish.
            val wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "ExampleCourier::OrderPopupWakelock"
            )
            // Time left until the popup stops being relevant. The outdated check just passed, so
            // this is normally non-negative.
            val durationToDisplay =
                when (orderPopup) {
                    is UrgentOrderPopup ->
                        Duration(clock.now(), orderPopup.finishDateTime)
                    is OnDemandPopup ->
                        Duration(clock.now(), orderPopup.displayUntil)
                    else -> error("Unknown popup $orderPopup")
                }

            // The timeout caps the lock if neither callback releases it; 3 s is added as margin.
            // Example: finish 60 s away gives a lock of 63 000 ms.
            wakeLock.acquire(durationToDisplay.millis + 3000L)
            // Location refresh runs on its own; its result is only logged and does not delay or
            // block the popup.
            LocationTrackingManager.acquireCurrentLocation()
                .retryWhen(ExponentialBackoff(5, 0L))
                .subscribe({
                    Logger.verboseTagged(
                        "OrderPopup",
                        "location was successfully acquired"
                    )
                }, {
                    Logger.errorTaggedWithStackTrace("OrderPopup", "location was not acquired", it)
                })
                .noUnsubscribe()

            // The item load is retried with backoff before giving up and ending in the error
            // callback below.
            orderPopupProvider.loadOrderListItem(orderPopup)
                .retryWhen(ExponentialBackoff(3, 1, TimeUnit.SECONDS))
                .flatMap { orderListItem ->
                    if (isPopupOutdated(orderPopup)) {
                        // Checked again because the retried load may have taken long enough for
                        // the display window to close.
                        Analytics.logEvent(OrderPopupLoadingTimeout)

                        markNotReceivedOnServer(orderPopup, receivedDateTime)

                        // The error reaches the failure callback, which releases the wake lock.
                        // The server dismiss has already been issued above.
                        Single.error<OrderListItem>(Exception("It took too long to get order, aborting popup"))
                    } else {
                        Single.just(orderListItem)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { orderListItem: OrderListItem ->
                        Logger.errorTagged(
                            "OrderPopup",
                            "Displaying popup push"
                        )

                        // Display start is stamped on the main thread just before showing, so it
                        // reflects the actual display moment.
                        val newOrderPopup: OrderPopup = withDisplayTime(orderPopup, clock.now())

                        Analytics.logEvent(OrderPopupDialogDisplayed)

                        // Accept is sent with the stamped copy, so the server receives
                        // displayStart.
                        markReceivedOnServer(newOrderPopup, receivedDateTime)

                        // Runs on the main thread because of the observeOn above, which the view
                        // and activity paths need.
                        showPopup(context, newOrderPopup, orderListItem)

                        // Released on success here and on failure below; each path releases
                        // exactly once.
                        wakeLock.release()
                    }, {
                        Logger.errorTagged(
                            "OrderPopup",
                            "Failed to show popup push, ${it.message}"
                        )

                        wakeLock.release()
                    }
                ).noUnsubscribe()
        }
    }

    companion object
}
