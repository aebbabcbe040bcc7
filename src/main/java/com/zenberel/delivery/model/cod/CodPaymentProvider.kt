package com.zenberel.delivery.model.cod

import android.content.Context
import android.os.Build

import app.log.Logger

import com.delivery.korea.R
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.TapToGoRegistration
import com.zenberel.delivery.model.device.info.DeviceCapabilities
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.collections.firstOrNull

import org.joda.time.Duration
import org.json.JSONObject

import push.PushNotification

import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.legacy_error.LegacyApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.retryCompletableWithBackoff
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedFailed
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedSelected
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order

import codapi.ChoosePaymentTypeRequest
import codapi.CodPaymentApi
import codapi.SaveTapToGoAccessCodeRequest
import codapi.SharePaymentRequest

import app.base.Schedulers

import time.Clock
import formatting.ServerDateFormatter

/**
 * Manages cash-on-delivery payments: choosing the payment type, tracking the
 * payment status and keeping the Tap2Go activation data.
 */
class CodPaymentProvider(
    private val appClientConfig: AppConfig,
    private val clock: Clock,
    private val codPaymentApi: CodPaymentApi,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val deviceInfoProvider: DeviceCapabilities,
    private val finishingCardPaymentDao: FinishingCardPaymentDao,
    private val manager: AuthorizationManager,
    private val context: Context
) {
    class PaymentPushListener(private val paymentId: Int, private val subject: PublishSubject<CodActionState>) : GlobalPushHandlerContract.Callback {
        override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            // checking whether the push belongs to this payment
            val currentPaymentId = pushNotification.extras["payment_id"] as String?
            if (currentPaymentId?.toIntOrNull() != paymentId) {
                return GlobalPushHandlerContract.Action.NO_ACTION
            }

            val result = when (pushNotification.type) {
                NotificationType.COD_PAYMENT_SUCCESS -> {
                    // A successful payment maps to Loading, not to a final state, the same as a
                    // "complete" poll result.
                    CodActionState.Loading
                }
                // the push body, if present, is used as the failure message
                NotificationType.COD_PAYMENT_FAIL -> {
                    // Without a body, the generic failure string resource is used.
                    val content = pushNotification.extras["body"] as String?
                    CodActionState.Failure(content?.let { StringValue.Raw(it) }
                        ?: StringValue.Res(R.string.delayed_check_in_dialog_message_failure))
                }
                else -> return GlobalPushHandlerContract.Action.NO_ACTION
            }
            subject.onNext(result)
            // Reached only after a state was emitted. Pushes for other payments, or of other
            // types, return NO_ACTION before anything is emitted.
            return GlobalPushHandlerContract.Action.THROW_AWAY
        }
    }

    // Tap2Go login and order id of the last activation, persisted in shared
    // preferences
    private class LastActivationBundle {
        val login: String
        val orderId: String

        constructor(tapToGoLogin: String, id: String) {
            this.login = tapToGoLogin
            this.orderId = id
        }

        /**
         * getString throws JSONException when either key is missing.
         */
        constructor(obj: JSONObject) : this(obj.getString("login"), obj.getString("order_id"))

        fun toJsonObject() = buildJsonObject {
            put("login", login)
            put("order_id", orderId)
        }
    }

    /**
     * The preferences file "cod" is opened on first use only.
     */
    private val prefs by lazy {
        context.getSharedPreferences("cod", Context.MODE_PRIVATE)
    }

    companion object {
        private const val LAST_ACTIVATION_BUNDLE = "com.zenberel.delivery.model.cod.last_activation_bundle"
    }

    /**
     * Polls the payment status from the server and listens for payment pushes,
     * used with both link and card payments
     */
    private fun observePaymentStatus(id: Int): Observable<CodActionState> {
        // periodically polling the payment status with given identifier
        val codPaymentStatusUpdates =
                Observable.interval(
                        0,
                        appClientConfig.codPaymentStatusPollInterval.millis,
                        TimeUnit.MILLISECONDS,
                        Schedulers.networkScheduler
                )
        // Polling starts at once (initial delay 0), then repeats at the configured interval.
        // Because each query yields an empty result on error, a failed request never ends the
        // stream.
        val statusUpdates = codPaymentStatusUpdates
                .flatMapMaybe { queryCodPaymentApiAsMaybe(id) }
        // in addition, awaiting push notifications about the payment
        val pushStatusUpdates = awaitCodPaymentStatusUpdate(id)
        // merging status updates from polling and from pushes
        return Observable.merge(statusUpdates, pushStatusUpdates)
    }

    /**
     * Queries the payment status once; unknown statuses and errors give an
     * empty result
     */
    private fun queryCodPaymentApiAsMaybe(id: Int): Maybe<CodActionState> {
        return codPaymentApi.queryCodPaymentStatus(id)
            .flatMapMaybe {
                // Statuses other than these three, and any request error, give an empty Maybe, so
                // that poll tick emits nothing.
                val outputState = when (it.status) {
                    "complete" -> CodActionState.Loading
                    "error" -> {
                        CodActionState.Failure(it.message?.let { StringValue.Raw(it) }
                            ?: StringValue.Res(R.string.delayed_check_in_dialog_message_failure))
                    }
                    "expired" -> {
                        CodActionState.Failure(it.message?.let { StringValue.Raw(it) }
                            ?: StringValue.Res(R.string.delayed_check_in_dialog_message_expired))
                    }
                    else -> return@flatMapMaybe Maybe.empty<CodActionState>()
                }
                Maybe.just(outputState)
            }
            .onErrorResumeNext(Maybe.empty())
    }

    /**
     * Removes card payment records older than four hours
     */
    private fun removeStaleRecords() {
        val today = clock.now()
        // Records strictly older than the cutoff are removed. For example, with now at 14:00 the
        // cutoff is 10:00, so a record from 09:59 is dropped and one from exactly 10:00 is kept.
        val lastRelevantToday = today.minusHours(4)
        finishingCardPaymentDao.getAll()
                .filter { it.timestamp.isBefore(lastRelevantToday) }
                .forEach {
                    finishingCardPaymentDao.remove(it.codPaymentId)
                }
    }

    /**
     * Persists the last activation bundle
     */
    private fun saveLastActivationBundle(value: LastActivationBundle) {
        prefs.edit()
            .putString(LAST_ACTIVATION_BUNDLE, value.toJsonObject().toString())
            .apply()
    }

    /**
     * Emits payment status updates coming from pushes about the payment,
     * the push listener is registered while subscribed
     */
    private fun awaitCodPaymentStatusUpdate(id: Int): Observable<CodActionState> {
        val subject = PublishSubject.create<CodActionState>()
        val pushNotificationListener = PaymentPushListener(
                id,
                subject
        )
        // The listener is registered per subscription and removed only on dispose. The subject
        // never completes or errors, so disposing is the only way to unregister it.
        return subject
                .doOnSubscribe { globalPushHandler.addCallback(pushNotificationListener) }
                .doOnDispose { globalPushHandler.removeCallback(pushNotificationListener) }
    }

    /**
     * Finds a stored card payment for the given order and address
     */
    private fun findCardPayment(orderId: String, addressId: String): PendingCodPayment? {
        // Stale records are purged before the lookup, so a card payment older than four hours is
        // never returned.
        removeStaleRecords()
        return finishingCardPaymentDao.find(orderId, addressId)
    }

    /**
     * Reads the last activation bundle, throws if none was saved
     */
    private fun readLastActivationBundle(): LastActivationBundle {
        // Throws IllegalStateException until saveActivationBundle has been called at least once.
        val content = prefs.getString(LAST_ACTIVATION_BUNDLE, null)
                ?: error("field 'lastActivationData' should not be empty at this moment")
        // Throws JSONException if the stored value is malformed or lacks "login" or "order_id".
        return LastActivationBundle(JSONObject(content))
    }

    /**
     * Whether cod is enabled by the app client config
     */
    fun isCodEnabled(): Boolean {
        return appClientConfig.orderCheckInLinkPaymentHiddenForCardPayment
    }

    /**
     * Determines if a card payment is stored for the payment's order and address
     */
    fun hasCardPayment(payment: CodPayment.Card): Boolean {
        return findCardPayment(payment.orderId, payment.addressId) != null
    }

    /**
     * Card scanning needs a supported device and an installed Tap2Go
     */
    fun isCardScanningAvailable(): Boolean {
        return isDeviceSupported() && deviceInfoProvider.isInstallableInstalled(TapToGoRegistration)
    }

    /**
     * Link sharing needs a supported device without an installed Tap2Go
     */
    fun isLinkSharingAvailable(): Boolean {
        // Link sharing and card scanning exclude each other on a supported device, depending only
        // on whether Tap2Go is installed.
        return isDeviceSupported() && !isTapToGoInstalled()
    }

    /**
     * Whether Tap2Go is installed
     */
    fun isTapToGoInstalled(): Boolean {
        return deviceInfoProvider.isInstallableInstalled(TapToGoRegistration)
    }

    /**
     * Requires API level 28 or higher and NFC
     */
    fun isDeviceSupported(): Boolean {
        // API level 28 and NFC are both required; either one missing disables card scanning and
        // link sharing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && deviceInfoProvider.isNfcAvailable()
    }

    /**
     * Observes the status of a card payment
     */
    fun observeCardPaymentStatus(payment: CodPayment.Card): Observable<CodActionState> {
        return observePaymentStatus(payment.id)
    }

    /**
     * Same as `observeCardPaymentStatus`, but for link payments
     */
    fun observeLinkPaymentStatus(payment: CodPayment.Link): Observable<CodActionState> {
        return observePaymentStatus(payment.id)
    }

    /**
     * Sends the Tap2Go access code together with the saved login, refreshing
     * the courier on success
     */
    fun onTapToGoAccessCodeReceived(code: String) {
        val login = readLastActivationBundle().login
        val request = SaveTapToGoAccessCodeRequest(code, login)
        // The request is retried with backoff (12, 10 s). The error is logged only once these
        // retries are exhausted.
        codPaymentApi.saveTapToGoAccessCode(request)
            .retryCompletableWithBackoff(12, Duration.standardSeconds(10))
            .subscribe(
                { manager.courier!!.update() },
                { error -> Logger.errorTaggedWithStackTrace("Tap2Go", error.message ?: "", error) }
            )
            .ignore()
    }

    /**
     * Stores the card payment so that it can be found again for its order and
     * address
     */
    fun rememberCardPayment(payment: CodPayment.Card) {
        // The insertion time is what the four-hour expiry in removeStaleRecords is measured from.
        val record = PendingCodPayment(payment.id, payment.orderId, payment.addressId, payment.data, clock.now())
        finishingCardPaymentDao.insert(record)
    }

    /**
     * Saves the Tap2Go login and the order id of the activation
     */
    fun saveActivationBundle(iBoxLogin: String, order: Order) {
        saveLastActivationBundle(LastActivationBundle(iBoxLogin, order.id))
    }

    /**
     * Shares the payment link, optionally to the given phone number
     */
    fun shareLink(payment: CodPayment.Link, number: PhoneNumber.Direct?): Completable {
        // A null number is sent as a null phone in the request.
        val request = SharePaymentRequest(payment.id, number?.raw)
        return codPaymentApi.share(request)
    }

    /**
     * Requests the payment of the given type for the address and logs the
     * selection or its failure
     */
    fun choosePaymentType2(order: Order, address: Address, type: CodPaymentType, paidWaitingMinutes: Int?, isLinkSharingEnabled: Boolean, isScanningEnabled: Boolean, guideResourceKey: String): Single<CodPayment> {
        removeStaleRecords()
        // an already started card payment for this address is reused
        if (type == CodPaymentType.IBOX) {
            val store = findCardPayment(order.id, address.id)
            if (store != null) {
                return Single.just(CodPayment.Card(store.codPaymentId, store.data, store.orderId, store.addressId))
            }
        }
        return LocationTrackingManager.checkInLocation(address.lat, address.lon)
                .flatMap {
                    // A US locale keeps the lowercasing independent of the device language, e.g.
                    // IBOX becomes "ibox".
                    val targetType = type.name.toLowerCaseUs()
                    val timestamp = ServerDateFormatter.format(clock.now())
                    // Latitude and longitude are sent as null when the check-in location has no
                    // value.
                    val request = ChoosePaymentTypeRequest(targetType, order.id, address.id, timestamp, it.value?.latitude, it.value?.longitude, paidWaitingMinutes)
                    codPaymentApi.choosePaymentType(request)
                }
                .map {
                    CodPayment.create(it.value, order.id, address.id, isScanningEnabled, isLinkSharingEnabled, guideResourceKey)
                }
                .doOnSuccess {
                    // Logged only for a payment freshly chosen on the server, never for a reused
                    // card payment.
                    Analytics.logEvent(OrderPointCheckInDelayedSelected(order.id, address.id, address.sequence))
                }
                .doOnError {
                    var errors = Consts.Errors.UNKNOWN_ERROR
                    // mapping the failure cause to an error reason
                    errors = when (it) {
                        is LegacyApiException -> it.errors.firstOrNull() ?: errors
                        is IOException ->  Consts.Errors.NO_INTERNET
                        else -> errors
                    }
                    Analytics.logEvent(OrderPointCheckInDelayedFailed(order.id, address.id, address.sequence, errors))
                }
    }

    /**
     * Throws the same way as readLastActivationBundle when no bundle was saved.
     */
    fun getOrderId() = readLastActivationBundle().orderId
}
