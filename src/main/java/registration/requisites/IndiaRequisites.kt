/*
 * Holds one shared instance per Indian requisite, built on first access of the object, covering
 * PAN, address proof, driving licence, bank and GST fields. Every photo here disallows the gallery
 * and locks the camera to BACK. The text fields reuse three inputType values. The last two entries
 * are of other kinds: an options list and a PDF file field.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

object IndiaRequisites {

    /**
     * This field has no mask, unlike drivingLicenseNumber and gstinNumber, which share its
     * inputType.
     */
    val panNumber = TextRequisite(
        key = "pan_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 524465
    )

    /**
     * The PAN photo and both address photos share one background drawable and differ only in
     * foreground; all three pad the mask by 6 percent on side and top.
     */
    val panCardPhoto = PhotoRequisite(
        key = "pan_card_photo",
        title = R.string.registration_passport_photo_bill,
        description = R.string.profile_pan_card_photo_sub,
        confirmationHint = R.string.profile_pan_card_photo_confirmation,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_pan_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val residentialAddress = TextRequisite(
        key = "residential_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * Front and back take their title and description from the profile_passport_photo_hint_1 and
     * hint_2 strings respectively.
     */
    val addressConfirmationFrontPhoto = PhotoRequisite(
        key = "address_confirmation_front_photo",
        title = R.string.profile_passport_photo_hint_1,
        description = R.string.profile_passport_photo_hint_1_sub,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    val addressConfirmationBackPhoto = PhotoRequisite(
        key = "address_confirmation_back_photo",
        title = R.string.profile_passport_photo_hint_2,
        description = R.string.profile_passport_photo_hint_2_sub,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    )

    /**
     * The mask has 15 placeholders in space-separated groups of 2, 2, 4 and 7: two A followed by
     * thirteen 0.
     */
    val drivingLicenseNumber = TextRequisite(
        key = "driving_license_number",
        hint = R.string.driving_license_number_hint,
        inputType = 524465,
        mask = "AA 00 0000 0000000"
    )

    /**
     * Both licence photos have no mask drawables and zero padding, unlike the PAN and address
     * photos.
     */
    val drivingLicenseFrontPhoto = PhotoRequisite(
        key = "driving_license_front_photo",
        title = R.string.profile_drivers_license_photo_front_hint,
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

    val drivingLicenseBackPhoto = PhotoRequisite(
        key = "driving_license_back_photo",
        title = R.string.profile_drivers_license_photo_back_hint,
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
     * This is a plain text field without a mask, using the same inputType as panNumber.
     */
    val ifscNumber = TextRequisite(
        key = "ifsc_number",
        hint = R.string.profile_ifsc_hint,
        inputType = 524465
    )

    /**
     * The mask has 18 placeholders, the same count as Mexico's clabeNumber.
     */
    val accountNumber = TextRequisite(
        key = "account_number",
        hint = R.string.profile_account_number_hint,
        inputType = 3,
        mask = "000000000000000000"
    )

    /**
     * The mask has 15 placeholders: 2 zeros, 5 A, 4 zeros, then A, 0, Z and 0.
     */
    val gstinNumber = TextRequisite(
        key = "gstin_number",
        hint = R.string.goods_and_services_tax_gstin_number_title,
        inputType = 524465,
        mask = "00AAAAA0000A0Z0"
    )

    /**
     * Only a key and a title are given, and no options are listed in this object.
     */
    val gstComplianceStatus = OptionsListRequisite(
        key = "gst_compliance_acknowledgement_status",
        title = R.string.goods_and_services_tax_requisite_title
    )

    /**
     * supportedMimeTypes holds the single entry application/pdf, so accepting another format means
     * adding its MIME type to this list.
     */
    val gstCertificatePdf = FileRequisite(
        key = "gst_registration_certificate_pdf",
        title = R.string.goods_and_services_tax_registration_certificate_title,
        description = 0,
        help = R.string.goods_and_services_tax_form_pdf_upload_help,
        supportedMimeTypes = listOf("application/pdf")
    )
}
