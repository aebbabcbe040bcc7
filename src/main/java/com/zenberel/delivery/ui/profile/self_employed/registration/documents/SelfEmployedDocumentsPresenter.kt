/*
 * Drives the screen where a courier fills in missing self-employed documents: INN, INN photo, bank
 * ID and bank account. On first attach it subscribes to courier updates, works out which fields
 * are missing, fills them in and sets their enabled state. Every successful courier update repeats
 * that pass. Edits are kept in modifiedFields and uploads in photoStatuses, and both take
 * precedence over the courier model when values are shown or validated. The next-step button
 * validates the fields, saves the valid values, then confirms registration, with the fields
 * disabled while the request runs.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import android.graphics.Bitmap
import android.text.TextUtils

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.self_employed.local.MissingDocument

import app.base.Schedulers
import app.selfemployed.SelfEmployedSource

import registration.requisites.RussiaRequisites

import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.delayedProgress
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class SelfEmployedDocumentsPresenter(
    private val courierManager: AuthorizationManager,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val selfEmployedProvider: SelfEmployedSource,
    private val strings: StringResources
) : BaseMoxyPresenter<SelfEmployedDocumentsView>() {
    /**
     * The fields currently shown as missing. Only loadMissingDocuments assigns it, and only when
     * no search is pending and no INN conflict exists; otherwise it keeps its previous list. It is
     * empty before the first load, so the loops over it do nothing.
     */
    private var fields = listOf<SelfEmployedDocumentsField>()
    /**
     * Holds a user-entered, stripped value only while it differs from the courier's stored value;
     * onFieldChanged removes the entry once the two match again.
     */
    private val modifiedFields = HashMap<SelfEmployedDocumentsField, String>()
    /**
     * Per photo type, overrides the status derived from the photo URL: UPLOADING while a request
     * runs, ERROR after a failure, and removed after a success.
     */
    private val photoStatuses = HashMap<Photo.Type, SelectField.Status>()

    /**
     * Reads from the current courier model, so the courier must be non-null or `!!` throws. Null
     * values become "", so callers can test with isBlank or length. For INN_PHOTO the value is the
     * photo URL.
     */
    private fun getFieldValue(field: SelfEmployedDocumentsField): String {
        val couriers = courierManager.courier!!.model
        return when (field) {
            SelfEmployedDocumentsField.INN -> couriers.inn
            SelfEmployedDocumentsField.INN_PHOTO -> couriers.getPhotoUrl(Photo.Type.INN)
            SelfEmployedDocumentsField.BANK_ID -> couriers.bankId
            SelfEmployedDocumentsField.BANK_ACCOUNT -> couriers.bankAccount
        } ?: ""
    }

    /**
     * True when the status reports several INNs found and either the INN requisite can't be edited
     * or an INN is already set. In that case the screen shows the INN conflict instead of the
     * fields, and the next button stays disabled.
     */
    private fun isAwaitingInnInput(): Boolean {
        return courierManager.courier!!.model.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND
            && (!courierManager.courier!!.isRequisiteEditable(RussiaRequisites.inn) || !courierManager.courier!!.model.inn.isNullOrBlank())
    }

    /**
     * Re-read from the courier model on every access, so it follows the latest update.
     */
    private val isSearchPending: Boolean get() =
        courierManager.courier!!.model.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_INN
            || courierManager.courier!!.model.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_PASSPORT
            || courierManager.courier!!.model.selfEmployedStatus == RussianSelfEmployedStatus.PENDING

    /**
     * Only success matters here: fields are recomputed before states are applied, because
     * applyFieldStates iterates the new list.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            loadMissingDocuments()
            applyFieldStates()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {
        }
    }

    /**
     * Three outcomes. A pending search disables every field and the button and shows the extended
     * wait. An INN conflict hides the wait and disables the button but leaves field enablement as
     * it was. Any other status enables all fields and the button.
     */
    private fun applyFieldStates() {
        if (isSearchPending) {
            fields.forEach { viewState.setFieldEnabled(it, false) }
            viewState.disableNextStepButton()
            viewState.showExtendedWait()
            return
        }
        when {
            isAwaitingInnInput() -> {
                viewState.hideExtendedWait()
                viewState.disableNextStepButton()
            }
            else -> {
                fields.forEach { viewState.setFieldEnabled(it, true) }
                viewState.enableNextStepButton()
                viewState.hideExtendedWait()
            }
        }
    }

    /**
     * Photo fields show UPLOADED when the stored URL is non-blank and NOT_UPLOADED otherwise,
     * unless photoStatuses holds an override. Text fields show the user's edit if there is one,
     * else the stored value.
     */
    private fun populateFieldValues() {
        fields.forEach { field ->
            when (field.type) {
                SelfEmployedDocumentsField.Type.PHOTO -> {
                    var status = if (getFieldValue(field).isBlank()) {
                        SelectField.Status.NOT_UPLOADED
                    } else {
                        SelectField.Status.UPLOADED
                    }
                    photoStatuses[field.photoType]?.let { status = it }
                    viewState.setPhotoStatus(field, status)
                }
                SelfEmployedDocumentsField.Type.TEXT -> viewState.setFieldValue(field, modifiedFields[field]
                    ?: getFieldValue(field))
            }
        }
    }

    /**
     * Pending search hides both the conflict and the missing-field panels. No conflict rebuilds
     * the fields and shows them. Otherwise it shows the INN conflict.
     */
    private fun loadMissingDocuments() {
        if (isSearchPending) {
            viewState.hideInnConflict()
            viewState.hideMissingFields()
            return
        }
        if (!isAwaitingInnInput()) {
            // Each missing document expands to its two fields. For example, [INN, BANK_REQUISITES]
            // gives four fields, while an empty list gives no fields and showMissingFields(false,
            // false).
            fields = selfEmployedProvider.getMissingDocuments().flatMap {
                when (it) {
                    MissingDocument.INN -> listOf(SelfEmployedDocumentsField.INN, SelfEmployedDocumentsField.INN_PHOTO)
                    MissingDocument.BANK_REQUISITES -> listOf(SelfEmployedDocumentsField.BANK_ID, SelfEmployedDocumentsField.BANK_ACCOUNT)
                }
            }

            viewState.hideInnConflict()
            viewState.showMissingFields(
                innFieldsMissing = fields.contains(SelfEmployedDocumentsField.INN) || fields.contains(SelfEmployedDocumentsField.INN_PHOTO),
                bankFieldsMissing = fields.contains(SelfEmployedDocumentsField.BANK_ACCOUNT) || fields.contains(SelfEmployedDocumentsField.BANK_ID)
            )
            populateFieldValues()

            return
        }

        viewState.showInnConflict()
        viewState.hideMissingFields()
    }

    /**
     * The listener is registered before the first load, so later courier updates refresh the
     * screen. The load must precede applyFieldStates, which iterates the fields it sets.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        courierManager.courier!!.addOnUpdateListener(updateListener)
        selfEmployedProvider.setDocumentsClarificationRequested(true)
        loadMissingDocuments()
        applyFieldStates()
    }

    /**
     * Still dereferences the courier with `!!`, so the courier must exist at destruction.
     */
    override fun onPresenterDestroyed() {
        courierManager.courier!!.removeOnUpdateListener(updateListener)
    }

    /**
     * Dashes and spaces are removed before comparing, so "1234 5678-90" is stored as "1234567890".
     * Typing the stored value back drops the edit.
     */
    fun onFieldChanged(field: SelfEmployedDocumentsField, newValue: String) {
        val strippedValue = newValue.replace("-", "").replace(" ", "")
        if (strippedValue == getFieldValue(field)) {
            modifiedFields.remove(field)
        } else {
            modifiedFields[field] = strippedValue
        }
    }

    /**
     * Every listed field is checked, so all errors appear together. Only valid text values go into
     * fieldsToSet, and nothing is sent if any check fails.
     */
    fun onNextStepButtonClicked() {
        var valid = true
        val fieldsToSet = mutableListOf<ProfileField>()

        // ИНН
        val innField = SelfEmployedDocumentsField.INN
        if (fields.contains(innField)) {
            val innValue = modifiedFields[innField] ?: getFieldValue(innField)
            // An empty string passes isDigitsOnly, but the length check of 12 rejects it.
            if (!TextUtils.isDigitsOnly(innValue) || innValue.length != 12) {
                viewState.showFieldError(innField, strings.getString(R.string.profile_inn_invalid_short))
                valid = false
            } else {
                fieldsToSet += ProfileField(innField.key, innValue)
            }
        }

        // Фото ИНН
        val innPhotoField = SelfEmployedDocumentsField.INN_PHOTO
        if (fields.contains(innPhotoField)) {
            // Checks the courier model's URL, not photoStatuses, so a photo that is still
            // uploading does not satisfy this check.
            val innPhotoBase64 = courierManager.courier!!.model.getPhotoUrl(Photo.Type.INN)
            if (innPhotoBase64.isNullOrBlank()) {
                viewState.showPhotoError(innPhotoField, strings.getString(R.string.self_employed_registration_inn_photo_required))
                valid = false
            }
        }

        //БИК
        val bankIdField = SelfEmployedDocumentsField.BANK_ID
        if (fields.contains(bankIdField)) {
            val bankId = modifiedFields[bankIdField] ?: getFieldValue(bankIdField)
            if (!TextUtils.isDigitsOnly(bankId) || bankId.length != 9) {
                viewState.showFieldError(bankIdField, strings.getString(R.string.profile_bank_id_invalid_short))
                valid = false
            } else {
                fieldsToSet += ProfileField(bankIdField.key, bankId)
            }
        }

        //Р/С
        val bankAccountField = SelfEmployedDocumentsField.BANK_ACCOUNT
        if (fields.contains(bankAccountField)) {
            val bankAccount = modifiedFields[bankAccountField] ?: getFieldValue(bankAccountField)
            if (!TextUtils.isDigitsOnly(bankAccount) || bankAccount.length != 20) {
                viewState.showFieldError(bankAccountField, strings.getString(R.string.profile_bank_account_invalid_short))
                valid = false
            } else {
                fieldsToSet += ProfileField(bankAccountField.key, bankAccount)
            }
        }

        if (!valid) return

        // Marked before the request starts, whatever its result.
        if (fields.contains(innField)) {
            selfEmployedProvider.setInnClarified(true)
        }

        // The save result is discarded, and confirmRegistration starts only after the save
        // completes. fieldsToSet can be empty when only the photo was missing.
        val disposable = profileSettingsProvider
            .saveFields(fieldsToSet)
            .ignoreElement()
            .andThen(selfEmployedProvider.confirmRegistration())
            .observeOn(Schedulers.ui)
            .delayedProgress(
                showProgress = { viewState.showNextStepProgress() },
                hideProgress = { viewState.hideNextStepProgress() }
            )
            .doOnSubscribe {
                fields.forEach {
                    viewState.setFieldEnabled(it, false)
                }
            }
            .doFinally {
                // Restores the enabled state from the courier's status after success or failure,
                // undoing the disabling done on subscribe.
                applyFieldStates()
            }
            .subscribe(
                {},
                {
                    val errorMessage = when (it) {
                        is ApiException -> {
                            // Only the first parameter key of the API error chooses the message.
                            // Any other key, or any other exception, gets the generic server
                            // error.
                            val affectedKey = it.error.getParameterMessages().keys.firstOrNull()
                            when {
                                // The message is formatted with the INN that was sent: the edit if
                                // one exists, else the stored value.
                                affectedKey == SelfEmployedDocumentsField.INN.key -> strings.getFormattedString(R.string.profile_inn_invalid, modifiedFields[innField] ?: getFieldValue(innField))
                                affectedKey == SelfEmployedDocumentsField.BANK_ID.key -> strings.getString(R.string.profile_bank_id_or_account_invalid)
                                affectedKey == SelfEmployedDocumentsField.BANK_ACCOUNT.key -> strings.getString(R.string.profile_bank_id_or_account_invalid)
                                else -> strings.getString(R.string.self_employed_registration_server_error)
                            }
                        }
                        else -> strings.getString(R.string.self_employed_registration_server_error)
                    }
                    viewState.showError(errorMessage)
                }
            )

        disposable.addToLifecycle()
    }

    /**
     * A second selection of the same type is ignored while its upload runs. Status updates always
     * target INN_PHOTO, whatever the type.
     */
    fun onPhotoSelected(type: Photo.Type, photo: Bitmap) {
        if (photoStatuses[type] == SelectField.Status.UPLOADING) return
        photoStatuses[type] = SelectField.Status.UPLOADING
        viewState.setPhotoStatus(SelfEmployedDocumentsField.INN_PHOTO, SelectField.Status.UPLOADING)

        val disposable = profileSettingsProvider
            .savePhoto(type, photo)
            .observeOnMainCompletable()
            .subscribe(
                {
                    // Removing the override lets the next populate derive the status from the
                    // model's URL.
                    photoStatuses.remove(type)
                    viewState.setPhotoStatus(SelfEmployedDocumentsField.INN_PHOTO, SelectField.Status.UPLOADED)
                },
                {
                    // Kept so that later populates show the error even if the model already has a
                    // URL.
                    photoStatuses[type] = SelectField.Status.ERROR
                    viewState.showPhotoError(SelfEmployedDocumentsField.INN_PHOTO, strings.getString(R.string.generic_photo_field_error))
                }
            )

        disposable.addToLifecycle()
    }
}
