/*
 * Holds one shared instance per requisite for a third-party bank account, built on first access of
 * the object: ID card, driving licence, bank details, holder details and an agreement flag. Both
 * photos disallow the gallery, lock the camera to BACK and have no mask drawables.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object ThirdPartyBankRequisites {

    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        title = R.string.registration_passport_photo_bill,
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
     * The same 12-placeholder mask, grouped 6-2-4, appears on idCardNumber, drivingLicenseNumber
     * and bankAccountHolderIdCardNumber, so a format change must touch all three.
     */
    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3,
        mask = "000000-00-0000"
    )

    /**
     * This shares its title and description strings with Indonesia's licence photo but has no mask
     * drawables.
     */
    val drivingLicenseFrontPhoto = PhotoRequisite(
        key = "driving_license_front_photo",
        title = R.string.profile_drivers_license_photo_hint,
        description = R.string.profile_drivers_license_photo_sub,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = 0,
        previewMaskForeground = 0,
        maskPaddingSidePercent = 0,
        maskPaddingTopPercent = 0,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val drivingLicenseNumber = TextRequisite(
        key = "driving_license_number",
        hint = R.string.driving_license_number_hint,
        inputType = 3,
        mask = "000000-00-0000"
    )

    /**
     * The key bank_id is shared with the Indonesia, Mexico and Passport requisites.
     */
    val bankId = OptionsListRequisite(
        key = "bank_id",
        title = R.string.bank_name_hint
    )

    /**
     * The mask has 20 placeholders, as in IndonesiaRequisites.
     */
    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        inputType = 3,
        mask = "00000000000000000000"
    )

    /**
     * Neither holder field passes inputType, so TextRequisite's default applies to both.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.requisite_bank_account_holder_name_hint
    )

    val bankAccountHolderIdCardNumber = TextRequisite(
        key = "bank_account_holder_id_card_number",
        hint = R.string.requisite_bank_account_holder_id_card_number_hint,
        mask = "000000-00-0000"
    )

    val thirdPartyAgreed = BooleanRequisite(
        key = "is_third_party_bank_account_agreed",
        title = R.string.requisite_is_third_party_bank_account_agreed_title
    )
}
