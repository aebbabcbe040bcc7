/*
 * Turns push extras describing an in-app screen into stored records and shows each either as a
 * dialog over the running activity or as a system notification. handleNotification parses the
 * extras with the companion parser, saves the result and picks the path. showNotification and
 * showPendingNotification later reload saved records and pass them to showScreen, which dispatches
 * by screen type to one dialog helper. Storage work runs on the io scheduler and dialogs on the
 * main thread, and the stored displayed flag is the state these paths share.
 */
package com.zenberel.delivery.notifications.action_push

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.delivery.korea.R
import com.zenberel.delivery.notifications.action_push.local.ActionType
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.AppNotificationDisplay
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment
import com.zenberel.delivery.ui.orders.OrdersActivity
import db.access.DaoProvider
import firstorder.FirstOrderDialogFragment
import app.lateness.LatenessDialog
import app.log.Logger
import org.joda.time.DateTime
import org.joda.time.Duration
import org.json.JSONObject
import ru.mibetec.model.order.OrderRepository
import com.zenberel.delivery.notifications.action_push.local.ScreenNotification
import com.zenberel.delivery.notifications.action_push.local.ScreenNotificationDao
import com.zenberel.delivery.notifications.action_push.local.ScreenParameters

class ScreenNotificationManager(
    database: DaoProvider, 
    private val orderProvider: OrderRepository
) : com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler {
    
    private val notificationStore = database.getDao(ScreenNotificationDao::class.java)
    /**
     * Age limit for stored records: expireOldNotifications deletes anything older than the current
     * time minus 72 hours.
     */
    private val lookbackPeriod = Duration.standardDays(3)
    
    init {
        // Drop outdated notifications in the background
        io.reactivex.schedulers.Schedulers.io().scheduleDirect { expireOldNotifications() }
    }
    
    /**
     * Any failure in parsing, saving or choosing a path is logged and swallowed, so callers always
     * see completion, and a parse failure means nothing is saved or shown. For example, extras
     * without an "action" key parse "{}", getString("action_type") throws a JSONException, and the
     * error ends in onErrorComplete.
     */
    override fun handleNotification(context: Context, notificationExtras: Map<String, String>): io.reactivex.Completable {
        return io.reactivex.Single.fromCallable { parseScreenNotification(notificationExtras) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // Store the notification and keep the id it was saved under
            .map { notification -> notification.copy(id = notificationStore.save(notification)) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable { screenNotif ->
                val currentActivity = BaseActivity.getCurrentActivity()
                
                // The dialog is shown right away only when a BaseActivity is current and the
                // record asks for immediate execution; an unknown execution label became AFTER_TAP
                // in the parser, so it always takes the system notification path.
                if (currentActivity is BaseActivity && screenNotif.executionType == ExecutionType.IMMEDIATELY) {
                    showScreen(currentActivity, screenNotif)
                } else {
                    val notificationTitle = notificationExtras["title"] ?: context.getString(R.string.app_name)
                    // The title falls back to the app name, and a missing "body" to an empty string.
                    val notificationBody = notificationExtras["body"] ?: ""
                    
                    // This when is exhaustive over ScreenType, so a new screen type also needs a
                    // channel here, a branch in showScreen and a branch in the parser.
                    val channel = when (screenNotif.screenType) {
                        ScreenType.COURIER_LATE_POPUP -> AppNotificationChannel.ORDER_CHANGES
                        ScreenType.FIRST_ASSIGNED_ORDER -> AppNotificationChannel.PROFILE_STATUS
                        ScreenType.CONTRACT_AVAILABILITY -> AppNotificationChannel.CONTRACT_CHANGES
                    }
                    
                    showSystemNotificationFrom(context, screenNotif, notificationTitle, notificationBody, channel)
                }
            }
            .onErrorComplete { error ->
                Logger.errorWithStackTrace("Failed to parse screen notification", error)
                // Returning true completes on every error type.
                true
            }
    }
    
    /**
     * An id with no stored record gives an empty Maybe, which completes without showing anything.
     * If the activity is finishing by the time the record arrives, nothing is shown and the record
     * keeps its displayed flag unset.
     */
    override fun showNotification(context: BaseActivity, notificationId: Long): io.reactivex.Completable {
        return io.reactivex.Maybe.fromCallable<ScreenNotification> { notificationStore.getById(notificationId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable { notif ->
                if (context.isFinishing) {
                    io.reactivex.Completable.complete()
                } else {
                    showScreen(context, notif)
                }
            }
    }
    
    /**
     * Loads one pending record and shows it the same way as showNotification. markAllDisplayed
     * then runs on the io scheduler after completion, even when no record was found or the
     * activity was finishing and nothing was shown.
     */
    override fun showPendingNotification(context: BaseActivity): io.reactivex.Completable {
        return io.reactivex.Maybe.fromCallable<ScreenNotification> { notificationStore.getPendingNotification() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable { pendingNotif ->
                if (context.isFinishing) {
                    io.reactivex.Completable.complete()
                } else {
                    showScreen(context, pendingNotif)
                }
            }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnComplete { notificationStore.markAllDisplayed() }
    }
    
    /**
     * defer builds the dialog Completable only at subscription, on the subscribing thread, which
     * for all three callers is the main thread. On success the record is saved again with
     * displayed = true on the io scheduler. On failure the error is logged and dropped, which
     * leaves the flag false so a later show can pick the record up again.
     */
    private fun showScreen(activity: BaseActivity, notification: ScreenNotification): io.reactivex.Completable {
        return io.reactivex.Completable.defer {
            when (notification.screenType) {
                ScreenType.COURIER_LATE_POPUP -> {
                    showLatenessDialog(activity, notification.getParameters(ScreenParameters.CourierLate::class.java))
                }
                
                ScreenType.FIRST_ASSIGNED_ORDER -> {
                    showFirstOrderDialogAction(activity, notification.getParameters(ScreenParameters.FirstOrder::class.java))
                }
                
                ScreenType.CONTRACT_AVAILABILITY -> {
                    showContractAvailability(activity, notification.getParameters(ScreenParameters.ContractAvailability::class.java))
                }
            }
        }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnComplete {
                notificationStore.save(notification.copy(displayed = true))
                Logger.debug("Screen notification ${notification.id} marked as displayed")
            }
            .doOnError { _ ->
                Logger.debug("Failed to display screen notification ${notification.id}, will try again")
            }
            .onErrorComplete()
    }
    
    private fun showSystemNotificationFrom(
        context: Context,
        notification: ScreenNotification,
        title: String,
        body: String,
        channel: AppNotificationChannel
    ): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            // Tapping opens OrdersActivity carrying the stored id under screen_notification_id,
            // the same kind of id that showNotification looks up.
            val onClickIntent = OrdersActivity.getNewIntent(context, false)
                .putExtra("screen_notification_id", notification.id)
            
            AppNotificationDisplay.getInstance().show(context, title, body, onClickIntent, channel)
            Logger.debug("Displayed system notification for screen notification ${notification.id}")
        }
    }
    
    /**
     * Runs once per manager, from init on the io scheduler, and nothing waits for it. A call at
     * noon passes a cutoff of noon three days earlier.
     */
    private fun expireOldNotifications() {
        val cutoff = DateTime.now().minus(lookbackPeriod)
        notificationStore.deleteOlderThan(cutoff)
    }
    
    private fun showFirstOrderDialogAction(
        activity: BaseActivity,
        params: ScreenParameters.FirstOrder
    ): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction { showFirstOrderDialog(activity) }
    }
    
    private fun showFirstOrderDialog(activity: BaseActivity) {
        // The tag "first_order" names the fragment in the activity's fragment manager.
        FirstOrderDialogFragment.create().show(activity.getSupportFragmentManager(), "first_order")
    }
    
    private fun showLatenessDialog(
        activity: BaseActivity,
        params: ScreenParameters.CourierLate
    ): io.reactivex.Completable {
        // Refreshes the order by id, then on the main scheduler looks for the stop whose id equals
        // pointId and whose execution has not started. When no stop matches, this completes
        // without a dialog, so showScreen still marks the record displayed. A null
        // courierFinishDate throws instead, which showScreen logs while leaving the record
        // undisplayed.
        return orderProvider.updateOrder(params.orderId)
            .observeOn(app.base.Schedulers.mainScheduler)
            .doOnSuccess { order ->
                val address = order.getAddresses().firstOrNull { 
                    it.id == params.pointId && !it.isExecutionStarted
                }
                
                address?.let { addr ->
                    val latenessDialog = LatenessDialog.newInstance(
                        addr.name, 
                        addr.courierFinishDate!!.time, 
                        params.orderId, 
                        params.pointId
                    )
                    
                    // The dialog goes to whichever activity is current when the order arrives,
                    // which may differ from the activity passed in. It is skipped unless that
                    // activity is an AppCompatActivity.
                    BaseActivity.getCurrentActivity()
                        .takeIf { it is AppCompatActivity }
                        ?.let { currentActivity ->
                            latenessDialog.show(
                                (currentActivity as AppCompatActivity).getSupportFragmentManager(),
                                "lateness"
                            )
                        }
                }
            }
            .ignoreElement()
    }
    
    private fun showContractAvailability(
        activity: BaseActivity,
        params: ScreenParameters.ContractAvailability
    ): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            // Title and message come straight from screen_params in the push.
            ContractAvailabilityDialogFragment.create(params.title, params.message)
                .showIn(activity.getSupportFragmentManager())
        }
    }
    
    companion object {
        /**
         * Reads the "action" JSON from the extras, which must name the screen action type and a
         * known screen type or parsing throws. The extras must also hold execution_type and
         * processing_priority keys, because !! throws on a missing key, while an unrecognized
         * label falls back to AFTER_TAP or DEFAULT. The returned record gets its id later, from
         * save in handleNotification.
         */
        private fun parseScreenNotification(extras: Map<String, String>): ScreenNotification {
            val actionJson = JSONObject(extras["action"] ?: "{}")
            
            if (ActionType.Companion.fromLabel(actionJson.getString("action_type")) != ActionType.SCREEN_TYPE) {
                throw IllegalStateException("Invalid actionType")
            }
            
            val rawScreenType = ScreenType.Companion.fromLabel(actionJson.getString("screen_type"))
                ?: throw IllegalStateException("Screen type is empty")
            
            val executionType = ExecutionType.Companion.fromLabel(extras["execution_type"]!!) 
                ?: ExecutionType.AFTER_TAP
            
            val priority = ProcessingPriority.Companion.fromLabel(extras["processing_priority"]!!) 
                ?: ProcessingPriority.DEFAULT
            
            val screenParams = when (rawScreenType) {
                ScreenType.COURIER_LATE_POPUP -> {
                    // getJSONObject and getString throw if screen_params or either field is
                    // missing, so both order_id and point_id are required.
                    val params = actionJson.getJSONObject("screen_params")
                    ScreenParameters.CourierLate(
                        params.getString("order_id"),
                        params.getString("point_id")
                    )
                }
                
                ScreenType.FIRST_ASSIGNED_ORDER -> {
                    // This screen type reads no screen_params.
                    ScreenParameters.FirstOrder()
                }
                
                ScreenType.CONTRACT_AVAILABILITY -> {
                    // Like the courier-late branch, this requires screen_params with both title
                    // and message, or the parse fails.
                    val params = actionJson.getJSONObject("screen_params")
                    ScreenParameters.ContractAvailability(
                        params.getString("title"),
                        params.getString("message")
                    )
                }
            }
            
            return ScreenNotification(rawScreenType, executionType, priority, screenParams)
        }
    }
}
