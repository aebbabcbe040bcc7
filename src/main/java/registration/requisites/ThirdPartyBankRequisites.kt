package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

/**
 * Bank fields plus a holder name, a holder id card number and an agreement flag for the bank
 * account.
 */
object ThirdPartyBankRequisites {

    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        hint = R.string.registration_passport_photo_bill,
        title = 0,
        bottomText = 0,
        shouldShowSample = false,
        cameraBgImg = 0,
        cameraMaskImg = 0,
        maskHorizontalMargin = 0,
        maskVerticalMargin = 0,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    /**
     * idCardNumber, drivingLicenseNumber and bankAccountHolderIdCardNumber share one sample. Only
     * the first two set format 3.
     */
    val idCardNumber = TextRequisite(
        key = "id_card_number",
        hint = R.string.profile_passport_number_hint,
        format = 3,
        sample = "000000-00-0000"
    )

    val drivingLicenseFrontPhoto = PhotoRequisite(
        key = "driving_license_front_photo",
        hint = R.string.profile_drivers_license_photo_hint,
        title = R.string.profile_drivers_license_photo_sub,
        bottomText = 0,
        shouldShowSample = false,
        cameraBgImg = 0,
        cameraMaskImg = 0,
        maskHorizontalMargin = 0,
        maskVerticalMargin = 0,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val drivingLicenseNumber = TextRequisite(
        key = "driving_license_number",
        hint = R.string.driving_license_number_hint,
        format = 3,
        sample = "000000-00-0000"
    )

    val bankId = OptionsListRequisite(
        key = "bank_id",
        hint = R.string.bank_name_hint
    )

    val bankAccountNumber = TextRequisite(
        key = "bank_account_number",
        hint = R.string.account_number_hint,
        format = 3,
        sample = "00000000000000000000"
    )

    /**
     * Unlike the same key in Indonesia and PassportRequisites, this sets no format and uses its
     * own hint string.
     */
    val bankAccountHolderName = TextRequisite(
        key = "bank_account_holder_name",
        hint = R.string.requisite_bank_account_holder_name_hint
    )

    val bankAccountHolderIdCardNumber = TextRequisite(
        key = "bank_account_holder_id_card_number",
        hint = R.string.requisite_bank_account_holder_id_card_number_hint,
        sample = "000000-00-0000"
    )

    val thirdPartyAgreed = BooleanRequisite(
        key = "is_third_party_bank_account_agreed",
        hint = R.string.requisite_is_third_party_bank_account_agreed_title
    )
}
