package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object MexicoRequisites {

    /**
     * Format 8289, as for name and surname in PersonalRequisites.
     */
    val motherLastName = TextRequisite(
        key = "mother_last_name",
        hint = R.string.profile_mother_name_hint,
        format = 8289
    )

    /**
     * curpNumber and taxIdNumber use format 524465, the value used for passport and PAN numbers
     * elsewhere.
     */
    val curpNumber = TextRequisite(
        key = "curp_number",
        hint = R.string.profile_passport_number_hint,
        format = 524465
    )

    /**
     * The only masked photo here. Its margins of 6 go with the voter id drawables.
     */
    val voterIdFrontPhoto = PhotoRequisite(
        key = "voter_id_card_front_photo",
        hint = R.string.voter_id_first_page_description,
        title = 0,
        bottomText = 0,
        shouldShowSample = false,
        cameraBgImg = R.drawable.ic_camera_mexico_voter_id_mask_background,
        cameraMaskImg = R.drawable.ic_camera_mexico_voter_id_mask_foreground,
        maskHorizontalMargin = 6,
        maskVerticalMargin = 6,
        cameraType = CameraType.BACK,
        showSamples = true
    )

    val taxIdNumber = TextRequisite(
        key = "tax_id_number",
        hint = R.string.profile_rfc_tax_code_hint,
        format = 524465
    )

    /**
     * Unlike gstCertificatePdf, this sets a title resource. allowedFileExt holds a MIME type, and
     * only application/pdf is listed.
     */
    val cifPdf = FileRequisite(
        key = "cif_pdf",
        hint = R.string.profile_cif_file_description,
        title = R.string.profile_cif_file_extended_description,
        bottomText = R.string.profile_cif_file_help,
        allowedFileExt = listOf("application/pdf")
    )

    /**
     * No camera overlay: all image and margin values are 0.
     */
    val accountStatusPhoto = PhotoRequisite(
        key = "account_status_photo",
        hint = R.string.account_status_photo,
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

    val bankId = OptionsListRequisite(
        key = "bank_id",
        hint = R.string.bank_name_hint
    )

    /**
     * Format 3 with an 18-zero sample, the same as accountNumber in IndiaRequisites.
     */
    val clabeNumber = TextRequisite(
        key = "clabe_number",
        hint = R.string.clabe_number_hint,
        format = 3,
        sample = "000000000000000000"
    )
}
