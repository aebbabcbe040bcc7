/*
 * Keeps a queue of check-ins at order points and sends them to the server, replacing each order
 * with the server's version of it. Simple, photo and signature check-ins are first written to the
 * DAO, then wrapped in offline requests and registered. Each registered request's state stream
 * drives the in-memory queue, the published pending list and the retry manager, and a COMPLETED or
 * FAILED state removes the request and deletes its stored row. Code check-ins, SMS dispatch and
 * payment-photo uploads call the API directly and are never queued. Every server response goes
 * through processResponse, which updates the order repository and reports completed orders.
 */
package ru.mibetec.model.checkin

import android.location.Location
import android.util.Base64
import app.base.Schedulers
import app.checkin.api.CheckInApi
import app.checkin.api.CheckInResponse
import app.checkin.api.CheckInWithCodeRequest
import app.checkin.api.DispatchSmsCodeRequest
import app.checkin.api.UploadBackPaymentPhotoRequest
import app.checkin.api.UploadCodPaymentPhotoRequest
import formatting.ServerDateFormatter
import app.log.CrashReporter
import time.Clock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.FirstOrderCompletedEvent
import ru.mibetec.model.analytics.events.OrderCompletedEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.local.CheckIn
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.checkin.local.CheckInOfflineRequest
import ru.mibetec.model.checkin.local.CheckInOfflineRequestSummary
import ru.mibetec.model.checkin.local.CheckInWithPhotoOfflineRequest
import ru.mibetec.model.checkin.local.CheckInWithSignatureOfflineRequest
import ru.mibetec.model.checkin.local.SimpleCheckInOfflineRequest
import ru.mibetec.model.checkin.retry.CheckInRetryManager
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Отправка чекинов по точкам заказа.
 * Чекины сохраняются в БД и остаются в очереди, пока запрос не завершится.
 */
