/*
 * Declares the registration requisites as shared values: identity documents in three forms,
 * address data, legal confirmation, motorbike and vehicle data, tax code and bank details. Text
 * requisites pair a key with a hint and an input type. Photo requisites set a title, whether the
 * gallery may be used, and a camera. Each value is built once, when the object is first touched,
 * and is then reused by every reader.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

/**
 * Because this is an object, each property below is one instance that every reader shares, and it
 * is never rebuilt.
 */
object VietnamRequisites {

    /**
     * The ID card number field uses input type 3, which it shares with cccdNumber, taxCode and
     * bankAccountNumber.
     */
    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3
    )

    /**
     * The front side of the ID card comes from the camera only, locked to the back camera, and the
     * gallery is not offered.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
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
     * Uses the second passport-photo title but otherwise matches idCardFrontPhoto field for field.
     */
    val idCardBackPhoto = PhotoRequisite(
        key = "id_card_back_photo",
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
     * Has the same hint and input type as idCardNumber, so only the key tells the two apart.
     */
    val cccdNumber = TextRequisite(
        key = "cccd_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3
    )

    /**
     * Mirrors idCardFrontPhoto, including its title string, under the cccd_front_photo key.
     */
    val cccdFrontPhoto = PhotoRequisite(
        key = "cccd_front_photo",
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
     * Mirrors idCardBackPhoto under its own key, again with the second passport-photo title.
     */
    val cccdBackPhoto = PhotoRequisite(
        key = "cccd_back_photo",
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
     * The passport gets only a front photo here; no passport number field and no back-side photo
     * are declared.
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

    /**
     * The address is typed as text and shares its hint and input type 270337 with
     * residenceRegistration.
     */
    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * Differs from residentialAddress only in its key, so both fields show the same address hint.
     */
    val residenceRegistration = TextRequisite(
        key = "residence_registration",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * Its hint is the address confirmation title, the same string that titles the two address
     * proof photos.
     */
    val addressProof = TextRequisite(
        key = "address_proof",
        hint = R.string.address_confirmation_title,
        inputType = 270337
    )

    /**
     * One of only two photo requisites that allow a gallery pick; the camera is still preferred
     * and locked to the back one.
     */
    val addressProofPhoto = PhotoRequisite(
        key = "address_proof_photo",
        title = R.string.address_confirmation_title,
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
     * Same settings as addressProofPhoto, gallery included, differing only in its key.
     */
    val householdRegistrationPhoto = PhotoRequisite(
        key = "household_registration_photo",
        title = R.string.address_confirmation_title,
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
     * A camera-only photo with its own legal confirmation title.
     */
    val legalConfirmationPhoto = PhotoRequisite(
        key = "legal_confirmation_photo",
        title = R.string.profile_legal_confirmation,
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
     * Input type 524465 is shared here with vehiclePlate, registrationPlateFormat, bankName,
     * bankBranch and bankAccountHolderName.
     */
    val motorbikeLicenseNumber = TextRequisite(
        key = "motorbike_license_number",
        hint = R.string.driving_license_number_hint,
        inputType = 524465
    )

    /**
     * The license photo comes from the camera only, on the back camera, and is titled with the
     * driver's license photo hint.
     */
    val motorbikeLicensePhoto = PhotoRequisite(
        key = "motorbike_license_photo",
        title = R.string.profile_drivers_license_photo_hint,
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
     * The vehicle photo is camera only and is titled with the vehicle data photo hint.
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

    /**
     * The plate is entered without a mask; registrationPlateFormat is the same field with a mask
     * added.
     */
    val vehiclePlate = TextRequisite(
        key = "vehicle_plate",
        hint = R.string.profile_vehicle_data_plate_hint,
        inputType = 524465
    )

    /**
     * The only requisite here with a mask; the mask string is passed to TextRequisite exactly as
     * written.
     */
    val registrationPlateFormat = TextRequisite(
        key = "registration_plate_format",
        hint = R.string.profile_vehicle_data_plate_hint,
        inputType = 524465,
        mask = "00A-00000"
    )

    /**
     * The only requisite that uses tax_id_number_hint; its input type is the same as
     * idCardNumber's.
     */
    val taxCode = TextRequisite(
        key = "tax_code",
        hint = R.string.tax_id_number_hint,
        inputType = 3
    )

    /**
     * The bank is picked from a list instead of typed, and its title reuses the hint string that
     * bankName shows.
     */
    val bankId = OptionsListRequisite(
        key = "bank_id",
        title = R.string.bank_name_hint
    )

    /**
     * The bank name is typed and carries the same label string as bankId.
     */
    val bankName = TextRequisite(
        key = "bank_name",
        hint = R.string.bank_name_hint,
        inputType = 524465
    )

    /**
     * The branch is typed as text and has its own hint string.
     */
    val bankBranch = TextRequisite(
        key = "bank_branch",
        hint = R.string.bank_branch_hint,
        inputType = 524465
    )

    /**
     * The account number uses input type 3, the same value idCardNumber has.
     */
    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        inputType = 3
    )

    /**
     * The holder name closes the bank group and uses input type 524465, like bankName and
     * bankBranch.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.account_holder_name_hint,
        inputType = 524465
    )
}
