/*
 * Holds one shared instance per Brazilian requisite, built on first access of the object. There is
 * no logic here, so behavior depends entirely on the keys, masks, resource ids and camera flags
 * set below. Keys are string literals except for the two vehicle fields, which take paramName from
 * RegistrationParam. Every photo here allows the gallery and locks the camera to BACK.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object BrazilRequisites {

    /**
     * The mask has 11 placeholders grouped 3.3.3-2, with dots and a dash between the groups.
     */
    val cpfNumber = TextRequisite(
        key = "cpf_number",
        hint = R.string.profile_inn_hint,
        inputType = 3,
        mask = "000.000.000-00"
    )

    /**
     * The mask has 14 placeholders grouped 2.3.3/4-2, and the inputType matches cpfNumber.
     */
    val cnpjNumber = TextRequisite(
        key = "cnpj_number",
        hint = R.string.profile_cnpj_hint,
        inputType = 3,
        mask = "00.000.000/0000-00"
    )

    /**
     * Both ID card sides use mask drawables with 6 percent side and top padding, and only the
     * foreground and background resources differ between the two sides.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        title = R.string.registration_passport_photo_bill,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = true,
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_front_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val idCardBackPhoto = PhotoRequisite(
        key = "id_card_back_photo",
        title = R.string.id_card_back_photo_registration_decription,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = true,
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_back_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    /**
     * The key and inputType equal those of residentialAddress in the India, Indonesia and Passport
     * requisites, but each object holds its own instance.
     */
    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * Unlike the ID card photos, no mask drawables are given and the padding is zero.
     */
    val addressConfirmationPhoto = PhotoRequisite(
        key = "address_confirmation_photo",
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
     * This is the only photo in this object with a confirmationHint resource.
     */
    val legalCertificatePhoto = PhotoRequisite(
        key = "legal_certificate_photo",
        title = R.string.company_certificate,
        description = 0,
        confirmationHint = R.string.profile_cnpj_photo_confirmation,
        isGalleryAllowed = true,
        previewMaskBackground = R.drawable.ic_camera_brazil_legal_ceriticate_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_legal_ceriticate_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    /**
     * The key has no front part, unlike bankStatementBackPhoto's key, so code that looks this
     * field up must use the exact string.
     */
    val bankStatementFrontPhoto = PhotoRequisite(
        key = "bank_account_statement_photo",
        title = R.string.bank_account_statement_front_hint,
        description = R.string.bank_account_statement_front_sub,
        confirmationHint = 0,
        isGalleryAllowed = true,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val bankStatementBackPhoto = PhotoRequisite(
        key = "bank_account_statement_back_photo",
        title = R.string.bank_account_statement_back_hint,
        description = R.string.bank_account_statement_back_sub,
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
     * No inputType is passed, so TextRequisite's default applies; the mask spans seven positions
     * mixing A, 0 and !.
     */
    val vehiclePlate = TextRequisite(
        key = RegistrationParam.BR_REGISTRATION_PLATE.paramName,
        hint = R.string.profile_vehicle_data_plate_hint,
        mask = "AAA0!00"
    )

    /**
     * The mask and padding arguments are omitted here, so PhotoRequisite's defaults are used.
     */
    val vehiclePhoto = PhotoRequisite(
        key = RegistrationParam.BR_REGISTRATION_PHOTO.paramName,
        title = R.string.profile_vehicle_data_photo_hint,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = true,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )
}