class CheckInProvider(
    private val api: CheckInApi,
    private val clock: Clock,
    private val appConfigProvider: AppConfigRepository,
    private val orderProvider: OrderRepository,
    private val checkInRetryManager: CheckInRetryManager,
    private val dao: CheckInDao
) {
    /**
     * Время отправки смс-кодов
     * Ключ - ID точки
     */
    private val smsDispatchTimes = mutableMapOf<String, DateTime>()

    /**
     * Список ожидающих отправки чекинов
     */
    private val pendingRequests = CopyOnWriteArrayList<CheckInOfflineRequest<*>>()

    /**
     * Состояние ожидающих чекинов
     */
    private val pendingCheckInsSubject = BehaviorSubject.create<List<CheckInOfflineRequestSummary>>()

    /**
     * Сабж с количеством заказов курьера при завершении заказа
     */
    private val completedOrdersSubject = PublishSubject.create<Int>()

    /**
     * Runs in the constructor, so the DAO reads below happen on whatever thread builds this
     * provider. Only check-ins still stored in the database are restored.
     */
    init {
        // ставим в очередь сохранённые в БД чекины, ожидающие отправки
        val simpleCheckIns = dao.getSimpleCheckIns()
        simpleCheckIns.forEach { checkIn ->
            registerOfflineRequest(SimpleCheckInOfflineRequest(checkIn, api, true))
        }
        val checkInWithPhotoList = dao.getPhotoCheckIns()
        checkInWithPhotoList.forEach { checkIn ->
            registerOfflineRequest(CheckInWithPhotoOfflineRequest(checkIn, api, true))
        }
        val checkInWithSignatureList = dao.getSignatureCheckIns()
        checkInWithSignatureList.forEach { checkIn ->
            registerOfflineRequest(CheckInWithSignatureOfflineRequest(checkIn, api, true))
        }

        // Если в очереди есть чекины - запускаем повторную отправку
        if (pendingRequests.isNotEmpty()) {
            // Retries are scheduled only when at least one stored check-in was restored; an empty
            // database leaves the retry manager untouched.
            checkInRetryManager.scheduleRetries()
        }
    }

    /**
     * Запуск повторного выполнения запросов
     * @param pendingCheckIns запросы, которые необходимо отправить
     */
    private fun flushPendingCheckIns(pendingCheckIns: List<CheckInOfflineRequest<*>>): Completable {
        // Completable.merge subscribes to all submissions at once rather than one after another.
        // With RxJava's merge, the first error ends the whole Completable and disposes the
        // remaining submissions.
        return pendingCheckIns.map { checkIn ->
            checkIn.submit()
                .flatMapCompletable { processResponse(it) }
        }.let { Completable.merge(it) }
    }

    /**
     * Возвращает список ожидующих выполнения чекинов с заданным идентификатором заказа
     * @param orderId идентификатор заказа
     * @param addressId идентификатор адреса. Если не задан, будет выполнен поиск по заказу целиком
     */
    private fun findPendingCheckIns(orderId: String, addressId: String? = null): List<CheckInOfflineRequest<*>> {
        // A null addressId matches every point of the order. A given addressId must equal the
        // request's pointId exactly.
        return pendingRequests.filter { request ->
            request.checkIn.orderId == orderId
                    && (addressId == null || addressId == request.checkIn.pointId)
        }
    }

    /**
     * Обрабатывает ответ от сервера
     * @param response ответ
     */
    private fun processResponse(response: CheckInResponse): Completable {
        // A response without an order leaves local orders unchanged and completes at once.
        val serverOrder = response.order
        val orderToUpdate = if (serverOrder != null) {
            // The server order is re-serialised to text and parsed as a JSONObject so that
            // Order.getOrder can read it. The server time is passed when present, and a null
            // result from getOrder also skips the update.
            Order.getOrder(JSONObject(serverOrder.toString()), response.serverDateTime?.let { DateTime(it) })?.also { order ->
                if (order.type == Order.Type.COMPLETED) {
                    // Analytics failures are contained here: a missing courier (the !! throws), a
                    // missing orders_count or a non-integer value is reported to CrashReporter,
                    // and the order update below still happens.
                    try {
                        val ordersCount = response.courier!!.getAsJsonObject().get("orders_count").getAsInt()
                        // For example, orders_count 1 logs FirstOrderCompletedEvent, 5 logs
                        // OrderCompletedEvent, and 0 or a negative value logs nothing, though the
                        // count is still emitted on the next step.
                        when {
                            ordersCount == 1 -> Analytics.logEvent(FirstOrderCompletedEvent(order.id))
                            ordersCount > 1 -> Analytics.logEvent(OrderCompletedEvent(order.id))
                        }

                        // PublishSubject delivers the count only to observers subscribed at this
                        // moment. Nothing is replayed later.
                        completedOrdersSubject.onNext(ordersCount)
                    } catch (ex: Exception) {
                        CrashReporter.recordException(Exception("Cannot report completed order event", ex))
                    }
                }
            }
        } else null

        // Updates are tagged with LOCAL origin, and the returned Completable finishes only when
        // the repository update does.
        return when (orderToUpdate) {
            null -> Completable.complete()
            else -> orderProvider.updateOrders(listOf(orderToUpdate), OrderListItemChange.Origin.LOCAL)
        }
    }

    /**
     * Оповещает подписчинков об изменении списка ожидающих отправки чекинов
     */
    private fun publishPendingCheckIns() {
        // Builds a fresh snapshot of the entire queue on each call. The BehaviorSubject keeps the
        // latest snapshot, so a new subscriber gets it straight away.
        pendingRequests
            .map { request ->
                CheckInOfflineRequestSummary(
                    orderId = request.checkIn.orderId,
                    pointId = request.checkIn.pointId,
                    isUploading = request.state == CheckInOfflineRequest.State.UPLOADING,
                    isFailedAtLeastOnce = request.failedAtLeastOnce
                )
            }
            .also { pendingCheckInsSubject.onNext(it) }
    }

    /**
     * Добавляет запрос в очередь и подписывается на изменения его состояния.
     * @param offlineRequest запрос
     */
    private fun registerOfflineRequest(offlineRequest: CheckInOfflineRequest<*>) {
        // The Disposable is held in a var so that the handler can end its own subscription once
        // the request reaches a terminal state.
        var stateSubscription: Disposable? = null
        stateSubscription = offlineRequest.stateStream.subscribe { state ->
            when (state) {
                // Success and final failure are handled the same way: the request leaves the queue
                // and its stored row is deleted, so a FAILED check-in is not retried after a
                // restart.
                CheckInOfflineRequest.State.COMPLETED,
                CheckInOfflineRequest.State.FAILED -> {
                    unregisterOfflineRequest(offlineRequest)
                    stateSubscription?.dispose()
                }
                // A request back in WAITING needs another attempt, so retries are scheduled again
                // each time this state arrives.
                CheckInOfflineRequest.State.WAITING -> {
                    publishPendingCheckIns()
                    checkInRetryManager.scheduleRetries()
                }
                CheckInOfflineRequest.State.UPLOADING -> {
                    publishPendingCheckIns()
                }
            }
        }
        // The request joins the queue after its state subscription exists, and the list is
        // published so observers see the new entry.
        pendingRequests.add(offlineRequest)
        publishPendingCheckIns()
    }

    private fun unregisterOfflineRequest(offlineRequest: CheckInOfflineRequest<*>) {
        // The database delete is posted to the IO scheduler and not awaited, so the in-memory
        // removal below can finish before the row is gone.
        Schedulers.ioScheduler.scheduleDirect {
            val checkIn = offlineRequest.checkIn
            when (checkIn) {
                is CheckIn.SimpleCheckIn -> dao.deleteSimpleCheckIn(checkIn.orderId, checkIn.pointId)
                is CheckIn.PhotoCheckIn -> dao.deletePhotoCheckIn(checkIn.orderId, checkIn.pointId)
                is CheckIn.SignatureCheckIn -> dao.deleteSignatureCheckIn(checkIn.orderId, checkIn.pointId)
            }
        }
        // Removes every queued request with the same order and point, not just this instance. Two
        // requests for one point therefore leave together.
        pendingRequests.removeAll(pendingRequests.filter { it.checkIn.orderId == offlineRequest.checkIn.orderId && it.checkIn.pointId == offlineRequest.checkIn.pointId })
        publishPendingCheckIns()

        // Retries stop only when the queue is fully empty.
        if (pendingRequests.isEmpty()) {
            checkInRetryManager.stopRetries() // Очередь теперь пустая
        }
    }

    /**
     * clock.now() is read when this method is called, not when the returned Completable is
     * subscribed, so the stored time is the call time. Nothing touches the DAO or network until
     * subscription.
     */
    fun checkInSimple(orderId: String,
                      address: Address,
                      location: Location?,
                      paidWaitMinutes: Int?): Completable {
        val checkedAt = clock.now()
        val checkInOffline = CheckIn.SimpleCheckIn(
            orderId = orderId,
            pointId = address.id,
            checkInDateTime = checkedAt,
            latitude = location?.latitude,
            longitude = location?.longitude,
            paidWaitMinutes = paidWaitMinutes)

        // The check-in is inserted and then read back by order and point ID, and that stored copy
        // is what gets submitted. subscribeOn puts the DAO work on the IO scheduler.
        return Completable
            .fromAction { dao.insertSimpleCheckIn(checkInOffline) }
            .andThen(Single.fromCallable { dao.getSimpleCheckIn(orderId, address.id) })
            .subscribeOn(Schedulers.ioScheduler)
            .flatMap { persistedCheckIn ->
                SimpleCheckInOfflineRequest(persistedCheckIn, api).also { request ->
                    registerOfflineRequest(request)
                }.submit()
            }
            .flatMapCompletable { processResponse(it) }
    }

    /**
     * Code check-ins are not stored or queued, so a failed call is lost unless the caller retries
     * it.
     */
    fun checkInWithCode(orderId: String,
                        address: Address,
                        code: String,
                        withQr: Boolean,
                        location: Location?,
                        paidWaitMinutes: Int?): Completable {
        val position = address.id
        // Recipient name and position are always null for code check-ins, and the time is
        // formatted for the server at call time.
        val request = CheckInWithCodeRequest(
            orderId = orderId,
            pointId = position,
            checkInDateTime = ServerDateFormatter.format(clock.now()),
            lat = location?.latitude,
            lon = location?.longitude,
            recipientFullName = null,
            recipientPosition = null,
            paidWaitCompensationMinutes = paidWaitMinutes,
            code = code
        )
        // withQr only chooses the endpoint; both receive the same request body.
        val checkInSingle = if (withQr) {
            api.checkInWithQrCode(request)
        } else {
            api.checkInWithCode(request)
        }

        return checkInSingle.flatMapCompletable { processResponse(it) }

    }

    /**
     * Follows the same insert, read back, register and submit order as checkInSimple, carrying
     * recipient details and the raw photo bytes.
     */
    fun checkInWithPhoto(orderId: String,
                         address: Address,
                         location: Location?,
                         recipientPosition: String?,
                         recipientFullName: String?,
                         paidWaitMinutes: Int?,
                         photo: ByteArray): Completable {
        val checkedAt = clock.now()

        val checkInOffline = CheckIn.PhotoCheckIn(
            orderId = orderId,
            pointId = address.id,
            checkInDateTime = checkedAt,
            recipientPosition = recipientPosition,
            recipientFullName = recipientFullName,
            paidWaitMinutes = paidWaitMinutes,
            latitude = location?.latitude,
            longitude = location?.longitude,
            photo = photo)

        // The request is registered before submit, so it shows up in the pending list and its
        // later states are tracked even if this first upload fails.
        return Completable
            .fromAction { dao.insertPhotoCheckIn(checkInOffline) }
            .andThen(Single.fromCallable { dao.getPhotoCheckIn(orderId, address.id) })
            .subscribeOn(Schedulers.ioScheduler)
            .flatMap { persistedCheckIn ->
                CheckInWithPhotoOfflineRequest(persistedCheckIn, api).also { request ->
                    registerOfflineRequest(request)
                }.submit()
            }
            .flatMapCompletable { processResponse(it) }
    }

    /**
     * Same flow as checkInWithPhoto, with signature bytes in place of a photo.
     */
    fun checkInWithSignature(orderId: String,
                             address: Address,
                             location: Location?,
                             recipientPosition: String?,
                             recipientFullName: String?,
                             paidWaitMinutes: Int?,
                             signature: ByteArray): Completable {
        val checkedAt = clock.now()

        val checkInOffline = CheckIn.SignatureCheckIn(
            orderId = orderId,
            pointId = address.id,
            checkInDateTime = checkedAt,
            recipientPosition = recipientPosition,
            recipientFullName = recipientFullName,
            paidWaitMinutes = paidWaitMinutes,
            latitude = location?.latitude,
            longitude = location?.longitude,
            signature = signature)

        // Insert, read back, register, then submit. The DAO steps run on the IO scheduler.
        return Completable
            .fromAction { dao.insertSignatureCheckIn(checkInOffline) }
            .andThen(Single.fromCallable { dao.getSignatureCheckIn(orderId, address.id) })
            .subscribeOn(Schedulers.ioScheduler)
            .flatMap { persistedCheckIn ->
                CheckInWithSignatureOfflineRequest(persistedCheckIn, api).also { request ->
                    registerOfflineRequest(request)
                }.submit()
            }
            .flatMapCompletable { processResponse(it) }
    }

    /**
     * Возвращает время, когда можно отправить следующий смс-код
     * @param addressId идентификатор точки
     * @return время, когда можно отправить следующий смс-код
     */
    fun getSmsAvailableAt(addressId: String): DateTime? {
        // Returns null when no code has been sent for this address since this provider was
        // created, because the times are held only in memory. Example: a send at 10:00:00 with a
        // 60-second resend duration gives 10:01:00.
        return smsDispatchTimes[addressId]?.plus(appConfigProvider.serverConfig.getDispatchSmsCodeResendDuration())
    }

    /**
     * Запрашивает отправку смс-кода для точки заказа
     * @param orderId идентификатор заказа
     * @param addressId идентификатор точки
     */
    fun dispatchSmsCode(orderId: String, addressId: String): Completable {
        // The dispatch time is recorded only after the API call succeeds, keyed by address alone,
        // so a failed call does not start the resend wait.
        return api.dispatchSmsCode(DispatchSmsCodeRequest(orderId, addressId))
            .doOnSuccess { smsDispatchTimes[addressId] = clock.now() }
            .ignoreElement()
    }

    /**
     * With a null orderId the whole live queue is passed on. Otherwise only that order's requests
     * are flushed.
     */
    fun flushPendingCheckIns(orderId: String? = null): Completable {
        val pendingCheckIns = if (orderId == null) {
            pendingRequests
        } else {
            findPendingCheckIns(orderId)
        }

        // An empty selection completes at once without calling the API.
        return if (pendingCheckIns.isEmpty()) {
            Completable.complete()
        } else {
            flushPendingCheckIns(pendingCheckIns)
        }
    }

    fun hasPendingCheckIns(orderId: String, addressId: String?): Boolean {
        return findPendingCheckIns(orderId, addressId).isNotEmpty()
    }

    fun hasRetryableCheckIns(orderId: String, addressId: String? = null): Boolean {
        // Only requests that have already failed at least once count; a request on its first
        // attempt does not.
        return findPendingCheckIns(orderId, addressId).any { it.failedAtLeastOnce }
    }

    /**
     * Возвращает Observable с количеством заказов курьера при завершении заказа
     */
    fun observeCompletedOrders(): Observable<Int> {
        // hide() keeps callers from casting the result back to the subject and pushing values into
        // it.
        return completedOrdersSubject.hide()
    }

    /**
     * Возвращает Observable с ожидающими чекиниами
     *
     * @param orderId идентификатор заказа.
     * @param addressId идентификатор адреса. Если не задан, берем все чекины, не смотря на адрес
     */
    fun observePendingCheckIns(orderId: String, addressId: String? = null): Observable<List<CheckInOfflineRequestSummary>> {
        // Filters each published snapshot by order and, if given, by point. distinctUntilChanged
        // drops a filtered list equal to the one before it, so changes to other orders do not
        // re-emit.
        return pendingCheckInsSubject.map { pendingCheckIns ->
            pendingCheckIns.filter { request ->
                request.orderId == orderId
                        && ( addressId == null || addressId == request.pointId)
            }
        }.distinctUntilChanged()
    }

    /**
     * Прикрепляет фотографию чека к заказу.
     * @param orderId идентификатор заказа
     * @param location местополежение
     * @param photo бинарные данные фотки
     */
    fun uploadBackpaymentPhoto(orderId: String, location: Location?, photo: ByteArray): Completable {
        // Coordinates are null when there is no location.
        val latitude = location?.latitude
        val longitude = location?.longitude
        val checkedInAt = ServerDateFormatter.format(clock.now())
        // NO_PADDING drops the trailing '=' characters and NO_WRAP drops line breaks. For example,
        // 4 bytes encode to 6 characters instead of 8.
        val photoBase64 = Base64.encodeToString(photo, Base64.NO_PADDING or Base64.NO_WRAP)

        // Sent directly and never queued. The response updates the order through processResponse
        // just like a check-in.
        return api.uploadBackPaymentPhoto(
            UploadBackPaymentPhotoRequest(orderId, latitude, longitude, checkedInAt, photoBase64))
            .flatMapCompletable { processResponse(it) }
    }

    /**
     * Добавляет фото оплаты наложенного платежа к заказу.
     *
     * @param orderId идентификатор заказа
     * @param location местоположение
     * @param photo бинарные данные фотки
     */
    fun uploadCodPaymentPhoto(orderId: String, location: Location?, photo: ByteArray): Completable {
        // Built the same way as the back-payment upload: optional coordinates, server-formatted
        // current time and unpadded, unwrapped Base64.
        val latitude = location?.latitude
        val longitude = location?.longitude
        val checkedInAt = ServerDateFormatter.format(clock.now())
        val photoBase64 = Base64.encodeToString(photo, Base64.NO_PADDING or Base64.NO_WRAP)

        // A direct call with no offline storage. A failure reaches the caller as an error from the
        // Completable.
        return api.uploadCodPaymentPhoto(
            UploadCodPaymentPhotoRequest(orderId, latitude, longitude, checkedInAt, photoBase64))
            .flatMapCompletable { processResponse(it) }
    }
}
