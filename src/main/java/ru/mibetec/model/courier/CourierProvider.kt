/*
 * Keeps the current courier in a BehaviorSubject and publishes every change to it. Loading from
 * the database, saving, removing, server sync and the two state-change calls all push their result
 * into the subject. getCurrent and observe read from it. Server results also refresh analytics
 * user properties, but only save writes to the database.
 */
package ru.mibetec.model.courier

import courierapi.AutoAssignRequest
import courierapi.CourierApi
import courierapi.WorkingStateRequest
import courier.CourierDao
import io.reactivex.subjects.BehaviorSubject
import app.log.CrashReporter
import app.log.Logger
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.analytics.events.WorkingStatusChangedEvent
import ru.mibetec.model.courier.local.models.CourierWithRelations
import analytics.properties.CompletedOrdersNumberProperty
import analytics.properties.CompletedShiftsNumberProperty
import analytics.properties.IsOnlineProperty
import analytics.properties.RegisteredDateProperty
import analytics.properties.VehicleTypeIdProperty

internal class CourierProvider(
    private val deviceIdProvider: DeviceIdProvider,
    private val api: CourierApi,
    private val dao: CourierDao
) : CourierRepository {

    /**
     * It starts with an empty holder, so a new observer always gets a value at once, at first an
     * empty one.
     */
    private val subject = BehaviorSubject.createDefault<ValueHolder<CourierWithRelations>>(ValueHolder(null))

    override fun loadFromDatabase(): CourierWithRelations? {
        // The first stored courier, or null when none is stored, is both emitted and returned.
        val loadedCourier = dao.loadCourier().firstOrNull()
        emitCourier(loadedCourier)
        return loadedCourier
    }

    /**
     * Blocks the calling thread through execute(). A non-successful response returns Unknown with
     * its status code. Any exception returns IoIssue, but only a non-ApiException is logged and
     * reported as a parse failure. A successful response with no body throws at the !! and ends up
     * as IoIssue.
     */
    override fun syncFromServer(): CourierRepository.CourierResult =
        try {
            val response = api.load(deviceIdProvider.deviceId).execute()
            if (response.isSuccessful) {
                val loadedCourier = response.body()!!
                onUserChanged(loadedCourier)
                CourierRepository.CourierResult.Success(loadedCourier)
            } else {
                CourierRepository.CourierResult.Unknown(response.code())
            }
        } catch (exception: Exception) {
            if (exception !is ApiException) {
                Logger.errorWithStackTrace("Failed to parse user profile", exception)
                CrashReporter.recordException(java.lang.Exception("Failed to parse user profile", exception))
            }
            CourierRepository.CourierResult.IoIssue(exception)
        }

    /**
     * The subject always holds a holder, so this returns null only when that holder is empty.
     */
    override fun getCurrent(): CourierWithRelations? = subject.value?.value

    /**
     * The DAO write and the emission run on the network scheduler while the caller blocks until
     * both are done, so subscribers are notified on that scheduler's thread.
     */
    override fun save(courier: CourierWithRelations) {
        io.reactivex.Completable
            .fromAction { saveCourier(courier) }
            .subscribeOn(app.base.Schedulers.networkScheduler)
            .blockingAwait()
    }

    /**
     * hide() exposes only an Observable, so callers cannot push values into the subject.
     */
    override fun observe(): io.reactivex.Observable<ValueHolder<CourierWithRelations>> {
        return subject.hide()
    }

    /**
     * Observers see the empty value before the database row is deleted.
     */
    override fun remove(id: Int) {
        emitCourier(null)
        dao.delete(id)
    }

    /**
     * On success, the subject and analytics are updated first and then the status event is logged.
     * A failed call leaves the current courier unchanged.
     */
    override fun changeWorkingState(working: Boolean, latitude: Double?, longitude: Double?): io.reactivex.Single<CourierWithRelations> =
        api.changeWorkingState(WorkingStateRequest(working, latitude, longitude))
            .doOnSuccess {
                onUserChanged(it)
                Analytics.logEvent(
                    WorkingStatusChangedEvent(
                        if (working) ProfileEvents.WorkingStatus.WORKING else ProfileEvents.WorkingStatus.OFFLINE
                    )
                )
            }

    override fun changeAutoAssign(enabled: Boolean): io.reactivex.Single<CourierWithRelations> =
        api.changeAutoAssignInTaxiModeState(AutoAssignRequest(enabled))
            .doOnSuccess(this::onUserChanged)

    private fun emitCourier(courier: CourierWithRelations?) {
        subject.onNext(ValueHolder(courier))
    }

    private fun onUserChanged(loadedCourier: CourierWithRelations) {
        logAnalytics(loadedCourier)
        emitCourier(loadedCourier)
    }

    private fun saveCourier(courier: CourierWithRelations) {
        dao.save(courier)
        emitCourier(courier)
    }

    /**
     * The vehicle type property is skipped when either the vehicle type or its code is null.
     */
    private fun logAnalytics(courier: CourierWithRelations) {
        Analytics.setUserProperty(IsOnlineProperty(courier.isPhoneConfirmed))
        Analytics.setUserProperty(CompletedOrdersNumberProperty(courier.completedOrders))
        Analytics.setUserProperty(CompletedShiftsNumberProperty(courier.age))
        Analytics.setUserProperty(RegisteredDateProperty(courier.registrationDate))
        courier.vehicleType?.code?.let { Analytics.setUserProperty(VehicleTypeIdProperty(it)) }
    }

}
