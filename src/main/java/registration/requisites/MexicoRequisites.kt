/*
 * Holds one shared instance per Mexican requisite, built on first access of the object: an extra
 * name, CURP, voter ID, tax ID, a CIF file and bank fields. Both photos lock the camera to BACK
 * and disallow the gallery.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object MexicoRequisites {

    /**
     * This uses the same inputType as name and surname in PersonalRequisites.
     */
    val motherLastName = TextRequisite(
        key = "mother_last_name",
        hint = R.string.profile_mother_name_hint,
        inputType = 8289
    )

    /**
     * It reuses the passport number hint and has no mask.
     */
    val curpNumber = TextRequisite(
        key = "curp_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 524465
    )

    /**
     * This is the only photo here with mask drawables, padded 6 percent on side and top.
     */
    val voterIdFrontPhoto = PhotoRequisite(
        key = "voter_id_card_front_photo",
        title = R.string.voter_id_first_page_description,
        description = 0,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_mexico_voter_id_mask_background,
        previewMaskForeground = R.drawable.ic_camera_mexico_voter_id_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val taxIdNumber = TextRequisite(
        key = "tax_id_number",
        hint = R.string.profile_rfc_tax_code_hint,
        inputType = 524465
    )

    /**
     * It accepts only application/pdf and sets title, description and help resources.
     */
    val cifPdf = FileRequisite(
        key = "cif_pdf",
        title = R.string.profile_cif_file_description,
        description = R.string.profile_cif_file_extended_description,
        help = R.string.profile_cif_file_help,
        supportedMimeTypes = listOf("application/pdf")
    )

    /**
     * No mask drawables are given and the padding is zero.
     */
    val accountStatusPhoto = PhotoRequisite(
        key = "account_status_photo",
        title = R.string.account_status_photo,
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
     * It shares the key bank_id with the Indonesia, Passport and third-party bank requisites.
     */
    val bankId = OptionsListRequisite(
        key = "bank_id",
        title = R.string.bank_name_hint
    )

    /**
     * The mask has 18 placeholders, the same count as India's accountNumber.
     */
    val clabeNumber = TextRequisite(
        key = "clabe_number",
        hint = R.string.clabe_number_hint,
        inputType = 3,
        mask = "000000000000000000"
    )
}
