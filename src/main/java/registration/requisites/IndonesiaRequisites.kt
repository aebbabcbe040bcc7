package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

/**
 * Indonesia requisites. The id_card_number, id_card_front_photo, driving_license_front_photo,
 * residential_address and bank keys also appear in other requisite objects.
 */
object IndonesiaRequisites {

    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        format = 3
    )

    /**
     * The only photo here with a bottomText resource. Masked photos use margins of 6, while the
     * unmasked address photo uses 0.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        hint = R.string.registration_passport_photo_bill,
        title = 0,
        bottomText = R.string.profile_id_front_photo_confirmation,
        shouldShowSample = false,
        cameraBgImg = R.drawable.ic_camera_indonesia_id_card_mask_background,
        cameraMaskImg = R.drawable.ic_camera_indonesia_id_card_mask_foreground,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val drivingLicenseFrontPhoto = PhotoRequisite(
        key = "driving_license_front_photo",
        hint = R.string.profile_drivers_license_photo_hint,
        title = R.string.profile_drivers_license_photo_sub,
        bottomText = 0,
        shouldShowSample = false,
        cameraBgImg = R.drawable.ic_camera_indonesia_drivers_license_mask_backgound,
        cameraMaskImg = R.drawable.ic_camera_indonesia_drivers_license_mask_foregound,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        format = 270337
    )

    /**
     * shouldShowSample is true here, while the masked photos above set it false.
     */
    val residentialAddressPhoto = PhotoRequisite(
        key = "residential_address_photo",
        hint = R.string.address_confirmation_title,
        title = 0,
        bottomText = 0,
        shouldShowSample = true,
        cameraBgImg = 0,
        cameraMaskImg = 0,
        maskHorizontalMargin = 0,
        maskVerticalMargin = 0,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val bankId = OptionsListRequisite(
        key = "bank_id",
        hint = R.string.bank_name_hint
    )

    /**
     * The sample holds 20 zeros, as in ThirdPartyBankRequisites. PassportRequisites uses 15 under
     * the same key.
     */
    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        format = 3,
        sample = "00000000000000000000"
    )

    /**
     * Format 524465 here. ThirdPartyBankRequisites defines the same key with no format and a
     * different hint.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.account_holder_name_hint,
        format = 524465
    )
}
