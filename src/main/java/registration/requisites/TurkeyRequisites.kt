/*
 * Field definitions for Turkish courier requisites: text fields, back-camera photo fields, and
 * file fields that accept only application/pdf and share one help string. The object builds each
 * property once, on first use, and every reader shares it. selfEmployedDocument is the one member
 * that builds a new requisite on every call.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object TurkeyRequisites {

    /**
     * idCardNumber and tcIdNumber share hint and inputType and differ only in key.
     */
    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3
    )

    /**
     * This is the same instance as idCardNumber, not a new one, so both names give key
     * id_card_number. It must stay below idCardNumber, because object properties initialise top to
     * bottom and reading idCardNumber before its initialiser has run would give null.
     */
    val IdentityCardNumber = idCardNumber

    val tcIdNumber = TextRequisite(
        key = "tc_id_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3
    )

    /**
     * tcIdPhoto and identityCardFrontPhoto share title and settings; only their keys differ.
     */
    val tcIdPhoto = PhotoRequisite(
        key = "tc_id_photo",
        title = R.string.registration_passport_photo_first,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val identityCardFrontPhoto = PhotoRequisite(
        key = "identity_card_front_photo",
        title = R.string.registration_passport_photo_first,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val identityCardBackPhoto = PhotoRequisite(
        key = "identity_card_back_photo",
        title = R.string.registration_passport_photo_second,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val residencePermitPhoto = PhotoRequisite(
        key = "residence_permit_photo",
        title = R.string.profile_residence_document_title,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val residenceCertificate = TextRequisite(
        key = "residence_certificate",
        hint = R.string.profile_residence_document_hint,
        inputType = 270337
    )

    /**
     * Same key and hint as RussiaRequisites.residentialAddress, but a separate instance.
     */
    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * addressProof and addressProofFile collect the same proof as text and as a PDF under two
     * keys, both titled address_confirmation_title.
     */
    val addressProof = TextRequisite(
        key = "address_proof",
        hint = R.string.address_confirmation_title,
        inputType = 270337
    )

    /**
     * Each file requisite builds its own one-element list of accepted MIME types.
     */
    val addressProofFile = FileRequisite(
        key = "address_proof_file",
        title = R.string.address_confirmation_title,
        description = R.string.profile_residence_document_hint,
        help = R.string.profile_pdf_file_help,
        supportedMimeTypes = listOf("application/pdf")
    )

    val criminalRecordFile = FileRequisite(
        key = "criminal_record_file",
        title = R.string.profile_criminal_record_title,
        description = R.string.profile_criminal_record_hint,
        help = R.string.profile_pdf_file_help,
        supportedMimeTypes = listOf("application/pdf")
    )

    val taxPlateFile = FileRequisite(
        key = "tax_plate_file",
        title = R.string.profile_tax_plate_title,
        description = R.string.profile_tax_plate_section_title,
        help = R.string.profile_pdf_file_help,
        supportedMimeTypes = listOf("application/pdf")
    )

    /**
     * Being a function, it returns a new FileRequisite on every call, so two calls never give the
     * same instance.
     */
    fun selfEmployedDocument() = FileRequisite(
        key = "self_employed_document",
        title = R.string.profile_settings_self_employment,
        description = R.string.profile_working_type_self_employed,
        help = R.string.profile_pdf_file_help,
        supportedMimeTypes = listOf("application/pdf")
    )

    /**
     * Same key, hint and inputType as PhilippinesRequisites.taxNumber.
     */
    val taxNumber = TextRequisite(
        key = "tax_number",
        hint = R.string.tax_id_number_hint,
        inputType = 3
    )

    val taxOfficeName = TextRequisite(
        key = "tax_office_name",
        hint = R.string.tax_office_name_hint,
        inputType = 524465
    )

    /**
     * bankAccount, iban and ibanNumber share the IBAN hint and inputType 524465, so only their
     * keys differ. RussiaRequisites.bankAccount uses the same key with a digit mask instead.
     */
    val bankAccount = TextRequisite(
        key = "bank_account",
        hint = R.string.iban_number_hint,
        inputType = 524465
    )

    val iban = TextRequisite(
        key = "iban",
        hint = R.string.iban_number_hint,
        inputType = 524465
    )

    val ibanNumber = TextRequisite(
        key = "iban_number",
        hint = R.string.iban_number_hint,
        inputType = 524465
    )

    val ibanHolderName = TextRequisite(
        key = "iban_holder_name",
        hint = R.string.account_holder_name_hint,
        inputType = 524465
    )

    /**
     * All five photo requisites here use the back camera, with the gallery off.
     */
    val vehiclePhoto = PhotoRequisite(
        key = "vehicle_photo",
        title = R.string.profile_vehicle_data_photo_hint,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )
}
