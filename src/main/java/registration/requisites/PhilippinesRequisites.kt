/*
 * Field definitions for Philippine courier requisites, held as fixed values. Text fields pair a
 * key with a hint string and an input type, and photo fields pair a key with a title and camera
 * settings. Because this is an object, the instance and all its properties are built once, on
 * first access, and every reader shares the same instances. Apart from key, title and
 * preferredCamera, all photo requisites here pass identical arguments: gallery off, zero for every
 * mask and padding value, and the camera locked.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object PhilippinesRequisites {

    /**
     * middleName and secondSurname use the same inputType value but differ in key and hint.
     */
    val middleName = TextRequisite(
        key = "middle_name",
        hint = R.string.profile_second_name_hint,
        inputType = 8289
    )

    val secondSurname = TextRequisite(
        key = "second_surname",
        hint = R.string.profile_surname_hint,
        inputType = 8289
    )

    /**
     * streetAddress and province share one inputType value, which Russian and Turkish address
     * fields also use.
     */
    val streetAddress = TextRequisite(
        key = "street_address",
        hint = R.string.profile_address_street_hint,
        inputType = 270337
    )

    val province = TextRequisite(
        key = "province",
        hint = R.string.profile_address_province_hint,
        inputType = 270337
    )

    /**
     * postalCode and the tax, SSS and PhilHealth number fields all use inputType 3, and none of
     * them sets a mask.
     */
    val postalCode = TextRequisite(
        key = "postal_code",
        hint = R.string.postal_code_hint,
        inputType = 3
    )

    /**
     * taxNumber and tinNumber show the same hint, so only their key strings tell them apart.
     */
    val taxNumber = TextRequisite(
        key = "tax_number",
        hint = R.string.tax_id_number_hint,
        inputType = 3
    )

    val tinNumber = TextRequisite(
        key = "tin_number",
        hint = R.string.tax_id_number_hint,
        inputType = 3
    )

    /**
     * The photo titles reuse the hint of the matching number field, so tinPhoto, sssPhoto and
     * philhealthPhoto show the same text as tinNumber, sssNumber and philhealthNumber.
     */
    val tinPhoto = PhotoRequisite(
        key = "tin_photo",
        title = R.string.tax_id_number_hint,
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

    val sssNumber = TextRequisite(
        key = "sss_number",
        hint = R.string.sss_number_hint,
        inputType = 3
    )

    val sssPhoto = PhotoRequisite(
        key = "sss_photo",
        title = R.string.sss_number_hint,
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

    val philhealthNumber = TextRequisite(
        key = "philhealth_number",
        hint = R.string.philhealth_number_hint,
        inputType = 3
    )

    val philhealthPhoto = PhotoRequisite(
        key = "philhealth_photo",
        title = R.string.philhealth_number_hint,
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
     * selfiePhoto is the only requisite here that prefers the SELFIE camera.
     * RussiaRequisites.selfiePhoto has the same key and arguments but is a separate instance.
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

    /**
     * idCardPhoto and postalIdPhoto share one title string, so only their keys differ.
     */
    val idCardPhoto = PhotoRequisite(
        key = "id_card_photo",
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

    val voterIdPhoto = PhotoRequisite(
        key = "voter_id_photo",
        title = R.string.voter_id_first_page_description,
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

    val postalIdPhoto = PhotoRequisite(
        key = "postal_id_photo",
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

    /**
     * nbiClearancePhoto and barangayClearancePhoto share the criminal record title; only their
     * keys differ.
     */
    val nbiClearancePhoto = PhotoRequisite(
        key = "nbi_clearance_photo",
        title = R.string.profile_criminal_record_title,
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

    val barangayClearancePhoto = PhotoRequisite(
        key = "barangay_clearance_photo",
        title = R.string.profile_criminal_record_title,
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
     * licenseNumber is the only field here with inputType 524465.
     */
    val licenseNumber = TextRequisite(
        key = "license_number",
        hint = R.string.driving_license_number_hint,
        inputType = 524465
    )

    /**
     * Built inline with zeros, unlike RussiaRequisites.driversLicensePhoto(), which is a function
     * and sets a description and a confirmation hint.
     */
    val licenseFrontPhoto = PhotoRequisite(
        key = "license_front_photo",
        title = R.string.profile_drivers_license_photo_front_hint,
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
     * registrationPhoto and vehiclePhoto share one title string; only their keys differ.
     */
    val registrationPhoto = PhotoRequisite(
        key = "registration_photo",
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

    /**
     * TurkeyRequisites.vehiclePhoto has the same key, title and settings, but it is a separate
     * instance.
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
