/*
 * Tracks a courier's self-employed registration by combining the server status on the courier
 * model with local flags kept in SharedPreferences. Server actions (confirm permissions, confirm
 * registration, cancel) call the API and then wait for the courier profile to reload through
 * updateUser, so the status read afterwards is fresh. getRegistrationStep turns each status, plus
 * the local flags, the subsidy selection and any missing documents, into the next step to show.
 * Flags are written with apply, and a successful cancellation clears them through
 * resetRegistration.
 */
package app.selfemployed

import android.content.SharedPreferences
import app.base.Schedulers
import app.network.helpers.ApiCreator
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import io.reactivex.Completable
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus.*
import talbenex.SelfEmployedApi
import subsidies.SubsidyRepository

/**
 * Several methods dereference manager.courier with !! and throw when no courier is set, while
 * getRegistrationStep, getMissingDocuments and refreshStatus return null, an empty list or nothing
 * instead.
 */
internal class SelfEmployedRepository(
    apiBuilder: ApiCreator,
    private val manager: AuthorizationManager,
    private val governmentSubsidyProvider: SubsidyRepository,
    private val preferences: SharedPreferences
) : SelfEmployedSource {
    /**
     * Preference keys; changing a string orphans values already stored on devices under the old
     * key.
     */
    companion object {
        private const val USER_OPENED_SELF_EMPLOYED_REGISTRATION = "user_opened_seld_employed_registration"
        private const val AGREED_TO_SELF_EMPLOYMENT = "agreed_to_self_employment"
        private const val DOCUMENTS_CLARIFICATION_REQUESTED = "documents_clarification_requested"
        private const val INN_CLARIFIED = "inn_clarified"
        private const val CASHLESS_ORDERS_COUNT = "cashless_orders_count"
    }

    private val api = apiBuilder.createApi(SelfEmployedApi::class.java, ApiType.NEW_2_x)

    override fun isRegistrationOpened(): Boolean =
        preferences.getBoolean(
            USER_OPENED_SELF_EMPLOYED_REGISTRATION,
            false
        )

    /**
     * The profile reload starts only after the API call completes; an API error skips the reload
     * and goes straight to the subscriber.
     */
    override fun confirmPermissions(): Completable =
        api.confirmPermissions().toCompletable().subscribeOn(Schedulers.mainScheduler).andThen(updateUser())

    override fun setAgreedToSelfEmployed(value: Boolean) {
        preferences.edit().putBoolean(AGREED_TO_SELF_EMPLOYMENT, value).apply()
    }

    override fun setDocumentsClarificationRequested(value: Boolean) {
        preferences.edit().putBoolean(DOCUMENTS_CLARIFICATION_REQUESTED, value).apply()
    }

    /**
     * Example: status PENDING_SEARCH_BY_INN with an INN but no INN photo, and a blank district,
     * yields [INN, BANK_REQUISITES]; with no courier the list is empty.
     */
    override fun getMissingDocuments(): List<MissingDocument> {
        val courier = AuthorizationManager.getInstance().courier?.model ?: return emptyList()
        val missingDocuments = mutableListOf<MissingDocument>()

        // The INN and its photo are only checked in these four pending statuses.
        if (courier.selfEmployedStatus == PENDING_NOT_REGISTERED ||
            courier.selfEmployedStatus == PENDING_SEARCH_BY_PASSPORT ||
            courier.selfEmployedStatus == PENDING_SEARCH_BY_INN ||
            courier.selfEmployedStatus == PENDING_MULTIPLE_INN_FOUND
        ) {
            if (courier.inn.isNullOrBlank() || courier.getPhotoUrl(Photo.Type.INN).isNullOrBlank()) {
                missingDocuments.add(MissingDocument.INN)
            }
        }

        // Bank requisites are checked in every status; either field blank counts as missing.
        if (courier.district.isNullOrBlank() || courier.country.isNullOrBlank()) {
            missingDocuments.add(MissingDocument.BANK_REQUISITES)
        }

        return missingDocuments
    }

    /**
     * Statuses from PENDING onward count as signed whatever the local flag says; in any other
     * status the flag set by setAgreedToSelfEmployed decides.
     */
    override fun isAgreementSigned(): Boolean {
        val courier = manager.courier!!.model

        val agreementSignedStatuses = listOf(
            PENDING,
            PENDING_PERMISSIONS_APPROVEMENT,
            COMPLETED,
            ACTIVE
        )

        return if (courier.selfEmployedStatus in agreementSignedStatuses) {
            true
        } else {
            preferences.getBoolean(AGREED_TO_SELF_EMPLOYMENT, false)
        }
    }

    /**
     * The when covers every status, so a new status value needs a branch here. Example: ACTIVE
     * with no missing documents and subsidies not selected gives GOVERNMENT_SUBSIDIES; with
     * subsidies selected it gives TAX_APP_PERMISSIONS.
     */
    override fun getRegistrationStep(): SelfEmployedRegistrationStep? {
        val courierWrapper = manager.courier ?: return null

        return when (courierWrapper.model.selfEmployedStatus) {
            UNAVAILABLE, COMPLETED -> null
            // During these statuses the local INN-clarified flag moves the courier on to the
            // document check.
            PENDING_SEARCH_BY_PASSPORT,
            PENDING_SEARCH_BY_INN ->
                if (isInnClarified()) SelfEmployedRegistrationStep.DOCUMENTS_CHECK else SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
            PENDING_NOT_REGISTERED -> SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
            PENDING -> if (isDocumentsClarificationRequested()) SelfEmployedRegistrationStep.DOCUMENTS_CHECK else SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
            PENDING_MULTIPLE_INN_FOUND -> SelfEmployedRegistrationStep.DOCUMENTS_CHECK
            // Missing documents come before subsidies, and subsidies come before the permissions
            // step.
            PENDING_PERMISSIONS_APPROVEMENT,
            ACTIVE -> when {
                getMissingDocuments().isNotEmpty() -> SelfEmployedRegistrationStep.DOCUMENTS_CHECK
                !governmentSubsidyProvider.isSubsidiesSelected -> SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES
                else -> SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS
            }
            CANCELED -> SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
        }
    }

    /**
     * Same pattern as confirmPermissions: the API call first, then a wait for the profile reload.
     */
    override fun confirmRegistration(): Completable =
        api.confirmRegistration().toCompletable().subscribeOn(Schedulers.mainScheduler).andThen(updateUser())

    override fun setInnClarified(value: Boolean) {
        preferences.edit().putBoolean(INN_CLARIFIED, value).apply()
    }

    override fun setRegistrationOpened(value: Boolean) {
        preferences.edit().putBoolean(USER_OPENED_SELF_EMPLOYED_REGISTRATION, value).apply()
    }

    /**
     * Returns false unless the status is COMPLETED. The first call stores the current cashless
     * count and returns true; later calls return false whenever the count differs from that stored
     * baseline. Example: the first call sees 5, stores it and returns true; a later call sees 7
     * and returns false, and the baseline stays 5 until resetRegistration removes it.
     */
    override fun isCashlessOrdersStable(): Boolean {
        val courier = manager.courier!!
        if (courier.model.selfEmployedStatus != COMPLETED) {
            return false
        }

        // -1 marks that no baseline has been stored yet.
        val cashlessOrdersCount = preferences.getInt(CASHLESS_ORDERS_COUNT, -1)
        val newCount = courier.model.statistics.ordersCashlessCount
        if (cashlessOrdersCount == -1) {
            preferences.edit().putInt(CASHLESS_ORDERS_COUNT, newCount).apply()
        } else {
            if (newCount != cashlessOrdersCount) {
                return false
            }
        }

        return true
    }

    /**
     * Local flags are reset only after the server accepts the cancellation and before the profile
     * reload, so a failed request leaves them untouched.
     */
    override fun cancelSelfEmployed(): Completable =
        api.cancelSelfEmployedRequest().toCompletable()
            .doOnComplete { resetRegistration() }
            .subscribeOn(Schedulers.mainScheduler).andThen(updateUser())

    /**
     * Without force, reloads only when the wrapper reports it needs an update.
     */
    override fun refreshStatus(force: Boolean) {
        val courierWrapper = manager.courier ?: return
        if (force || courierWrapper.needsUpdate()) {
            courierWrapper.update()
        }
    }

    /**
     * Fire-and-forget: errors are swallowed and the subscription is not kept, so callers cannot
     * observe completion.
     */
    override fun refreshRegistrationData(force: Boolean) {
        val subsidies = governmentSubsidyProvider.subsidyList
        (if (force) subsidies.update() else subsidies.updateIfNeeded())
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
            .ignore()
    }

    /**
     * Read by getRegistrationStep in the PENDING branch.
     */
    fun isDocumentsClarificationRequested(): Boolean =
        preferences.getBoolean(DOCUMENTS_CLARIFICATION_REQUESTED, false)

    fun isInnClarified(): Boolean =
        preferences.getBoolean(INN_CLARIFIED, false)

    /**
     * The setters inside the apply block are this repository's own methods, each committing its
     * own edit.
     */
    private fun resetRegistration() {
        preferences.apply {
            setAgreedToSelfEmployed(false)
            setDocumentsClarificationRequested(false)
            setInnClarified(false)
            edit().remove(CASHLESS_ORDERS_COUNT).apply()
            // Also clears the subsidy choice, so getRegistrationStep can return
            // GOVERNMENT_SUBSIDIES again after re-registration.
            governmentSubsidyProvider.isSubsidiesSelected = false
        }
    }

    /**
     * Wraps one profile reload in a Completable. The listener is attached before update() is
     * called so the result cannot be missed, and it detaches itself after the first success or
     * failure. Each subscription starts a new reload.
     */
    private fun updateUser(): Completable {
        return Completable.create { emitter ->
            val courierWrapper = manager.courier!!

            courierWrapper.addOnUpdateListener(object : Updatable.UpdateListener {
                override fun onUpdateStarted(updatable: Updatable) {

                }

                // The error detail from the update is dropped; subscribers get a generic
                // exception.
                override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
                    emitter.onError(Exception("Failed to update profile"))
                    courierWrapper.removeOnUpdateListener(this)
                }

                override fun onUpdateSucceeded(updatable: Updatable) {
                    emitter.onComplete()
                    courierWrapper.removeOnUpdateListener(this)
                }
            })

            courierWrapper.update()
        }
    }
}
