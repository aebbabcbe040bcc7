/*
 * Keeps one current courier over the courier repository and exposes the operations built on it.
 * Reads of model go to the repository's current courier and fall back to the last one seen,
 * starting with the constructor's initial value. The requisite helpers look up settings, missing
 * fields, values and verification statuses on that model by requisite key. Writes go through the
 * repository. update and a successful working-status change call notifyUpdateComplete.
 * performUpdate, an Updatable override, syncs from the server every 15 minutes.
 */
package com.zenberel.delivery.model

import app.log.Logger
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import java.io.IOException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.json.JSONObject
import registration.requisites.TurkeyRequisites
import requisites.RequisiteProvider
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.MainScreen
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Requisite as CourierRequisite
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import ru.mibetec.model.vehicle.VehicleRepository
import location.LocationProvider

class CourierWrapper(
    private val provider: CourierRepository,
    private val profileSettingsProvider: ProfileSettingsProvider,
    initial: CourierWithRelations
) : Updatable() {
    companion object {
        /**
         * Creates the courier from the given JSON object, using the transport types
         * and requisite keys of the given contracts.
         */
        fun createFromJson(
            json: JSONObject,
            requisitesProviderContract: RequisiteProvider,
            vehicleProviderContract: VehicleRepository
        ): CourierWithRelations {
            val transportTypesMap = vehicleProviderContract.getTransportTypes()
            val requisiteKeys = requisitesProviderContract.requisites.map { it.key }

            return CourierWithRelations.fromJson(json, transportTypesMap, requisiteKeys)
        }
    }

    /** Falls back to the last known courier when the provider has none. */
    private var previousCourierWithRelations: CourierWithRelations = initial
        get() {
            // Each read queries the provider, and a non-null result is stored in the backing
            // field, so a later null from the provider still returns the last courier seen.
            val current = provider.getCurrent()
            return if (current == null) field else {
                field = current
                current
            }
        }

    private val courierWithRelations: CourierWithRelations get() = previousCourierWithRelations

    val fullName: String? get() = courierWithRelations.language

    val model: CourierWithRelations
        get() = courierWithRelations

    /**
     * Empty arguments give false, because any over nothing is false.
     */
    fun areAnyRequisitesEditable(vararg requisites: Requisite) =
        requisites.any { model.isSettingEnabled(it.key) }

    /**
     * This checks isFieldMissing for every key. With no arguments it returns true.
     */
    fun areAllRequisitesVisible(vararg requisites: Requisite) =
        requisites.all { model.isFieldMissing(it.key) }

    /**
     * With no arguments this returns false.
     */
    fun areAnyRequisitesVisible(vararg requisites: Requisite) =
        requisites.any { model.isFieldMissing(it.key) }

    fun isRequisiteEditable(requisite: Requisite) = model.isSettingEnabled(requisite.key)

    fun getRequisiteValue(requisite: Requisite) = model.getRequisiteValue(requisite.key)

    fun getRequisiteVerificationStatus(requisite: Requisite) = model.getRequisiteStatus(requisite.key)

    fun isPhotoUploaded(photo: Photo.Type): Boolean = model.photos.any { it.type == photo }

    /**
     * The checks run in order. If isFieldMissing is false for the document key, the result is
     * UNAVAILABLE, whatever the value. A null value gives AVAILABLE. After that, NEED_CHECK gives
     * WAITING_FOR_CONFIRMATION, SUCCESS gives COMPLETED, FAIL gives AVAILABLE again, and any other
     * status gives UNAVAILABLE.
     */
    fun getTurkishSelfEmployedStatus(): TurkishSelfEmployedStatus {
        val selfEmployedDocumentField = TurkeyRequisites.selfEmployedDocument()
        val verificationStatus = getRequisiteVerificationStatus(selfEmployedDocumentField)

        return when {
            !model.isFieldMissing(selfEmployedDocumentField.key) -> TurkishSelfEmployedStatus.UNAVAILABLE
            getRequisiteValue(TurkeyRequisites.selfEmployedDocument()) == null -> TurkishSelfEmployedStatus.AVAILABLE
            verificationStatus == CourierRequisite.Status.NEED_CHECK -> TurkishSelfEmployedStatus.WAITING_FOR_CONFIRMATION
            verificationStatus == CourierRequisite.Status.SUCCESS -> TurkishSelfEmployedStatus.COMPLETED
            verificationStatus == CourierRequisite.Status.FAIL -> TurkishSelfEmployedStatus.AVAILABLE
            else -> TurkishSelfEmployedStatus.UNAVAILABLE
        }
    }

    /**
     * Only exactly "true" or "false" parse. "TRUE", "1" or a missing value give null.
     */
    fun getRequisiteBooleanValue(requisite: BooleanRequisite) =
        getRequisiteValue(requisite)?.toBooleanStrictOrNull()

    fun getRequisiteDateValue(requisite: DateRequisite): LocalDate? {
        val rawValue = getRequisiteValue(requisite)

        // The placeholder "0000-00-00" is returned as null without being parsed.
        return if (rawValue.equals(other = "0000-00-00", ignoreCase = true)) {
            null
        } else {
            try {
                // A null value makes !! throw, and an unparsable string such as "2020-13-01" makes
                // the parse throw. The catch logs both cases and returns null.
                LocalDate(rawValue!!)
            } catch (e: Exception) {
                Logger.debugWithStackTrace("Cannot parse date: $rawValue", e)
                null
            }
        }
    }

    fun getDefaultMainScreen(): MainScreen {
        return model.mainScreen
    }

    /**
     * Emissions with a null value are dropped, so subscribers only receive couriers.
     */
    fun observe(): Observable<CourierWithRelations> {
        return provider.observe()
            .filter { it.value != null }
            .map { it.value!! }
    }

    /**
     * The first attempt sends the last known coordinates, which may be null when no location is
     * known.
     */
    fun changeWorkingStatus(working: Boolean): Completable {
        val state = provider.changeWorkingState(
            working,
            LocationProvider.getInstance().getLastLocation()?.latitude,
            LocationProvider.getInstance().getLastLocation()?.longitude
        )
            .onErrorResumeNext { error ->
                val errorCode =
                    (error as? ApiException)?.error?.firstCode ?: ApiErrorCode.UNKNOWN_ERROR

                // Any error that is not an ApiException counts as UNKNOWN_ERROR and is rethrown
                // unchanged.
                when (errorCode) {
                    // For these two codes, a fresh location fix is acquired and the state change
                    // is retried once with it. If acquiring the fix fails, the original error is
                    // emitted instead.
                    ApiErrorCode.COURIER_LOCATION_OUT_OF_ZONE, ApiErrorCode.COURIER_LOCATION_OUTDATED -> {
                        LocationTrackingManager.acquireCurrentLocation()
                            .onErrorResumeNext { Single.error(error) } // in any case first error
                            .flatMap {
                                // If the retry fails, its own error propagates and is not retried
                                // again.
                                provider.changeWorkingState(working, it.latitude, it.longitude)
                            }
                    }

                    else -> {
                        Single.error(error)
                    }
                }
            }
            .doOnSuccess { notifyUpdateComplete() }

        // The success value is dropped, so callers see only completion or error.
        // notifyUpdateComplete runs only when one of the attempts succeeds.
        return state.observeOnMainFlowable().ignoreElement()
    }

    /**
     * Saves the caller-supplied courier without a server round trip, then notifies listeners.
     */
    fun update(model: CourierWithRelations) {
        provider.save(model)
        notifyUpdateComplete()
    }

    /**
     * Returns null when the sync succeeded and an error code otherwise.
     */
    override fun performUpdate(): Consts.Errors? {
        return handleReloadResult(provider.syncFromServer())
    }

    private fun handleReloadResult(result: CourierRepository.CourierResult): Consts.Errors? {
        return when (result) {
            is CourierRepository.CourierResult.Success -> {
                // The synced courier is saved locally. This path does not call
                // notifyUpdateComplete itself.
                provider.save(result.courierWithRelations)
                null
            }

            is CourierRepository.CourierResult.IoIssue -> {
                // ApiException is matched first, so it maps to UNKNOWN_ERROR even if it is also an
                // IOException. Other IOExceptions map to NO_INTERNET.
                when (result.throwable) {
                    is ApiException -> {
                        Consts.Errors.UNKNOWN_ERROR
                    }
                    is IOException -> {
                        Consts.Errors.NO_INTERNET
                    }
                    else -> Consts.Errors.UNKNOWN_ERROR
                }
            }

            is CourierRepository.CourierResult.Unknown -> {
                Consts.Errors.UNKNOWN_ERROR
            }
        }
    }

    override fun getTimeBetweenUpdates(): Long {
        // 15 minutes is 900,000 milliseconds.
        return Duration.standardMinutes(15).millis
    }
}
