/*
 * Runs the courier's waiting page after registration. It picks a per-country list of requisites,
 * finds the ones whose verification status is FAIL, and keeps the courier's edits to them as
 * drafts in a key-value store. It then uploads them: text and boolean values go through profile
 * settings, and photos and files go as base64 through the file upload API. A WaitingPageState is
 * derived from the courier model and pushed to subscribers when the CourierWrapper reports a
 * successful update or the store changes. Page content is cached per page type. Two
 * SharedPreferences flags and refreshPending, which tracks the wrapper swapped in by the
 * AuthorizationManager, decide isComplete and isUploading.
 */
package com.zenberel.delivery.model.waiting_page

import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest
import android.content.SharedPreferences
import app.base.Schedulers
import app.network.error.ApiError
import app.waitingpage.WaitingPageRequisite as RejectedRequisite
import app.waitingpage.WaitingPageBooleanRequisite
import app.waitingpage.WaitingPageContent
import app.waitingpage.WaitingPageContentResource
import app.waitingpage.WaitingPageFileRequisite
import app.waitingpage.WaitingPagePhotoRequisite
import app.waitingpage.WaitingPageTextRequisite
import app.waitingpage2.WaitingPageApi
import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.key_value.KeyValueStore
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.UnicastSubject
import keyvalue.BitmapEntry
import keyvalue.BooleanEntry
import keyvalue.FileEntry
import keyvalue.TextEntry
import registration.requisites.BrazilRequisites
import registration.requisites.IndiaRequisites
import registration.requisites.IndonesiaRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PassportRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.RussiaRequisites
import registration.requisites.PhilippinesRequisites
import registration.requisites.ThirdPartyBankRequisites
import registration.requisites.TurkeyRequisites
import registration.requisites.VietnamRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.base.utils.toBase64
import ru.mibetec.base.utils.toBytes
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.DeviceStatus

