/*
 * Builds, caches, saves and restores the registration form for the provider's country. Each form
 * version has a BehaviorSubject that holds the current form. observeForm fills it once from a
 * background restore, loadForm replaces it with a blank form, and getForm reads it synchronously.
 * saveForm flattens every field into a RegistrationRequestBuilder and writes each parameter to
 * SharedPreferences; bitmaps and files are stored as copies in a private directory and referenced
 * by name, and restoring reverses this so each field reads its value back. applyDefaults runs
 * after every form is built, again on each client config emission and, in the RU form, on
 * transport type selection, toggling the promo and bicycle groups.
 */
package com.zenberel.delivery.model.registration.form

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.base.Schedulers
import app.form.items.SpacerItem
import app.form.items.TextItem
import app.log.Logger
import abtest.AbTestingProvider
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.*
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseNumberField as DrivingLicenseNumberInputField
import com.zenberel.delivery.model.registration.form.structure.FormItem
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.TitledField
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.model.vehicle.VehicleRepository
import registration.requisites.ThirdPartyBankRequisites
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * The lint suppression covers the synchronous commit() calls in writeFormState and
 * clearStoredState; both run inside Completables subscribed on the network scheduler, so the
 * blocking write stays off the main thread.
 */
@SuppressLint("ApplySharedPref")
class RegistrationFormProvider(
    private val appConfigProvider: AppConfigRepository,
    private val vehicleProviderContract: VehicleRepository,
    private val regionProviderContract: RegionProviderContract,
    private val abTestingProvider: AbTestingProvider,
    private val context: Context,
    override val country: Country
) : RegistrationFormContract {

    /**
     * One subject per form version. Because BehaviorSubject replays its latest value, later
     * observeForm and getForm calls see the form that is already loaded instead of rebuilding it.
     */
    private val formSubjects = mutableMapOf<RegistrationForm.Version, BehaviorSubject<RegistrationForm>>()
    /**
     * Marks that a restore has been started for a version. Entries are only ever added here, so
     * the restore from storage starts at most once per version for the life of this provider.
     */
    private val formSubscriptions = mutableMapOf<RegistrationForm.Version, Disposable>()
    /**
     * Lazy, so the preferences file is opened on first use, which is normally the background
     * restore or save rather than construction.
     */
    private val keyValueStorage: SharedPreferences by lazy {
        context.getSharedPreferences("registration_form_state", Context.MODE_PRIVATE)
    }
    /**
     * Holds the PNG copies of bitmaps and the copies of picked files; preferences store only the
     * file names, which are resolved against this directory.
     */
    private val dataDir: File = File(context.filesDir, "registration_form_data")

    /**
     * Re-evaluates defaults whenever the client config emits, so the promo group's visibility
     * follows isPromoCodeEnabled without waiting for the user to reload the form.
     */
    init {
        appConfigProvider
            .getClientConfigResource()
            .observable

            .observeOn(Schedulers.mainScheduler)

            .subscribe {
                // getForm returns null for versions that have not been loaded yet, so only forms
                // that already exist are touched; a form created later gets applyDefaults at build
                // time.
                RegistrationForm.Version.values().forEach { version ->
                    getForm(version)?.let { applyDefaults(it) }
                }
            }
            .ignore()
    }

    /**
     * Applies visibility and value rules that depend on outside state. It mutates the form in
     * place and is safe to call repeatedly, which the init subscription and the RU transport
     * callback rely on.
     */
    private fun applyDefaults(form: RegistrationForm) {
        // Blocks tagged "promo" by tagBlocksWithGroup are the ones switched here.
        form.setGroupVisible("promo", appConfigProvider.serverConfig.isPromoCodeEnabled)

        // Null when the form has no TransportTypeField or nothing has been chosen yet.
        val transportTypeCode = form.findField(TransportTypeField::class.java)?.transportTypeCode

        // Without a selected transport type the bicycle question is hidden
        val isWalkingType = vehicleProviderContract.getTransportTypes()
            .find { transportTypeCode != null && it.code == transportTypeCode }
            ?.isWalkType ?: false

        // Clears a stored yes answer once a non-walking type is chosen. Example: a walking type
        // with hasBicycle true keeps true; switching to a type whose isWalkType is false sets it
        // to false. Forms without a BicycleField skip this.
        form.findField(BicycleField::class.java)?.let { field ->
            field.hasBicycle = isWalkingType && field.hasBicycle
        }

        // In the forms built here, only the RU layout tags blocks with "has_bicycle".
        form.setGroupVisible("has_bicycle", isWalkingType)
    }

    /**
     * Inside this class the unqualified name DrivingLicenseNumberField refers to this nested
     * class, which the MY form uses; the PH form reaches the imported field through its alias. It
     * reuses IdCardNumberField's input with a fixed mask and hint and sends the value under an
     * extra parameter.
     */
    class DrivingLicenseNumberField :
        IdCardNumberField(
            inputType = 3,
            hint = R.string.profile_passport_number_hint,
            mask = "000000-00-0000"
        ) {

        /**
         * Keeps whatever the ID card field adds and then also writes the same value as the driving
         * licence number, so one input fills both parameters.
         */
        override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
            super.addToRequest(requestBuilder)
            // Restoring reads fields through readFromRequest, which this class does not override,
            // so only the parent's parameter is used to refill the input.
            requestBuilder.addParam(RegistrationParam.DRIVING_LICENSE_NUMBER, value)
        }
    }

    /**
     * Computed on every read, so a change in client config or A/B state can switch the version
     * later.
     */
    override val version: RegistrationForm.Version get() {
        return when {
            // Only IN and BR have a V2 layout in createEmptyRegistrationForm; every other country
            // always gets V1.
            country !in listOf(Country.IN, Country.BR) -> RegistrationForm.Version.V1
            // Both switches must be on. Example: country BR, new registration supported true and
            // the experiment enabled gives V2; either one false falls through to V1.
            appConfigProvider.clientConfig.isNewRegistrationSupported && abTestingProvider.isNewRegistrationEnabled() -> RegistrationForm.Version.V2
            else -> RegistrationForm.Version.V1
        }
    }

    /**
     * Returns the cached form for the version, restoring it from storage on first request.
     */
    override fun observeForm(version: RegistrationForm.Version): Single<RegistrationForm> {
        // Locked because resetAndEmit also creates subjects, from the network scheduler.
        val formSubject = synchronized(formSubjects) { formSubjects.getOrPut(version) { BehaviorSubject.create() } }

        // Starts the restore only for the first caller; later callers just wait on the same
        // subject.
        if (formSubscriptions[version] == null) {
            formSubscriptions[version] = Single
                .fromCallable { restoreRegistrationForm(version) }

                .subscribeOn(Schedulers.networkScheduler)

                .subscribe { form -> formSubject.onNext(form) }
        }

        // Emits at once if the subject already holds a form; otherwise it completes when the
        // restore, or a loadForm for the same version, pushes one.
        return formSubject.firstOrError()
    }

    /**
     * Non-blocking read of the latest form, null until one has been emitted for that version.
     */
    override fun getForm(version: RegistrationForm.Version): RegistrationForm? = synchronized(formSubjects) { formSubjects[version] }?.value

    /**
     * The work is deferred until subscription and then runs writeFormState on the network
     * scheduler.
     */
    override fun saveForm(form: RegistrationForm): Completable = Completable
        .fromAction { writeFormState(form) }

        .subscribeOn(Schedulers.networkScheduler)

    /**
     * Despite the name, this discards saved state and publishes a blank form rather than reading
     * storage.
     */
    override fun loadForm(version: RegistrationForm.Version): Completable = Completable
        .fromAction { resetAndEmit(version) }

        .subscribeOn(Schedulers.networkScheduler)

    /**
     * Rebuilds a form from preferences: stored parameters go into a request builder, then a blank
     * form of the version is created and each field reads its value from that builder.
     */
    private fun restoreRegistrationForm(version: RegistrationForm.Version): RegistrationForm {
        val restoredRequestBuilder = RegistrationRequestBuilder()

        try {
            // Preference keys that match no parameter name, such as "currentStep", are skipped by
            // the check below.
            keyValueStorage.all.forEach { (key, value) ->
                val param = RegistrationParam.values().find { it.paramName == key }

                // Skips unknown keys so that entries not tied to a RegistrationParam cannot break
                // the conversion below.
                if (param == null) {
                    return@forEach
                }

                // Converts each value back to the shape writeFormState stored it in: text and
                // booleans as is, images decoded from their PNG, files resolved to the copy in
                // dataDir.
                val restoredParamValue: Any = when (param.paramType) {
                    ParamType.TEXT -> value as String
                    ParamType.IMAGE -> loadImage(value as String)
                    ParamType.FILE -> getDataFile(value as String)
                    ParamType.BOOLEAN -> value as Boolean
                }

                // Later lookups on the builder go by the RegistrationParam, not by the preference
                // key.
                restoredRequestBuilder.addParam(param, restoredParamValue)
            }
        } catch (e: Exception) {
            // A failure stops the loop but keeps the parameters already added, so the form below
            // is still built from whatever was read before the error.
            Logger.errorWithStackTrace("Failed to restore registration state", e)
        }

        // -1 when nothing was saved. No step has that index, so the form then opens on its first
        // step.
        val lastSavedStep = keyValueStorage.getInt("currentStep", -1)

        val restoredForm = createEmptyRegistrationForm(version).apply {
            // A saved index that no step in this version has, for example after a layout change,
            // also falls back to the first step.
            currentStep = steps.find { it.index == lastSavedStep } ?: steps.first()
            // The form's title and subtitle carry the phone and code; writeFormState stores them
            // the same way.
            title = restoredRequestBuilder.getParam(RegistrationParam.PHONE) as? String
            subtitle = restoredRequestBuilder.getParam(RegistrationParam.CODE) as? String

            // Spec parts stored by writeFormState are read back here.
            val transportName = restoredRequestBuilder.getParam(RegistrationParam.SPEC_TRANSPORT) as? String
            // The segment is stored as text; a missing or non-numeric value becomes a null
            // segment.
            val segment = (restoredRequestBuilder.getParam(RegistrationParam.SPEC_SEGMENT) as? String)?.toIntOrNull()
            // The boolean flag is required together with the transport name below for the spec to
            // be rebuilt.
            val shouldShowExplanationWarning = restoredRequestBuilder.getParam(RegistrationParam.SPEC_EXPLANATION_REQUIRED) as? Boolean

            // If either value is missing, verificationSpec keeps its default; an unknown transport
            // name falls back to SMS.
            if (transportName != null && shouldShowExplanationWarning != null) {
                verificationSpec = VerificationSpec(
                    transport = ConfirmationTransport.fromValue(transportName) ?: ConfirmationTransport.SMS,
                    segment = segment,
                    shouldShowExplanationWarning = shouldShowExplanationWarning
                )
            }

            // Only RegistrationField blocks hold values; headers, text and spacers are skipped by
            // the type filter.
            steps.forEach { step ->
                step
                    .blocks
                    .filterIsInstance<RegistrationField>()
                    .forEach { field -> field.readFromRequest(restoredRequestBuilder) }
            }
        }

        // Run after the fields are filled, because the bicycle rule depends on the restored
        // transport type.
        applyDefaults(restoredForm)

        return restoredForm
    }

    /**
     * Serialises the whole form: every field adds its parameters to a builder, then each parameter
     * is written to preferences by its type, with images and files stored in dataDir.
     */
    private fun writeFormState(form: RegistrationForm) {
        val builder = RegistrationRequestBuilder()

        // These keys are what restoreRegistrationForm reads back into title and subtitle.
        builder.addParam(RegistrationParam.PHONE, form.title)
        builder.addParam(RegistrationParam.CODE, form.subtitle)

        // Written only when a spec exists; the segment goes in as text and is parsed back with
        // toIntOrNull.
        form.verificationSpec?.let {
            builder.addParam(RegistrationParam.SPEC_TRANSPORT, it.transport.name)
            builder.addParam(RegistrationParam.SPEC_SEGMENT, it.segment?.toString())
            builder.addParam(RegistrationParam.SPEC_EXPLANATION_REQUIRED, it.shouldShowExplanationWarning)
        }

        // The same type filter as in the restore, so each field writes and reads the same
        // parameters.
        form.steps.forEach { step ->
            step
                .blocks
                .filterIsInstance<RegistrationField>()
                .forEach { it.addToRequest(builder) }
        }

        // Recreates the directory after clearStoredState has deleted it.
        dataDir.mkdirs()

        // Only FILE parameters count as in use; IMAGE values are bitmaps in memory that are
        // re-saved below under new names.
        val usedFiles = builder
            .getParams()
            .filter { it.key.paramType == ParamType.FILE }
            .values
            .map { it as File }

        // Drop stored files that no field refers to anymore
        dataDir
            .listFiles()
            ?.forEach { file ->
                val usedFile = usedFiles.find { it.name == file.name }

                // A file is kept when its name matches a FILE value, which covers files that
                // copyToDataDir already placed in dataDir; older PNGs and orphaned copies are
                // removed.
                if (usedFile == null) {
                    file.delete()
                }
            }

        // One editor for the whole save, so the values are committed together.
        val editor = keyValueStorage.edit()

        // Read back as "currentStep" by restoreRegistrationForm to reopen the same step.
        editor.putInt("currentStep", form.currentStep.index)

        // Keys are parameter names, matching the lookup in restoreRegistrationForm.
        builder.getParams().forEach { (registrationParam, value) ->
            when (registrationParam.paramType) {
                ParamType.TEXT -> editor.putString(registrationParam.paramName, value as String)
                // Each save writes a new PNG with a random name, and the name is what gets stored.
                ParamType.IMAGE -> editor.putString(registrationParam.paramName, saveBitmap(value as Bitmap).name)
                // A file already in dataDir keeps its name; any other file is copied in under a
                // new name.
                ParamType.FILE -> editor.putString(registrationParam.paramName, copyToDataDir(value as File).name)
                ParamType.BOOLEAN -> editor.putBoolean(registrationParam.paramName, value as Boolean)
            }
        }

        // commit writes synchronously, so the data is on disk when the Completable finishes.
        editor.commit()
    }

    /**
     * Wipes saved data and publishes a fresh form, so later observeForm and getForm calls return
     * the blank form.
     */
    private fun resetAndEmit(version: RegistrationForm.Version) {
        // Cleared first, so a restore cannot pick up the old values after the reset.
        clearStoredState()

        // Creates the subject if no observeForm call has yet, under the same lock observeForm
        // uses.
        val formSubject = synchronized(formSubjects) { formSubjects.getOrPut(version) { BehaviorSubject.create() } }

        // The blank form already has defaults applied by createEmptyRegistrationForm.
        formSubject.onNext(createEmptyRegistrationForm(version))
    }

    /**
     * Removes every preference, including "currentStep", and every stored image and file.
     */
    private fun clearStoredState() {
        keyValueStorage.edit().clear().commit()
        // writeFormState recreates the directory with mkdirs on its next run.
        dataDir.deleteRecursively()
    }

    /**
     * Writes the bitmap into dataDir and returns the file, whose name is what gets stored in
     * preferences.
     */
    private fun saveBitmap(bitmap: Bitmap): File {
        // A random name makes each save produce a new file instead of overwriting one that may
        // still be referenced.
        val newFile = File(dataDir, "${UUID.randomUUID()}.png")

        // use closes the stream even if compressing throws.
        newFile.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        return newFile
    }

    /**
     * Only joins the stored name to dataDir; the file is not checked for existence here.
     */
    private fun getDataFile(fileName: String): File = File(dataDir, fileName)

    /**
     * Returns a file inside dataDir holding the source's content, copying only when the source
     * lives elsewhere.
     */
    private fun copyToDataDir(sourceFile: File): File {
        // Comparing absolute parent paths avoids copying a file onto itself and keeps its name
        // stable across saves, which the cleanup in writeFormState depends on.
        if (sourceFile.parentFile?.absolutePath == dataDir.absolutePath) {
            return sourceFile
        }

        // Keeps the source extension; a source without one gets a name ending in a dot, since
        // extension is then empty.
        val newFileName = "${UUID.randomUUID()}.${sourceFile.extension}"
        val newFile = File(dataDir, newFileName)

        // The output is created before the input is opened, and each stream is closed by its own
        // use block.
        FileOutputStream(newFile).use { output ->
            sourceFile.inputStream().use { input ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

                // Copies in DEFAULT_BUFFER_SIZE chunks until read reports the end of the stream.
                while (true) {
                    val bytesRead = input.read(buffer)

                    // read returns -1 at end of stream; zero is treated as the end as well.
                    if (bytesRead <= 0) {
                        break
                    }

                    output.write(buffer, 0, bytesRead)
                }
            }
        }

        return newFile
    }

    /**
     * Decodes the PNG written by saveBitmap, found by the name kept in preferences.
     */
    private fun loadImage(imageName: String): Bitmap =
        BitmapFactory.decodeFile(File(dataDir, imageName).absolutePath)

    /**
     * Marks blocks as one named group so setGroupVisible can show or hide them together; the list
     * is returned so it can be joined with +.
     */
    private fun tagBlocksWithGroup(groupName: String, blocks: List<FormItem>): List<FormItem> {
        // Mutates the items themselves, so the blocks must be fresh instances, as each layout
        // below creates.
        blocks.forEach { it.label = groupName }

        return blocks
    }

    /**
     * Builds a blank form for the provider's country. V1 layouts pass lists of blocks to
     * createFromBlocks; the V2 layouts for IN and BR pass title and block pairs to
     * createFromSpecs.
     */
    private fun createEmptyRegistrationForm(version: RegistrationForm.Version): RegistrationForm {
        val emptyForm = when (country) {
            // VN requires a birth date with minAge 18 and collects an ID number, both ID photos
            // and an address.
            Country.VN -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SurnameField(),
                    HeaderDecor(text = R.string.birth_date),
                    BirthDateField(minAge = 18),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_passport),
                    IdCardNumberField(),
                    IdCardFrontPhotoField(),
                    IdCardBackPhotoField(),
                    HeaderDecor(text = R.string.profile_address),
                    VietnamAddressField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField(),
                    HeaderDecor(text = R.string.profile_vehicle_data_plate_hint),
                    VehiclePlateField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // PH asks for a required middle name, a name suffix and an NBI clearance photo, and
            // uses the imported licence number field through its alias with a dash-separated mask.
            Country.PH -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    MiddleNameField(isRequired = true),
                    SurnameField(),
                    SurnameSuffixField(),
                    SpacerItem(24),
                    EmailField(),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.nbi_clearance_block_title),
                    NbiClearancePhotoField(),
                    HeaderDecor(text = R.string.profile_inn),
                    TaxIdNumberField(flags = 3, mask = "*********"),
                    HeaderDecor(text = R.string.profile_address),
                    ProvinceAddressField(),
                    CityField(),
                    StreetAddressField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField(),
                    HeaderDecor(text = R.string.driving_license_title),
                    DrivingLicenseNumberInputField(mask = "A00\u201300\u2013000000"),
                    DrivingLicenseFrontPhotoField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // IN is one of the two countries whose layout depends on version.
            Country.IN -> {
                when (version) {
                    // V1 puts payment details with the personal data and ends with the GST
                    // agreement text and its acknowledgement field.
                    RegistrationForm.Version.V1 -> {
                        RegistrationForm.createFromBlocks(
                            getRegionGroup() + listOf(
                                HeaderDecor(text = R.string.profile_fio),
                                NameField(),
                                SurnameField(),
                                HeaderDecor(text = R.string.profile_face_photo),
                                FacePhotoField(),
                                HeaderDecor(text = R.string.registration_preferred_employment_type, isRequired = true),
                                PreferredEmploymentField(
                                    availableTypes = listOf(
                                        PreferredEmploymentType.FULL_TIME,
                                        PreferredEmploymentType.FLEXIBLE_HOURS
                                    )
                                )
                            ) + listOf(
                                HeaderDecor(text = R.string.profile_payment_details, isRequired = true),
                                BankAccountNumberField(required = true),
                                IfscNumberField(required = true)
                            ),
                            listOf(
                                HeaderDecor(text = R.string.profile_address),
                                AddressConfirmationFrontPhotoField(),
                                PassportBackPhotoField(),
                                HeaderDecor(text = R.string.profile_passport),
                                PanCardPhotoField()
                            ) + tagBlocksWithGroup(
                                "promo",
                                listOf(
                                    HeaderDecor(text = R.string.input_promo_code_registration_header),
                                    PromoCodeField()
                                )
                            ),
                            listOf(
                                SpacerItem(16),
                                TextItem(R.string.goods_and_services_tax_agreement),
                                GstComplianceAcknowledgementStatusField()
                            )
                        )
                    }
                    // V2 gives the region its own untitled group and wraps each document field in
                    // a block titled by the field's own title.
                    RegistrationForm.Version.V2 -> {
                        RegistrationForm.createFromSpecs(
                            wrapInUntitledGroup(RegionField(null, getRegionById = regionProviderContract::getRegionById)),
                            wrapTitledGroup(
                                R.string.registration_title,
                                listOf(
                                    HeaderDecor(text = R.string.profile_fio),
                                    NameField(),
                                    SurnameField(),
                                    HeaderDecor(text = R.string.registration_preferred_employment_type, isRequired = true),
                                    PreferredEmploymentField(
                                        availableTypes = listOf(
                                            PreferredEmploymentType.FULL_TIME,
                                            PreferredEmploymentType.FLEXIBLE_HOURS
                                        )
                                    )
                                ) + tagBlocksWithGroup(
                                    "promo",
                                    listOf(
                                        HeaderDecor(R.string.registration_promo_code_title),
                                        PromoCodeField()
                                    )
                                )
                            ),
                            wrapTitledBlock(
                                FacePhotoField(
                                    title = R.string.registration_face_photo_title,
                                    hint = R.string.registration_face_photo_description
                                )
                            ),
                            wrapTitledBlock(IndiaAddressConfirmationField()),
                            wrapTitledBlock(PanCardPhotoField()),
                            wrapTitledGroup(
                                R.string.registration_bank_details_title,
                                listOf(
                                    TextItem(textResId = R.string.registration_bank_details_description),
                                    BankAccountNumberField(required = true),
                                    IfscNumberField(required = true)
                                )
                            ),
                            wrapTitledGroup(
                                R.string.goods_and_services_tax_title_short,
                                listOf(
                                    TextItem(textResId = R.string.goods_and_services_tax_agreement),
                                    GstComplianceAcknowledgementStatusField()
                                )
                            )
                        )
                    }
                }
            }

            // ID collects an email, an ID card number and front photo, and bank details limited to
            // 20 characters.
            Country.ID -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SpacerItem(24),
                    EmailField(),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_passport),
                    IdCardNumberField(),
                    IdCardFrontPhotoField(),
                    HeaderDecor(text = R.string.bank_account_title),
                    BankDetailsField(isRequired = true, maxLength = 20)
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField(),
                    HeaderDecor(text = R.string.driving_license_title),
                    DrivingLicenseFrontPhotoField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // RU sets a minimum age of 14, splits citizenship, passport and bank blocks into
            // labelled groups, and is the only layout with the bicycle group.
            Country.RU -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    SurnameField(icon = R.drawable.icon_person),
                    NameField(icon = 0),
                    MiddleNameField(),
                    HeaderDecor(text = R.string.profile_passport_birthday_hint),
                    BirthDateField(minAge = 14, isRequired = true),
                    HeaderDecor(text = R.string.profile_email),
                    EmailField()
                ),
                tagBlocksWithGroup(
                    "citizenship",
                    listOf(
                        HeaderDecor(text = R.string.profile_citizenship),
                        CitizenshipField()
                    )
                ) +
                        tagBlocksWithGroup(
                            "citizenship_everyone",
                            listOf(
                                HeaderDecor(text = R.string.passport_photo_title),
                                TextItem(textResId = R.string.passport_what_for_desription),
                                PassportPhoto1Field(),
                                PassportPhoto2Field(isRequired = true)
                            )
                        ) +
                        tagBlocksWithGroup(
                            "citizenship_domestic",
                            listOf(
                                HeaderDecor(text = R.string.bank_info),
                                TextItem(textResId = R.string.bank_info_message),
                                TextItem(textResId = R.string.bank_account_warning),
                                TextItem(textResId = R.string.bank_account_notice),
                                BicField(),
                                RussiaBankAccountField(),
                                TextItem(textResId = R.string.profile_bank_account_sberbank_hint)
                            )
                        ),
                listOf(
                    HeaderDecor(text = R.string.profile_face_photo, displayStyle = HeaderDecor.HeaderDecorDisplayStyle.WITHOUT_MARGIN),
                    FacePhotoField(hint = 0, isGalleryAllowed = false, displayStyle = RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED)
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),

                    TransportTypeField {
                        // Called when the transport type changes, so the bicycle group and answer
                        // follow the new choice at once in every loaded form.
                        RegistrationForm.Version.values().forEach { version ->
                            getForm(version)?.let { applyDefaults(it) }
                        }
                    }
                ) +
                        tagBlocksWithGroup(
                            "has_bicycle",
                            listOf(
                                HeaderDecor(text = R.string.profile_has_bicycle, isRequired = true),
                                BicycleField()
                            )
                        ) +
                        listOf(
                            HeaderDecor(text = R.string.registration_preferred_employment_type, isRequired = true),
                            PreferredEmploymentField(
                                availableTypes = listOf(
                                    PreferredEmploymentType.FULL_TIME,
                                    PreferredEmploymentType.FLEXIBLE_HOURS,
                                    PreferredEmploymentType.EXPRESS_DELIVERY
                                )
                            )
                        ) +
                        tagBlocksWithGroup("promo", listOf(HeaderDecor(text = R.string.input_promo_code_registration_header), PromoCodeField()))
            )

            // MY uses the nested DrivingLicenseNumberField, so one input fills both the ID card
            // and the driving licence number parameters, and it adds third-party bank holder
            // requisites.
            Country.MY -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SpacerItem(24),
                    EmailField(isRequired = false),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_passport),
                    DrivingLicenseNumberField(),
                    IdCardFrontPhotoField(),
                    HeaderDecor(text = R.string.bank_account_title),
                    BankDetailsField(isRequired = true, isBankAccountHolderNameUsed = false, maxLength = 20),
                    HeaderDecor(text = R.string.registration_bank_details_3rd_header),
                    TextRequisiteField(requisite = ThirdPartyBankRequisites.bankAccountHolderName),
                    TextRequisiteField(requisite = ThirdPartyBankRequisites.bankAccountHolderIdCardNumber),
                    BooleanRequisiteField(requisite = ThirdPartyBankRequisites.thirdPartyAgreed)
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField(),
                    HeaderDecor(text = R.string.driving_license_title),
                    DrivingLicenseFrontPhotoField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // KR sets minAge 19, lets both ID photos come from the gallery and makes bank details
            // optional.
            Country.KR -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SurnameField(),
                    HeaderDecor(text = R.string.profile_email),
                    EmailField(),
                    TextItem(textResId = R.string.registration_email_description),
                    HeaderDecor(text = R.string.birth_date),
                    BirthDateField(minAge = 19),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_passport),
                    IdCardFrontPhotoField(title = R.string.registration_passport_photo_first, isGalleryAllowed = true),
                    IdCardBackPhotoField(title = R.string.registration_passport_photo_second, isGalleryAllowed = true),
                    HeaderDecor(text = R.string.bank_account_title),
                    BankDetailsField(isRequired = false)
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // TR adds a fixed IBAN mask with its allowed characters, criminal record and residence
            // documents, a working type and a "turkish_tax_plate_record" group.
            Country.TR -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SurnameField(),
                    SpacerItem(24),
                    EmailField(),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_passport),
                    IdCardNumberField(inputType = 3, mask = "00000000000"),
                    HeaderDecor(text = R.string.iban_number_title),
                    IbanNumberField(mask = "TR00 0000 0000 0000 0000 0000 00", digits = "TR0123456789 "),
                    HeaderDecor(text = R.string.profile_criminal_record_title),
                    CriminalRecordFileField(),
                    HeaderDecor(text = R.string.profile_residence_document_title),
                    ResidenceDocumentField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField(),
                    HeaderDecor(text = R.string.profile_working_type_section_title, isRequired = true),
                    TurkishWorkingTypeField(),
                    TextItem(R.string.profile_working_type_description)
                ) + tagBlocksWithGroup(
                    "turkish_tax_plate_record",
                    listOf(
                        HeaderDecor(text = R.string.profile_tax_plate_section_title),
                        TrTaxPlateRecordField()
                    )
                ) + listOf(
                    HeaderDecor(text = R.string.driving_license_title),
                    DrivingLicensePhotoField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )

            // BR is the other country whose layout depends on version.
            Country.BR -> {
                when (version) {
                    // V1 puts tax IDs, ID photos, vehicle data, address proof, legal entity and
                    // bank statement photos in one list; the back bank statement photo is
                    // optional.
                    RegistrationForm.Version.V1 -> {
                        RegistrationForm.createFromBlocks(
                                getRegionGroup() + listOf(
                                        HeaderDecor(text = R.string.profile_fio),
                                        NameField(),
                                        SurnameField(),
                                        SpacerItem(24),
                                        EmailField(),
                                        HeaderDecor(text = R.string.profile_face_photo),
                                        FacePhotoField()
                                ),
                                listOf(
                                        HeaderDecor(text = R.string.profile_inn),
                                        TaxIdBrazilField(mask = "000.000.000-00"),
                                        TaxIdLegalBrazilField(mask = "00.000.000/0000-00"),
                                        HeaderDecor(text = R.string.profile_passport),
                                        IdCardFrontPhotoField(isGalleryAllowed = true),
                                        IdCardBackPhotoField(isGalleryAllowed = true),
                                        HeaderDecor(text = R.string.profile_vehicle_data_section_title),
                                        BrRegistrationPlateField(),
                                        VehicleRegistrationPhotoField(),
                                        HeaderDecor(text = R.string.address_confirmation_title),
                                        BrazilAddressConfirmationPhotoField(isGalleryAllowed = true),
                                        HeaderDecor(text = R.string.legal_entity_header),
                                        LegalCertificatePhotoField(title = R.string.company_certificate, hint = 0, isGalleryAllowed = true),
                                        HeaderDecor(text = R.string.bank_account_statement_description),
                                        BankStatementFrontPhotoField(isGalleryAllowed = true),
                                        BankStatementBackPhotoField(isGalleryAllowed = true, isRequired = false)
                                ),
                                listOf(
                                        HeaderDecor(text = R.string.profile_transport, isRequired = true),
                                        TransportTypeField()
                                ) + tagBlocksWithGroup(
                                        "promo",
                                        listOf(
                                                HeaderDecor(text = R.string.input_promo_code_registration_header),
                                                PromoCodeField()
                                        )
                                )
                        )
                    }
                    // V2 spreads the same documents over titled blocks, with the tax IDs last
                    // under the financial statement title.
                    RegistrationForm.Version.V2 -> {
                        RegistrationForm.createFromSpecs(
                            wrapInUntitledGroup(RegionField(null, getRegionById = regionProviderContract::getRegionById)),
                            wrapTitledGroup(
                                R.string.registration_title,
                                listOf(
                                    HeaderDecor(text = R.string.profile_fio),
                                    NameField(),
                                    SurnameField(),
                                    HeaderDecor(text = R.string.profile_email),
                                    EmailField()
                                ) + tagBlocksWithGroup(
                                    "promo",
                                    listOf(
                                        HeaderDecor(R.string.registration_promo_code_title),
                                        PromoCodeField()
                                    )
                                )
                            ),
                            wrapTitledBlock(
                                FacePhotoField(
                                    title = R.string.registration_face_photo_title,
                                    hint = R.string.registration_face_photo_description
                                )
                            ),
                            wrapTitledBlock(BrazilIdCardField()),
                            wrapTitledGroup(
                                R.string.registration_brazil_transport_step_title,
                                listOf(
                                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                                    TransportTypeField(),
                                    HeaderDecor(text = R.string.profile_vehicle_data_section_title),
                                    BrRegistrationPlateField()
                                )
                            ),
                            wrapTitledBlock(VehicleRegistrationPhotoField()),
                            wrapTitledBlock(
                                BrazilAddressConfirmationPhotoField(
                                    title = R.string.registration_brazil_address_confirmation_title,
                                    hint = R.string.registration_brazil_address_confirmation_hint,
                                    isGalleryAllowed = true
                                )
                            ),
                            wrapTitledBlock(
                                LegalCertificatePhotoField(
                                    title = R.string.registration_brazil_self_employed_step_title,
                                    hint = R.string.registration_brazil_self_employed_step_hint,
                                    isGalleryAllowed = true
                                )
                            ),
                            wrapTitledBlock(BankStatementFrontPhotoField(R.string.bank_account_statement_description)),
                            wrapTitledGroup(
                                R.string.registration_brazil_financial_statement_step_title,
                                listOf(
                                    TextItem(textResId = R.string.registration_brazil_financial_statement_step_hint),
                                    HeaderDecor(text = R.string.profile_inn),
                                    TaxIdBrazilField(mask = "000.000.000-00"),
                                    TaxIdLegalBrazilField(mask = "00.000.000/0000-00")
                                )
                            )
                        )
                    }
                }
            }

            // MX asks for a mother's name, CURP, a voter ID photo, an RFC tax code and a CLABE
            // number, with bank details that use neither the account number nor the holder name.
            Country.MX -> RegistrationForm.createFromBlocks(
                getRegionGroup() + listOf(
                    HeaderDecor(text = R.string.profile_fio),
                    NameField(),
                    SurnameField(),
                    MotherNameField(),
                    SpacerItem(24),
                    EmailField(),
                    HeaderDecor(text = R.string.profile_face_photo),
                    FacePhotoField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_identity_document),
                    CurpNumberField(),
                    VoterIdFrontPhotoField(),
                    HeaderDecor(text = R.string.fiscale_data),
                    TaxIdNumberField(hint = R.string.profile_rfc_tax_code_hint),
                    TextItem(textResId = R.string.profile_cif_file_extended_description),
                    HeaderDecor(text = R.string.bank_account_title),
                    BankDetailsField(isRequired = true, isBankAccountNumberUsed = false, isBankAccountHolderNameUsed = false),
                    ClabeNumberField(mask = "000000000000000000"),
                    AccountStatusPhotoField(),
                    LegalEntityField()
                ),
                listOf(
                    HeaderDecor(text = R.string.profile_transport, isRequired = true),
                    TransportTypeField()
                ) + tagBlocksWithGroup(
                    "promo",
                    listOf(
                        HeaderDecor(text = R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
            )
        }

        // Every new form, blank or about to be restored, gets its defaults before it is returned.
        applyDefaults(emptyForm)

        return emptyForm
    }

    /**
     * Builds new instances on each call, so forms never share a RegionField.
     */
    private fun getRegionGroup(): List<FormItem> = listOf(
        HeaderDecor(text = R.string.registration_header_region, isRequired = true),
        RegionField(null, getRegionById = regionProviderContract::getRegionById)
    )

    /**
     * Uses 0 as the title, which is what makes this group untitled.
     */
    private fun wrapInUntitledGroup(block: FormItem): Pair<Int, List<FormItem>> = 0 to listOf(block)

    /**
     * The block is titled by the field's own title resource.
     */
    private fun wrapTitledBlock(block: TitledField): Pair<Int, List<FormItem>> = block.title to listOf(block)

    /**
     * Pairs an explicit title with several blocks shown together.
     */
    private fun wrapTitledGroup(title: Int, blocks: List<FormItem>): Pair<Int, List<FormItem>> = title to blocks

    companion object
}
