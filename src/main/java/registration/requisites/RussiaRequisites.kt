/*
 * Field definitions for Russian courier requisites. Text fields carry a key, a hint, an input type
 * and sometimes a mask; there is one date field and one options list, and photo fields carry
 * camera settings. All properties are created once, when the object is first used, and every
 * reader shares them. driversLicensePhoto instead builds a new requisite on every call. Several
 * pairs, such as inn and innNumber or bankBik and bankId, are identical except for their key
 * string.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object RussiaRequisites {

    /**
     * Same hint and inputType as PhilippinesRequisites.middleName, under a different key.
     */
    val patronymic = TextRequisite(
        key = "patronymic",
        hint = R.string.profile_second_name_hint,
        inputType = 8289
    )

    /**
     * passportSeries shows the same hint as passportNumber; only the masks set them apart, with
     * four characters here against six there.
     */
    val passportSeries = TextRequisite(
        key = "passport_series",
        hint = R.string.profile_passport_number_hint,
        inputType = 3,
        mask = "0000"
    )

    /**
     * passportIssuer and passportIssuedBy share hint and inputType and differ only in key.
     */
    val passportIssuer = TextRequisite(
        key = "passport_issuer",
        hint = R.string.passport_issuer_hint,
        inputType = 270337
    )

    /**
     * This is the only DateRequisite in the object, and isFutureAllowed is set to false.
     */
    val passportIssueDate = DateRequisite(
        key = "passport_issue_date",
        hint = R.string.passport_issue_date_hint,
        isFutureAllowed = false
    )

    /**
     * The mask groups six characters as three, a hyphen, then three.
     */
    val passportDivisionCode = TextRequisite(
        key = "passport_division_code",
        hint = R.string.passport_division_code_hint,
        inputType = 3,
        mask = "000-000"
    )

    /**
     * passportMainPhoto and passportPhoto share this title and every setting; their keys are
     * passport_main_photo and passport_first_page.
     */
    val passportMainPhoto = PhotoRequisite(
        key = "passport_main_photo",
        title = R.string.profile_passport_photo_hint_1,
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

    /**
     * passportRegistrationPhoto and passportRegistrationPage are identical apart from their keys.
     */
    val passportRegistrationPhoto = PhotoRequisite(
        key = "passport_registration_photo",
        title = R.string.profile_passport_photo_hint_2,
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

    val passportRegistrationPage = PhotoRequisite(
        key = "passport_registration_page",
        title = R.string.profile_passport_photo_hint_2,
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

    /**
     * The front and back passport photos use the first- and second-page titles, as
     * TurkeyRequisites' identity card front and back photos also do.
     */
    val passportFrontPhoto = PhotoRequisite(
        key = "passport_front_photo",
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

    val passportBackPhoto = PhotoRequisite(
        key = "passport_back_photo",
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

    /**
     * registrationAddress, residenceAddress and residentialAddress share one hint and inputType,
     * so only the three keys differ.
     */
    val registrationAddress = TextRequisite(
        key = "registration_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    val residenceAddress = TextRequisite(
        key = "residence_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * inn and innNumber are identical apart from the key; both masks are twelve characters long.
     */
    val inn = TextRequisite(
        key = "inn",
        hint = R.string.profile_inn_hint,
        inputType = 3,
        mask = "000000000000"
    )

    val innNumber = TextRequisite(
        key = "inn_number",
        hint = R.string.profile_inn_hint,
        inputType = 3,
        mask = "000000000000"
    )

    val innPhoto = PhotoRequisite(
        key = "inn_photo",
        title = R.string.profile_inn,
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

    /**
     * snils and snilsNumber differ only in key; the mask holds eleven characters grouped 3-3-3-2.
     */
    val snils = TextRequisite(
        key = "snils",
        hint = R.string.profile_snils,
        inputType = 3,
        mask = "000-000-000 00"
    )

    val snilsNumber = TextRequisite(
        key = "snils_number",
        hint = R.string.profile_snils,
        inputType = 3,
        mask = "000-000-000 00"
    )

    val snilsPhoto = PhotoRequisite(
        key = "snils_photo",
        title = R.string.profile_snils,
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

    /**
     * bankAccount, bankAccountNumber and bankCorrespondentAccount all use a twenty-character mask;
     * the first two also share a hint.
     */
    val bankAccount = TextRequisite(
        key = "bank_account",
        hint = R.string.account_number_hint,
        inputType = 3,
        mask = "00000000000000000000"
    )

    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        inputType = 3,
        mask = "00000000000000000000"
    )

    /**
     * bankBik and bankId share a hint and a nine-character mask, and differ only in key.
     */
    val bankBik = TextRequisite(
        key = "bank_bik",
        hint = R.string.bank_bik_hint,
        inputType = 3,
        mask = "000000000"
    )

    /**
     * vkontakteId uses inputType 524465 and no mask, as bankName does.
     */
    val vkontakteId = TextRequisite(
        key = "vkontakte_id",
        hint = R.string.profile_vkontakte_title,
        inputType = 524465
    )

    /**
     * The key is passport_first_page, not passport_photo, so code that looks this field up by key
     * needs that exact string.
     */
    val passportPhoto = PhotoRequisite(
        key = "passport_first_page",
        title = R.string.profile_passport_photo_hint_1,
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

    /**
     * The six-character mask here is what sets passportNumber apart from passportSeries, which has
     * four.
     */
    val passportNumber = TextRequisite(
        key = "passport_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3,
        mask = "000000"
    )

    val passportIssuedBy = TextRequisite(
        key = "passport_issued_by",
        hint = R.string.passport_issuer_hint,
        inputType = 270337
    )

    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * addressProofPhoto is the only photo requisite in this object that passes isGalleryAllowed =
     * true; every other one passes false.
     */
    val addressProofPhoto = PhotoRequisite(
        key = "address_proof_photo",
        title = R.string.profile_address_proof_photo_hint,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = true,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    /**
     * selfiePhoto and selfieWithPassport are the only requisites here that prefer the SELFIE
     * camera.
     */
    val selfiePhoto = PhotoRequisite(
        key = "selfie_photo",
        title = R.string.profile_face_photo_hint,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.SELFIE,
        isCameraLockedToPreferred = true
    )

    val selfieWithPassport = PhotoRequisite(
        key = "selfie_with_passport",
        title = R.string.profile_selfie_with_passport_hint,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.SELFIE,
        isCameraLockedToPreferred = true
    )

    /**
     * The key crv_photo differs from the property name.
     */
    val vehicleRegistrationPhoto = PhotoRequisite(
        key = "crv_photo",
        title = R.string.profile_vehicle_registration_photo_hint,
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

    /**
     * Unlike inn or bankBik, patentNumber uses inputType 3 without a mask.
     */
    val patentNumber = TextRequisite(
        key = "patent_number",
        hint = R.string.profile_patent_number_hint,
        inputType = 3
    )

    /**
     * Only a key and a title are passed; any other OptionsListRequisite parameters take their
     * defaults.
     */
    val employmentStatus = OptionsListRequisite(
        key = "employment_status",
        title = R.string.profile_settings_self_employment
    )

    val bankId = TextRequisite(
        key = "bank_id",
        hint = R.string.bank_bik_hint,
        inputType = 3,
        mask = "000000000"
    )

    /**
     * bankName uses inputType 524465 and no mask.
     */
    val bankName = TextRequisite(
        key = "bank_name",
        hint = R.string.bank_name_hint,
        inputType = 524465
    )

    val bankCorrespondentAccount = TextRequisite(
        key = "bank_correspondent_account",
        hint = R.string.bank_correspondent_account_hint,
        inputType = 3,
        mask = "00000000000000000000"
    )

    /**
     * The mask holds sixteen characters in four groups of four, separated by spaces.
     */
    val bankCardNumber = TextRequisite(
        key = "bank_card_number",
        hint = R.string.profile_credit_card,
        inputType = 3,
        mask = "0000 0000 0000 0000"
    )

    /**
     * A new object on every call; callers keep the one they take.
     */
    fun driversLicensePhoto() = PhotoRequisite(
        key = "driving_license",
        title = R.string.profile_drivers_license_photo_hint,
        description = R.string.profile_drivers_license_photo_sub,
        confirmationHint = R.string.profile_drivers_license_photo_confirmation,
        isGalleryAllowed = false,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )
}
