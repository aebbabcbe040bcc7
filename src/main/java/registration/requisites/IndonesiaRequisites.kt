/*
 * Holds one shared instance per Indonesian requisite, built on first access of the object: ID
 * card, driving licence and address fields plus bank details. Every photo locks the camera to
 * BACK, and only residentialAddressPhoto allows the gallery.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object IndonesiaRequisites {

    /**
     * There is no mask, so the ID card number relies on inputType alone.
     */
    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3
    )

    /**
     * This is the only photo here with a confirmationHint; its mask uses 6 percent side and top
     * padding, as does the licence photo's.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        title = R.string.registration_passport_photo_bill,
        description = 0,
        confirmationHint = R.string.profile_id_front_photo_confirmation,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_indonesia_id_card_mask_background,
        previewMaskForeground = R.drawable.ic_camera_indonesia_id_card_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val drivingLicenseFrontPhoto = PhotoRequisite(
        key = "driving_license_front_photo",
        title = R.string.profile_drivers_license_photo_hint,
        description = R.string.profile_drivers_license_photo_sub,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_indonesia_drivers_license_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_indonesia_drivers_license_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    /**
     * The key and inputType match residentialAddress in the Brazil, India and Passport requisites.
     */
    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * No mask drawables are given and the padding is zero.
     */
    val residentialAddressPhoto = PhotoRequisite(
        key = "residential_address_photo",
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
     * The key bank_id is also used by the Mexico, Passport and third-party bank requisites.
     */
    val bankId = OptionsListRequisite(
        key = "bank_id",
        title = R.string.bank_name_hint
    )

    /**
     * The mask has 20 placeholders, matching ThirdPartyBankRequisites but not the 15 that
     * PassportRequisites uses under the same key.
     */
    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        inputType = 3,
        mask = "00000000000000000000"
    )

    /**
     * The holder name has no mask and uses the same inputType as passportNumber and panNumber.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.account_holder_name_hint,
        inputType = 524465
    )
}
