package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

/**
 * Brazil requisites. Keys such as id_card_front_photo, id_card_back_photo and residential_address
 * also appear in other requisite objects, and editing a definition here leaves those untouched.
 */
object BrazilRequisites {

    /**
     * cpf_number and cnpj_number share format 3 and differ only in key, hint and sample.
     */
    val cpfNumber = TextRequisite(
        key = "cpf_number",
        hint = R.string.profile_inn_hint,
        format = 3,
        sample = "000.000.000-00"
    )

    val cnpjNumber = TextRequisite(
        key = "cnpj_number",
        hint = R.string.profile_cnpj_hint,
        format = 3,
        sample = "00.000.000/0000-00"
    )

    /**
     * 0 is never a valid Android resource id, so title and bottomText here carry no resource. The
     * margins of 6 go with the mask drawables; photos without masks use 0.
     */
    val idCardFrontPhoto = PhotoRequisite(
        key = "id_card_front_photo",
        hint = R.string.registration_passport_photo_bill,
        title = 0,
        bottomText = 0,
        shouldShowSample = true,
        cameraBgImg = R.drawable.ic_camera_brazil_id_card_front_mask_background,
        cameraMaskImg = R.drawable.ic_camera_brazil_id_card_front_mask_foreground,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val idCardBackPhoto = PhotoRequisite(
        key = "id_card_back_photo",
        hint = R.string.id_card_back_photo_registration_decription,
        title = 0,
        bottomText = 0,
        shouldShowSample = true,
        cameraBgImg = R.drawable.ic_camera_brazil_id_card_back_mask_background,
        cameraMaskImg = R.drawable.ic_camera_brazil_id_card_back_mask_foreground,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    /**
     * Same key and format as residentialAddress in IndiaRequisites, IndonesiaRequisites and
     * PassportRequisites.
     */
    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        format = 270337
    )

    /**
     * No camera overlay: both images and both margins are 0, unlike the id card photos, which use
     * 6.
     */
    val addressConfirmationPhoto = PhotoRequisite(
        key = "address_confirmation_photo",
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

    val legalCertificatePhoto = PhotoRequisite(
        key = "legal_certificate_photo",
        hint = R.string.company_certificate,
        title = 0,
        bottomText = R.string.profile_cnpj_photo_confirmation,
        shouldShowSample = true,
        cameraBgImg = R.drawable.ic_camera_brazil_legal_ceriticate_mask_background,
        cameraMaskImg = R.drawable.ic_camera_brazil_legal_ceriticate_mask_foreground,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    /**
     * The key has no front suffix, unlike bank_account_statement_back_photo below.
     */
    val bankStatementFrontPhoto = PhotoRequisite(
        key = "bank_account_statement_photo",
        hint = R.string.bank_account_statement_front_hint,
        title = R.string.bank_account_statement_front_sub,
        bottomText = 0,
        shouldShowSample = true,
        cameraBgImg = 0,
        cameraMaskImg = 0,
        maskHorizontalMargin = 0,
        maskVerticalMargin = 0,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val bankStatementBackPhoto = PhotoRequisite(
        key = "bank_account_statement_back_photo",
        hint = R.string.bank_account_statement_back_hint,
        title = R.string.bank_account_statement_back_sub,
        bottomText = 0,
        shouldShowSample = true,
        cameraBgImg = 0,
        cameraMaskImg = 0,
        maskHorizontalMargin = 0,
        maskVerticalMargin = 0,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    /**
     * The key comes from RegistrationParam, so changing that entry's paramName changes this
     * field's key.
     */
    val vehiclePlate = TextRequisite(
        key = RegistrationParam.BR_REGISTRATION_PLATE.paramName,
        hint = R.string.profile_vehicle_data_plate_hint,
        sample = "AAA0!00"
    )

    /**
     * Camera images, margins and the other omitted arguments fall back to PhotoRequisite's
     * defaults.
     */
    val vehiclePhoto = PhotoRequisite(
        key = RegistrationParam.BR_REGISTRATION_PHOTO.paramName,
        hint = R.string.profile_vehicle_data_photo_hint,
        title = 0,
        bottomText = 0,
        shouldShowSample = true,
        cameraType = CameraType.BACK,
        showSamples = true
    )
}
