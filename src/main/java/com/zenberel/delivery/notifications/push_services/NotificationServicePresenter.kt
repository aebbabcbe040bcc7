/*
 * Turns incoming server push messages into data refreshes and local notifications for the courier.
 * handlePushNotification is the single entry point. It logs the push and drops it when no courier
 * is logged in, unless its type may be handled without login. It then lets the global push handler
 * cancel default handling, and otherwise branches on the notification type. Most branches refresh
 * order, order-list, profile, contract or config data through the injected repositories and pass a
 * NotificationParameters bundle to the attached LocalNotificationSender view, whose chosen method
 * decides what the notification opens. Pushes marked as screen notifications are then passed to
 * the screen notification handler.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import cancellation.CancellationMessageProvider
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.app_review.AppReviewStateProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.messages.ErrorReportSender
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import app.log.Logger
import app.order.notice.OrderCancellationMessage
import push.PushNotification
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.JsonUtils
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import app.base.Schedulers
import app.selfemployed.SelfEmployedSource
import time.Clock

/**
 * Presenter which receives push messages, handles them and shows local notifications
 */
class NotificationServicePresenter(
    private val contractProvider: ContractProvider,
    private val cancellationMessageProvider: CancellationMessageProvider,
    private val screenNotificationManager: ScreenNotificationHandler,
    private val orderPopupHandler: OrderPopupHandler,
    private val appConfigProvider: AppConfigRepository,
    private val selfEmployedProvider: SelfEmployedSource,
    private val orderListItemsProvider: OrderListItemsRepository,
    private val orderProvider: OrderRepository,
    private val appReviewProvider: AppReviewStateProvider,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val authorizationManager: AuthorizationManager,
    private val strings: StringResources,
    private val clock: Clock
) : BasePresenter<LocalNotificationSender>() {

    /**
     * Push types that are still processed when no courier is logged in. Every other type is
     * dropped by the authorization check in handlePushNotification.
     */
    private val notificationTypes = listOf(
        NotificationType.GENERAL,
        NotificationType.OTP_CODE
    )

    /**
     * Reads the "body" extra. A missing key gives null, while a non-null value that is not a
     * String makes the cast throw ClassCastException.
     */
    private fun PushNotification.body() = extras["body"] as String?

    private fun PushNotification.titleOrAppName() = extras["title"] as String?
        ?: strings.getString(R.string.app_name)

    /**
     * Thrown by branches whose required extras are missing or unparsable. Nothing in this class
     * catches it, so it leaves handlePushNotification, and the final screen-notification step does
     * not run for that push.
     */
    private class UnexpectedPushFormatException : Exception()

    private fun refreshOrderList() {
        // Fire-and-forget refresh of the active and available order lists. onErrorComplete turns a
        // failure into completion, so the subscription never receives an error.
        orderListItemsProvider.refreshActiveAndAvailableLists().onErrorComplete().subscribe()
    }

    private fun refreshOrder(orderId: String) {
        // Asks the order repository to update one order. Nothing is read back here, so the calling
        // branch carries on at once.
        orderProvider.updateOrder(orderId)
    }

    /**
     * Posts an update of the courier profile
     */
    private fun scheduleProfileUpdate() {
        // Posted to the main scheduler, so the courier is read when the task runs, not when it is
        // posted. If the courier is null by then, nothing is updated.
        Schedulers.main().scheduleDirect { authorizationManager.courier?.update() }
    }

    fun handlePushNotification(
        context: Context,
        pushNotification: PushNotification
    ) {
        // The whole push object is logged, extras included, before any filtering.
        Logger.debugTagged("NotificationService", "Received remote push message from server $pushNotification")

        val notificationType = pushNotification.type
        val templateCode = pushNotification.templateCode
        val orderId = pushNotification.orderId
        // Display name for order pushes. It is the "order_name" extra when present, otherwise the
        // short order-id format filled with orderId, and null only when both are missing. For
        // example, no "order_name" and orderId "123" gives that format with "123" as its argument.
        val orderName = pushNotification.extras["order_name"] as String?
            ?: (if (orderId == null) null else strings.getFormattedString(com.delivery.korea.R.string.order_id_format_short, orderId))

        // With no logged-in courier, only GENERAL and OTP_CODE get past this point. OTP_CODE has
        // no branch below, so it reaches only the screen-notification step at the end.
        if (authorizationManager.courier == null && !notificationTypes.contains(notificationType)) {
            Logger.debug("Dismissing push message with type $notificationType because user is not authorized")
            return
        }

        // THROW_AWAY ends handling entirely, including the screen-notification step. Any other
        // action lets the default handling below run as well.
        if (globalPushHandler.handlePushNotification(pushNotification) == GlobalPushHandlerContract.Action.THROW_AWAY) {
            Logger.debug("Skipping default push handling becasue it was handeled by subscription")
            return
        }

        // Each branch checks its own extras. Branches that need an order or batch id throw
        // UnexpectedPushFormatException when it is missing. Branches whose text is optional skip
        // the local notification when the body is null or blank, but still run their refreshes.
        when (notificationType) {
            NotificationType.SUITABLE_ORDER_POPUP,
            NotificationType.COURIER_ON_DEMAND_ORDER_POPUP,
            NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP -> {
                // Order popups are delegated with the raw extras map. This presenter reads no
                // fields from them.
                orderPopupHandler.processUrgentOrder(
                    context,
                    notificationType,
                    pushNotification.extras
                )
            }

            NotificationType.URGENT -> {
                if (orderId == null) throw UnexpectedPushFormatException()
                if (orderName == null) throw UnexpectedPushFormatException()
                refreshOrder(orderId)
                // The view is dereferenced with !!, so a branch that shows something throws
                // NullPointerException when no view is attached. The channel here comes from the
                // app config rather than being fixed.
                view!!.showNotification(
                    orderId,
                    orderName,
                    LocalNotificationSender.NotificationParameters(
                        title = strings.getString(com.delivery.korea.R.string.notification_name_urgent),
                        message = orderName,
                        notificationChannel = AppNotificationChannel.fromConfig(appConfigProvider),
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                )
            }
            NotificationType.DEMAND -> {
                // The amount is inserted into the demand text as a string without parsing, so any
                // non-null value is accepted.
                val amount = pushNotification.extras["amount"] as String?
                if (amount == null) throw UnexpectedPushFormatException()
                // The profile update is queued before the notification that opens the profile root
                // is posted.
                scheduleProfileUpdate()
                view!!.showProfileNotification(
                    ProfilePath.Root,
                    LocalNotificationSender.NotificationParameters(
                        title = strings.getString(com.delivery.korea.R.string.notification_name_demand),
                        message = strings.getFormattedString(com.delivery.korea.R.string.notification_text_demand, amount),
                        notificationChannel = AppNotificationChannel.DEBT_REMINDER,
                        notificationTemplateCode = pushNotification.templateCode,
                        notificationType = pushNotification.type
                    )
                )
            }
            NotificationType.CHANGE -> {
                if (orderId == null) throw UnexpectedPushFormatException()
                if (orderName == null) throw UnexpectedPushFormatException()
                val state = pushNotification.extras["state"] as String? ?: throw UnexpectedPushFormatException()

                refreshOrder(orderId)
                // Only "active" and "completed" produce text, compared ignoring case. For example,
                // state "Completed" uses the completed text, while "cancelled" refreshes the order
                // and shows nothing. A missing state throws before the refresh.
                val message = when {
                    state.equals("active", ignoreCase = true) ->
                        strings.getFormattedString(com.delivery.korea.R.string.notification_change_now_active, orderName)
                    state.equals("completed", ignoreCase = true) ->
                        strings.getFormattedString(com.delivery.korea.R.string.notification_change_now_complete, orderName)
                    else -> null
                }

                if (message != null) {
                    view!!.showNotification(
                        orderId,
                        orderName,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(com.delivery.korea.R.string.notification_name_change),
                            message = message,
                            notificationChannel = AppNotificationChannel.ORDER_ASSIGNED,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }
            NotificationType.NEW_MESSAGES,
            NotificationType.SUITABLE_ORDER_TAKING -> {
                if (orderId == null) throw UnexpectedPushFormatException()
                if (orderName == null) throw UnexpectedPushFormatException()
                val message = pushNotification.body()

                // The order is refreshed even when the body is null or blank. Only the local
                // notification depends on the text.
                refreshOrder(orderId)
                if (!message.isNullOrBlank()) {
                    view!!.showNotification(
                        orderId,
                        orderName,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.fromConfig(appConfigProvider),
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.REFERRAL_REGISTERED,
            NotificationType.REFERRAL_COMPLETE -> {
                scheduleProfileUpdate()
                // Both referral types open the promo codes screen and differ only in the fixed
                // message text. No extras from the push are used.
                val message = if (notificationType == NotificationType.REFERRAL_REGISTERED)
                    strings.getString(com.delivery.korea.R.string.notification_referral_registered_anonymous)
                else
                    strings.getString(com.delivery.korea.R.string.notification_referral_complete_anonymous)
                view!!.showProfileNotification(
                    ProfilePath.PromoCodes,
                    LocalNotificationSender.NotificationParameters(
                        title = strings.getString(com.delivery.korea.R.string.notification_name_referral),
                        message = message,
                        notificationChannel = AppNotificationChannel.REFERRAL_PROGRAM,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                )
            }
            NotificationType.PERSONAL_MESSAGE -> {
                // message_id must be present and numeric. toLong throws NumberFormatException for
                // text such as "abc", and that leaves this method just as the format exception
                // does.
                val messageId = pushNotification.extras["message_id"] as String?
                if (messageId == null) throw UnexpectedPushFormatException()
                val body = pushNotification.body()
                if (body == null) throw UnexpectedPushFormatException()
                val notification = Notification(
                    messageId = messageId.toLong(),
                    text = body,
                    dateTime = clock.now()
                )
                val channel = AppNotificationChannel.SUPPORT_LEGACY
                // The legacy support channel is created right before posting, so the notification
                // has a channel to be posted on.
                channel.createChannel()
                view!!.showPushNotification(
                    notification,
                    LocalNotificationSender.NotificationParameters(
                        title = strings.getString(com.delivery.korea.R.string.notification_name_personal_message),
                        message = body,
                        notificationChannel = channel,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                )
            }
            NotificationType.REMINDER,
            NotificationType.PROFILE_CHANGE -> {
                val message = pushNotification.body()
                // The profile update is queued whether or not there is a body to show.
                scheduleProfileUpdate()
                if (!message.isNullOrBlank()) {
                    view!!.showProfileNotification(
                        ProfilePath.Root,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.PROFILE_STATUS,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }
            NotificationType.GENERAL -> {
                val message = pushNotification.body()
                // A GENERAL push that is also a screen notification gets no local notification
                // here and is shown only through the screen-notification step at the end. When
                // orderId is present, the body is also passed in the order-name position.
                if (!pushNotification.isScreenNotification && !message.isNullOrBlank()) {
                    val parameters = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = message,
                        notificationChannel = AppNotificationChannel.SIGNIFICANT,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )

                    if (orderId == null) {
                        view!!.showGeneralNotification(parameters)
                    } else {
                        view!!.showNotification(orderId, message, parameters)
                    }
                }
            }

            NotificationType.COURIER_ROUTE_NEED_START_EXECUTION -> {
                val message = pushNotification.body()
                if (!message.isNullOrBlank()) {
                    // This branch and the next differ only in the flag value (false here, true
                    // there) and in the channel.
                    view!!.showNotificationWithFlag(
                        isFlagOn = false,
                        parameters = LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.ORDER_NEED_START_EXECUTION,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.CONTRACT_GO_ONLINE_TO_START_SHIFT -> {
                val message = pushNotification.body()
                if (!message.isNullOrBlank()) {
                    view!!.showNotificationWithFlag(
                        isFlagOn = true,
                        parameters = LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.COURIER_MAX_RATED -> {
                val message = pushNotification.body()
                // The app review state is marked dismissed before the body is checked, so this
                // happens even when no notification is shown.
                appReviewProvider.onReviewDismissed()
                if (!message.isNullOrBlank()) {
                    val parameters = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = message,
                        notificationChannel = AppNotificationChannel.RATING,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )

                    if (orderId == null) {
                        view!!.showGeneralNotification(parameters)
                    } else {
                        view!!.showNotification(orderId, message, parameters)
                    }
                }
            }
            NotificationType.ORDER_CHANGE -> {
                // Unlike CHANGE, no order name is required. The body is passed where other order
                // branches pass the order name.
                if (orderId == null) throw UnexpectedPushFormatException()
                val message = pushNotification.body()
                refreshOrder(orderId)
                if (!message.isNullOrBlank()) {
                    view!!.showNotification(
                        orderId,
                        message,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.ORDER_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.SEND_APP_REPORT -> {
                // Uses no view, so it runs even when no view is attached.
                ErrorReportSender.sendReport("From push notification")
            }

            NotificationType.APP_CONFIG_CHANGE -> {
                // Refreshes the server config. ignoreElement discards the loaded value and
                // onErrorComplete drops any failure.
                appConfigProvider.getServerConfigResource().update().ignoreElement().onErrorComplete().subscribe()
            }

            NotificationType.COURIER_ROUTE_CHANGED -> {
                // A route change only updates the contract silently. No local notification is
                // shown.
                contractProvider.updateWithoutNotification()
            }

            NotificationType.CONTRACT_AVAILABILITY_CHANGED -> {
                val message = pushNotification.body()
                // The flag is parsed even when the body is blank. When it is true, the
                // notification is a contract-timeslot one with both ids null; otherwise it is a
                // general notification.
                val available = JsonUtils.parseBoolean(pushNotification.extras["available"])
                if (!message.isNullOrBlank()) {
                    val parameters = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = message,
                        notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                    if (available) {
                        view!!.showContractTimeslotNotification(null, null, parameters)
                    } else {
                        view!!.showGeneralNotification(parameters)
                    }
                }
            }

            NotificationType.CONTRACT_REMINDER -> {
                val message = pushNotification.body()
                // time_slot_id is passed as the timeslot argument with a null contract id.
                val timeSlotId = JsonUtils.parseLong(pushNotification.extras["time_slot_id"])
                if (!message.isNullOrBlank()) {
                    view!!.showContractTimeslotNotification(
                        timeSlotId,
                        null,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.CONTRACT_CONFIRMATION_REQUIRED -> {
                val message = pushNotification.body()
                // A missing or non-numeric contract_id, such as "12a", makes toLongOrNull return
                // null, and the push is dropped without throwing.
                val contractId = (pushNotification.extras["contract_id"] as String?)?.toLongOrNull()
                if (contractId != null && !message.isNullOrBlank()) {
                    view!!.showContractTimeslotNotification(
                        null,
                        contractId,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.COURIER_DISMISSED,
            NotificationType.COURIER_ORDER_CANCELED -> {
                // The order id and body are required, while the title falls back to the app name.
                // The order and the lists are both refreshed. The cancellation message is
                // published to the provider before the same message object is handed to the view.
                if (orderId == null) throw UnexpectedPushFormatException()
                val title = pushNotification.titleOrAppName()
                val body = pushNotification.body()
                if (body == null) throw UnexpectedPushFormatException()

                refreshOrder(orderId)
                refreshOrderList()
                val message = OrderCancellationMessage.CancelledOrderMessage(
                    orderId = orderId,
                    title = title,
                    message = body
                )
                cancellationMessageProvider.publish(message)
                view!!.showMessageNotification(
                    message,
                    LocalNotificationSender.NotificationParameters(
                        title = title,
                        message = body,
                        notificationChannel = AppNotificationChannel.ORDER_ASSIGNED,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                )
            }

            NotificationType.COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED -> {
                // The status is parsed from the raw "new_status" extra, which may be null. Only
                // the five listed statuses have default text below.
                val newStatus = RussianSelfEmployedStatus.fromName(pushNotification.extras["new_status"] as String?)
                val message = pushNotification.body()
                scheduleProfileUpdate()
                // Checks the activity in front at the moment the push arrives. On the
                // self-employed screen no notification is shown, but the profile update has
                // already been queued.
                val isOnSelfEmployedScreen = BaseActivity.getCurrentActivity() is SelfEmployedActivity

                val defaultText = when (newStatus) {
                    RussianSelfEmployedStatus.PENDING_NOT_REGISTERED ->
                        strings.getString(com.delivery.korea.R.string.self_employed_notification_not_registered)
                    RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND ->
                        strings.getString(com.delivery.korea.R.string.self_employed_notification_multiple_inn)
                    RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT ->
                        strings.getString(com.delivery.korea.R.string.self_employed_notification_pending_permissions_approvement)
                    RussianSelfEmployedStatus.CANCELED ->
                        strings.getString(com.delivery.korea.R.string.self_employed_notification_canceled)
                    RussianSelfEmployedStatus.COMPLETED ->
                        strings.getString(com.delivery.korea.R.string.self_employed_notification_completed)
                    else -> null
                }
                // Needs a signed agreement and some text to show. For example, status COMPLETED
                // with a null body uses the default completed text. A status without default text
                // and a blank body shows nothing.
                if (!isOnSelfEmployedScreen && selfEmployedProvider.isAgreementSigned() &&
                    (!message.isNullOrBlank() || !defaultText.isNullOrBlank())
                ) {
                    // The server body wins over the default text. A body that is present but blank
                    // gives way to the default text.
                    val params = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(com.delivery.korea.R.string.self_employed_notification_title),
                        message = message?.takeIf { it.isNotBlank() } ?: defaultText ?: "",
                        notificationChannel = AppNotificationChannel.PROFILE_STATUS,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                    // Only CANCELED opens the profile root. Every other status is shown as a
                    // reminder notification.
                    when (newStatus) {
                        RussianSelfEmployedStatus.CANCELED -> view!!.showProfileNotification(ProfilePath.Root, params)
                        else -> view!!.showReminderNotification(params)
                    }
                }
            }

            NotificationType.COURIER_REQUISITE_VERIFICATION_FAILED -> {
                val message = pushNotification.body()
                scheduleProfileUpdate()
                if (!message.isNullOrBlank()) {
                    // Shown as an order-list notification, although it uses the profile status
                    // channel.
                    view!!.showOrderListNotification(
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.PROFILE_STATUS,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.COD_PAYMENT_SUCCESS -> {
                if (orderId == null) throw UnexpectedPushFormatException()
                val message = pushNotification.body()
                refreshOrder(orderId)
                if (!message.isNullOrBlank()) {
                    view!!.showNotification(
                        orderId, message,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.ORDER_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            // The push still reaches the screen-notification step after this block.
            NotificationType.COD_PAYMENT_FAIL -> {
                // do nothing
            }

            NotificationType.ORDER_BATCH_COURIER_ASSIGNED,
            NotificationType.ORDER_BATCH_COMPLETED,
            NotificationType.ORDER_BATCH_NOTIFICATION -> {
                // For example, "42" becomes 42L, while a missing or non-numeric value such as "4x"
                // throws. Only the lists are refreshed, not a single order.
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull()
                    ?: throw UnexpectedPushFormatException()
                val message = pushNotification.body()
                refreshOrderList()
                if (!message.isNullOrBlank()) {
                    view!!.showTimeslotNotification(
                        orderBatchId,
                        LocalNotificationSender.NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = message,
                            notificationChannel = AppNotificationChannel.ORDER_CHANGES,
                            notificationTemplateCode = templateCode,
                            notificationType = notificationType
                        )
                    )
                }
            }

            NotificationType.ORDER_BATCH_CANCELED,
            NotificationType.ORDER_BATCH_COURIER_DISMISSED -> {
                // Mirrors the single-order cancellation: the batch id and body are required, and
                // the message is published before it is shown. Only the lists are refreshed.
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull()
                    ?: throw UnexpectedPushFormatException()
                val title = pushNotification.titleOrAppName()
                val body = pushNotification.body() ?: throw UnexpectedPushFormatException()

                refreshOrderList()
                val message = OrderCancellationMessage.CancelledOrderBatchMessage(
                    orderBatchId = orderBatchId,
                    title = title,
                    message = body
                )
                cancellationMessageProvider.publish(message)
                view!!.showMessageNotification(
                    message,
                    LocalNotificationSender.NotificationParameters(
                        title = title,
                        message = body,
                        notificationChannel = AppNotificationChannel.ORDER_ASSIGNED,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                )
            }
            NotificationType.CONTRACT_BATCH_ORDERS_ADDED -> {
                // Refreshes both the order lists and the contract before deciding whether to show
                // anything.
                refreshOrderList()
                contractProvider.updateWithoutNotification()
                val message = pushNotification.body()
                if (!message.isNullOrBlank()) {
                    val params = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = message,
                        notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                        notificationTemplateCode = templateCode,
                        notificationType = notificationType
                    )
                    view!!.showNotificationWithFlag(false, params)
                }
            }
            // Shows a general notification only. No data is refreshed for this type.
            NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE -> {
                val message = pushNotification.body()
                if (!message.isNullOrBlank()) {
                    val params = LocalNotificationSender.NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = message,
                        notificationChannel = AppNotificationChannel.CONTRACT_CHANGES,
                        notificationTemplateCode = pushNotification.templateCode,
                        notificationType = pushNotification.type
                    )
                    view!!.showGeneralNotification(params)
                }
            }
            else -> {
            }
        }

        // Runs after every branch that returns normally, for any type, so a screen notification
        // can come alongside a local notification from the branches above. The exception is
        // GENERAL, which suppresses its own local notification.
        if (pushNotification.isScreenNotification) {
            screenNotificationManager.handleNotification(context, pushNotification.extras).subscribe()
        }
    }
}
