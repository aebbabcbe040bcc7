/*
 * Holds one shared instance per passport-based requisite, built on first access of the object:
 * passport number, address, two ID photo pages and bank details. Both photos allow the gallery,
 * lock the camera to BACK and have no mask drawables.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object PassportRequisites {

    val passportNumber = TextRequisite(
        key = "passport_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 524465
    )

    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * The front and back titles come from registration_passport_photo_first and
     * registration_passport_photo_second.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        title = R.string.registration_passport_photo_first,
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

    val idCardBackPhoto = PhotoRequisite(
        key = "id_card_back_photo",
        title = R.string.registration_passport_photo_second,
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
     * The key bank_id is shared with other requisite objects, and each of them holds a separate
     * instance.
     */
    val bankId = OptionsListRequisite(
        key = "bank_id",
        title = R.string.bank_name_hint
    )

    /**
     * The mask has 15 placeholders, while the same key carries a 20-placeholder mask in the
     * Indonesia and third-party bank requisites.
     */
    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        inputType = 3,
        mask = "000000000000000"
    )

    /**
     * This uses the same inputType as passportNumber and has no mask.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.account_holder_name_hint,
        inputType = 524465
    )
}