class WaitingPageProvider(
    private val keyValueStorage: KeyValueStore,
    private val preferences: SharedPreferences,
    private val appConfigProviderContract: AppConfigRepository,
    private val manager: AuthorizationManager,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
    private val waitingPageApi: WaitingPageApi,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val database: DaoProvider,
    private val clock: Clock,
    country: Country
) : WaitingPageProviderContract {

    /**
     * This is a when expression with no else, so it must cover every Country value; adding a
     * country needs a branch here. List order is kept by getFailedRequisites and so becomes the
     * order of the items in observeRequisites.
     */
    private val requisites: List<Requisite> = when (country) {
        Country.RU -> listOf(
            PersonalRequisites.facePhoto,
            RussiaRequisites.passportFrontPhoto,
            RussiaRequisites.passportBackPhoto,
            RussiaRequisites.registrationAddress,
            RussiaRequisites.inn,
            RussiaRequisites.bankAccount,
            RussiaRequisites.snils,
        )
        Country.IN -> listOf(
            PersonalRequisites.facePhoto,
            IndiaRequisites.panCardPhoto,
            IndiaRequisites.addressConfirmationFrontPhoto,
            IndiaRequisites.addressConfirmationBackPhoto,
            IndiaRequisites.accountNumber,
            IndiaRequisites.ifscNumber,
        )
        Country.KR -> listOf(
            PersonalRequisites.facePhoto,
            PassportRequisites.idCardFrontPhoto,
            PassportRequisites.idCardBackPhoto,
        )
        Country.TR -> listOf(
            PersonalRequisites.facePhoto,
            TurkeyRequisites.identityCardFrontPhoto,
            TurkeyRequisites.identityCardBackPhoto,
            TurkeyRequisites.bankAccount,
            TurkeyRequisites.addressProof,
            TurkeyRequisites.residenceCertificate,
            TurkeyRequisites.taxNumber,
        )
        Country.BR -> listOf(
            PersonalRequisites.facePhoto,
            BrazilRequisites.idCardFrontPhoto,
            BrazilRequisites.idCardBackPhoto,
            BrazilRequisites.vehiclePlate,
            BrazilRequisites.vehiclePhoto,
            BrazilRequisites.addressConfirmationPhoto,
            BrazilRequisites.legalCertificatePhoto,
            BrazilRequisites.bankStatementFrontPhoto,
            BrazilRequisites.bankStatementBackPhoto,
            BrazilRequisites.cpfNumber,
            BrazilRequisites.cnpjNumber,
        )
        Country.MX -> listOf(
            PersonalRequisites.facePhoto,
            MexicoRequisites.voterIdFrontPhoto,
            MexicoRequisites.cifPdf,
            MexicoRequisites.accountStatusPhoto,
            MexicoRequisites.clabeNumber,
        )
        Country.ID -> listOf(
            PersonalRequisites.facePhoto,
            IndonesiaRequisites.idCardFrontPhoto,
            IndonesiaRequisites.drivingLicenseFrontPhoto,
        )
        Country.VN -> listOf(
            PersonalRequisites.facePhoto,
            VietnamRequisites.passportFrontPhoto,
            VietnamRequisites.residenceRegistration,
            VietnamRequisites.addressProof,
            VietnamRequisites.bankAccountNumber,
        )
        Country.PH -> listOf(
            PersonalRequisites.facePhoto,
            PhilippinesRequisites.selfiePhoto,
            PhilippinesRequisites.idCardPhoto,
        )
        Country.MY -> listOf(
            PersonalRequisites.facePhoto,
            ThirdPartyBankRequisites.idCardFrontPhoto,
            ThirdPartyBankRequisites.drivingLicenseFrontPhoto,
        )
    }

    /**
     * Holds one resource per page type for the provider's lifetime. getPageContent fills it
     * lazily, and clearCache does not empty it.
     */
    private val pageContentCache = hashMapOf<WaitingPageContentPageType, WaitingPageContentResource>()
    /**
     * Set to true only by clearCache. updateBlockedFlag clears it in every case except a courier
     * with hasBan set and isBanned unset, so it only stays true in that state. isComplete reads it
     * in its ban branch.
     */
    private var refreshPending = false
    /**
     * The setter moves the listener from the old wrapper to the new one before recomputing
     * refreshPending, so only the current wrapper's updates reach updateBlockedFlag.
     */
    private var currentWrapper: CourierWrapper? = null
        set(value) {
            field?.removeOnUpdateListener(wrapperUpdateListener)
            field = value
            value?.addStrongOnUpdateListener(wrapperUpdateListener)
            updateBlockedFlag(value)
        }

    /**
     * Reads manager.courier rather than the updatable argument, so the flag follows whichever
     * courier the manager holds now.
     */
    private val wrapperUpdateListener = object : Updatable.UpdateListener {
        override fun onUpdateSucceeded(updatable: Updatable) {
            updateBlockedFlag(manager.courier)
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
        override fun onUpdateStarted(updatable: Updatable) {}
    }

    /**
     * Must stay below wrapperUpdateListener. Properties initialize in declaration order, and the
     * currentWrapper setter run here needs that listener already assigned.
     */
    init {
        currentWrapper = manager.courier
        manager.addCourierListener { wrapper ->
            currentWrapper = wrapper
        }
    }

    /**
     * Only raises refreshPending; cached page content and stored drafts are left as they are.
     */
    override fun clearCache() {
        refreshPending = true
    }

    /**
     * A null value deletes the stored draft for that key. Otherwise the entry type follows the
     * requisite subtype. commit writes synchronously before the method returns.
     */
    override fun addRequisite(requisite: RejectedRequisite<*>) {
        keyValueStorage.edit().apply {
            val key = requisite.requisite.key
            when {
                requisite.value == null -> remove(key)
                requisite is WaitingPageFileRequisite -> putFile(key, requisite.value!!)
                requisite is WaitingPagePhotoRequisite -> putBitmap(key, requisite.value!!)
                requisite is WaitingPageTextRequisite -> putString(key, requisite.value!!)
                requisite is WaitingPageBooleanRequisite -> putBoolean(key, requisite.value!!)
            }
            commit()
        }
    }

    /**
     * Text values are saved in one batch, each photo and file is uploaded on its own, and booleans
     * are saved in one batch. concat runs these one after another in that order, and the first
     * error stops the rest, skips the storage clear and skips the sync. Example: two texts, one
     * photo and one boolean give three operations. With an empty list, concat completes at once
     * and only the clear and sync run. Sync errors are swallowed, so the result only reflects the
     * requisite saves and uploads. saveTextRequisites runs its unchanged-value check here, when
     * startUpload is called, not at subscription.
     */
    override fun startUpload(requisites: List<RejectedRequisite<*>>): Completable {
        val operations = mutableListOf<Completable>()
        requisites.filterIsInstance<WaitingPageTextRequisite>().takeIf { it.isNotEmpty() }?.let {
            operations += saveTextRequisites(it)
        }
        requisites.filterIsInstance<WaitingPagePhotoRequisite>().forEach {
            operations += submitPhotoRequisite(it)
        }
        requisites.filterIsInstance<WaitingPageFileRequisite>().forEach {
            operations += submitFileRequisite(it)
        }
        requisites.filterIsInstance<WaitingPageBooleanRequisite>().takeIf { it.isNotEmpty() }?.let {
            operations += saveBooleanRequisites(it)
        }
        return Completable.concat(operations)
            .andThen(clearStorageAsync())
            .andThen(manager.sync().onErrorComplete())
    }

    /**
     * toContentPageType throws at call time for FAILED or BANNED. If the resource yields null
     * data, the !! makes the Single fail with NullPointerException.
     */
    override fun uploadRequisites(state: WaitingPageState): Single<WaitingPageContent> {
        val page = getPageContent(toContentPageType(state))
        return page.updateIfNeeded().map { it.data!! }
    }

    /**
     * Throws at once when no courier is logged in. UnicastSubject allows one subscriber only and
     * buffers the first state until it subscribes. The wrapper is captured here, so a later
     * courier swap is not followed. The listener exists only between subscribe and dispose.
     */
    override fun observeState(): Observable<WaitingPageState> {
            val wrapper = manager.courier ?: throw IllegalStateException("User not authorized")
            val subject = UnicastSubject.create<WaitingPageState>()
            subject.onNext(computeWaitingPageState(wrapper))
            val listener = object : Updatable.UpdateListener {
                override fun onUpdateSucceeded(updatable: Updatable) {
                    val value = computeWaitingPageState(wrapper)
                    subject.onNext(value)
                }

                override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
                override fun onUpdateStarted(updatable: Updatable) {}
            }
            return subject
                .doOnSubscribe {
                    wrapper.addOnUpdateListener(listener)
                }
                .doOnDispose {
                    wrapper.removeOnUpdateListener(listener)
                }
        }

    /**
     * Emits only when the snapshot version changes. Data is wrapped in ValueHolder because RxJava
     * 2 cannot emit null items.
     */
    override fun observeUploadResult(state: WaitingPageState): Observable<ValueHolder<WaitingPageContent>> {
        val pageType = toContentPageType(state)
        return getPageContent(pageType).observable
            .distinctUntilChanged { snapshot -> snapshot.stateValue.version }
            .map { ValueHolder(it.data) }
    }

    /**
     * Throws at once without a courier. BehaviorSubject gives each subscriber the latest list. The
     * list is rebuilt on each successful courier update and on each key-value store change, such
     * as addRequisite or a storage clear.
     */
    override fun observeRequisites(): Observable<List<RejectedRequisite<out Any>>> {
            val wrapper = manager.courier ?: throw IllegalStateException("User not authorized")
            val subject = BehaviorSubject.create<List<RejectedRequisite<out Any>>>()
            subject.onNext(buildRequisiteItems(wrapper))
            val userListener = object : Updatable.UpdateListener {
                override fun onUpdateSucceeded(updatable: Updatable) {
                    val value = buildRequisiteItems(wrapper)
                    subject.onNext(value)
                }
                override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
                override fun onUpdateStarted(updatable: Updatable) {}
            }
            val keyValueStorageListener = object : KeyValueStore.KeyValueListener {
                override fun onChanged() {
                    val value = buildRequisiteItems(wrapper)
                    subject.onNext(value)
                }
            }
            return subject
                .doOnSubscribe {
                    wrapper.addOnUpdateListener(userListener)
                    keyValueStorage.addListener(keyValueStorageListener)
                }
                .doOnDispose {
                    wrapper.removeOnUpdateListener(userListener)
                    keyValueStorage.removeListener(keyValueStorageListener)
                }
        }

    /**
     * Without a courier this is false. An unapproved device gives true. A ban gives true if the
     * courier is banned or no refresh is pending. Otherwise it needs isUploading and the remote
     * waiting-page switch. Example: device approved, no ban and entity PENDING make isUploading
     * true, so the result equals the config flag.
     */
    override fun isComplete(): Boolean {
        val courier = manager.courier?.model ?: return false
        return when {
            courier.deviceStatus != DeviceStatus.APPROVED -> true
            courier.hasBan -> courier.isBanned || !refreshPending
            else -> isUploading() && appConfigProviderContract.clientConfig.isWaitingPageEnabled
        }
    }

    /**
     * Returns false only without a courier, or when both device and entity are APPROVED and not
     * (page displayed and not completed). Example: with APPROVED, displayed=true and
     * completed=false, the result is true.
     */
    override fun isUploading(): Boolean {
        val courier = manager.courier?.model ?: return false
        return when {
            courier.deviceStatus != DeviceStatus.APPROVED -> true
            courier.entityStatus == CourierEntity.Status.PENDING -> true
            courier.entityStatus == CourierEntity.Status.APPROVED -> isWaitingPageDisplayed() && !isWaitingPageCompleted()
            else -> true
        }
    }

    /**
     * Only sets the displayed flag; the upload itself goes through startUpload.
     */
    override fun submit() {
        setWaitingPageDisplayed(true)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later. The store clear
     * runs in the background, its errors are dropped, and its subscription is not kept.
     */
    override fun reset() {
        setWaitingPageDisplayed(false)
        setWaitingPageCompleted(false)
        clearStorageAsync().onErrorComplete().subscribe()
    }

    /**
     * Pairs each failed requisite with its stored draft. A draft of the wrong entry type yields a
     * null value. A Requisite subtype not listed throws IllegalStateException, which fails the
     * subject's caller.
     */
    private fun buildRequisiteItems(wrapper: CourierWrapper): List<RejectedRequisite<out Any>> {
        return getFailedRequisites(wrapper).map { requisite ->
            val entry = keyValueStorage.get(requisite.key)
            when (requisite) {
                is TextRequisite -> WaitingPageTextRequisite(requisite, (entry as? TextEntry)?.value)
                is PhotoRequisite -> WaitingPagePhotoRequisite(requisite, (entry as? BitmapEntry)?.getBitmap())
                is FileRequisite -> WaitingPageFileRequisite(requisite, (entry as? FileEntry)?.value)
                is BooleanRequisite -> WaitingPageBooleanRequisite(requisite, (entry as? BooleanEntry)?.value)
                else -> error("Unknown requisite type: ${requisite.javaClass.simpleName}")
            }
        }
    }

    /**
     * Keeps only requisites whose verification status is FAIL, in the country list's order.
     */
    private fun getFailedRequisites(wrapper: CourierWrapper): List<Requisite> {
        return requisites.filter {
            wrapper.getRequisiteVerificationStatus(it) ==
                ru.mibetec.model.courier.local.models.Requisite.Status.FAIL
        }
    }

    /**
     * Order of checks sets precedence: device status first, then ban, then entity status. hasBan
     * gives BANNED whether or not isBanned is set. Example: approved device, no ban, PENDING and
     * one failed requisite give RESUBMIT. Entity statuses other than PENDING or APPROVED give
     * FAILED.
     */
    private fun computeWaitingPageState(wrapper: CourierWrapper): WaitingPageState {
        val courier = wrapper.model
        return when {
            courier.deviceStatus != DeviceStatus.APPROVED -> WaitingPageState.WAITING
            courier.hasBan -> WaitingPageState.BANNED
            courier.entityStatus == CourierEntity.Status.PENDING -> {
                when {
                    getFailedRequisites(wrapper).isEmpty() -> WaitingPageState.WAITING
                    else -> WaitingPageState.RESUBMIT
                }
            }
            courier.entityStatus == CourierEntity.Status.APPROVED -> WaitingPageState.APPROVED
            else -> WaitingPageState.FAILED
        }
    }

    /**
     * Can only clear refreshPending, never set it. It leaves the flag unchanged when hasBan is
     * true but isBanned is false.
     */
    private fun updateBlockedFlag(courier: CourierWrapper?) {
        when {
            courier == null -> refreshPending = false
            courier.model.hasBan && courier.model.isBanned -> refreshPending = false
            !courier.model.hasBan -> refreshPending = false
        }
    }

    private fun getPageContent(pageType: WaitingPageContentPageType): WaitingPageContentResource {
        return pageContentCache.getOrPut(pageType) {
            WaitingPageContentResource(pageType, waitingPageApi, database, clock)
        }
    }

    /**
     * Nothing runs until subscription. The commit then happens on the background scheduler, away
     * from the caller's thread.
     */
    private fun clearStorageAsync(): Completable {
        return Completable.fromAction { keyValueStorage.edit().clear().commit() }
            .subscribeOn(Schedulers.background)
    }

    /**
     * The two flags default to false when absent. Only reset writes the completed flag in this
     * class.
     */
    private fun isWaitingPageCompleted(): Boolean {
        return preferences.getBoolean(WAITING_PAGE_COMPLETED, false)
    }

    private fun setWaitingPageCompleted(value: Boolean) {
        preferences.edit().putBoolean(WAITING_PAGE_COMPLETED, value).apply()
    }

    private fun isWaitingPageDisplayed(): Boolean {
        return preferences.getBoolean(WAITING_PAGE_DISPLAYED, false)
    }

    private fun setWaitingPageDisplayed(value: Boolean) {
        preferences.edit().putBoolean(WAITING_PAGE_DISPLAYED, value).apply()
    }

    /**
     * Base64 encoding runs inside fromCallable on the background scheduler. A null byte array
     * makes the !! throw there, so the Completable errors instead of the caller crashing. The
     * request carries the requisite key and the encoded bytes.
     */
    private fun submit(requisite: Requisite, array: ByteArray?): Completable {
        val value = Single.fromCallable { UploadRequisiteFileRequest(requisite.key, array?.toBase64()!!) }
            .subscribeOn(Schedulers.background)
        return value.flatMapCompletable { body ->
            uploadRequisiteFileApi.upload(body)
        }
    }

    /**
     * A null file value passes null bytes on, so the upload fails with NullPointerException.
     */
    private fun submitFileRequisite(requisite: WaitingPageFileRequisite): Completable {
        return submit(requisite.requisite, requisite.value?.readBytes())
    }

    /**
     * A null photo value likewise makes the upload fail.
     */
    private fun submitPhotoRequisite(requisite: WaitingPagePhotoRequisite): Completable {
        return submit(requisite.requisite, requisite.value?.toBytes())
    }

    /**
     * If any field equals the courier's current value, the whole batch fails with VALUE_UNCHANGED
     * and no field is saved. Example: A is unchanged and B is edited, so B is not saved either.
     * currentWrapper!! throws synchronously when no courier is set.
     */
    private fun saveTextRequisites(textFields: List<WaitingPageTextRequisite>): Completable {
        val valueUnchanged = textFields.any { field ->
            val value = currentWrapper!!.getRequisiteValue(field.requisite)
            value == field.value
        }
        if (valueUnchanged) {
            val error = ApiError(setOf(ApiErrorCode.VALUE_UNCHANGED))
            return Completable.error(ApiException(error))
        }
        // Only completion or error of the save is kept; the returned value is discarded.
        val fields = textFields.map { ProfileField(it.requisite.key, it.value) }
        return profileSettingsProvider.saveFields(fields).ignoreElement()
    }

    private fun saveBooleanRequisites(requisites: List<WaitingPageBooleanRequisite>): Completable {
        // No unchanged-value check here, unlike the text path.
        val fields = requisites.map { ProfileField(it.requisite.key, it.value) }
        return profileSettingsProvider.saveFields(fields).ignoreElement()
    }

    /**
     * RESUBMIT maps to the REJECTED page. FAILED and BANNED throw IllegalStateException, so
     * callers must not request content for those states.
     */
    private fun toContentPageType(state: WaitingPageState): WaitingPageContentPageType {
        return when (state) {
            WaitingPageState.WAITING -> WaitingPageContentPageType.WAITING
            WaitingPageState.RESUBMIT -> WaitingPageContentPageType.REJECTED
            WaitingPageState.APPROVED -> WaitingPageContentPageType.APPROVED
            WaitingPageState.FAILED, WaitingPageState.BANNED -> {
                error("Operation not supported for $state")
            }
        }
    }

    /**
     * SharedPreferences keys for the two waiting-page flags.
     */
    companion object {
        private const val WAITING_PAGE_COMPLETED = "WAITING_PAGE_COMPLETED"
        private const val WAITING_PAGE_DISPLAYED = "WAITING_PAGE_DISPLAYED"
    }
}
