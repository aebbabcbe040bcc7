/*
 * Holds the camera-screen settings for each kind of photo the app takes: hint string resources,
 * mask drawables with their padding percentages, a preferred camera, whether that camera is locked
 * and whether a gallery pick is accepted. Each entry passes only the values that differ from the
 * constructor defaults, which are 0 for every resource and padding, no preferred camera and both
 * flags false. The values are exposed through PhotoTypeContract overrides. resolveForCountry in
 * the companion turns a profile Photo.Type and a Country into an entry. It picks a
 * country-specific mask setup when one exists and otherwise returns DOCUMENT or the plain OTHER.
 * The enum holds no mutable state.
 */
package com.zenberel.delivery.ui.camera

import com.delivery.korea.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.Photo

/**
 * Enum for all photo types
 */
enum class PhotoType(
    override val previewHint: Int = 0,
    override val confirmationHint: Int = 0,
    override val previewMaskBackground: Int = 0,
    override val previewMaskForeground: Int = 0,
    override val maskPaddingSidePercent: Int = 0,
    override val maskPaddingTopPercent: Int = 0,
    override val preferredCamera: CameraType? = null,
    override val isCameraLockedToPreferred: Boolean = false,
    override val isGalleryAllowed: Boolean = false
) : PhotoTypeContract {

    /**
     * CHECKIN, COD and BACKPAYMENT take every default: 0 for all hints, masks and paddings, no
     * preferred camera, and both flags false. resolveForCountry never returns any of them.
     */
    CHECKIN,
    COD,
    BACKPAYMENT,

    /**
     * Only a preview hint is set here. preferredCamera stays null and no mask drawables are given.
     * resolveForCountry never returns this entry.
     */
    ADD_CONTRACT_POINT(
        previewHint = R.string.contract_add_address_photo_hint
    ),

    /**
     * Has the widest mask padding in the enum, 15 percent on the sides and top, against 6 for the
     * document masks. It prefers the selfie camera without locking it, so
     * isCameraLockedToPreferred stays false. resolveForCountry returns this entry for
     * Photo.Type.FACE in every country.
     */
    FACE(
        maskPaddingSidePercent = 15,
        maskPaddingTopPercent = 15,

        previewMaskBackground = R.drawable.ic_camera_selfie_mask_background,
        previewMaskForeground = R.drawable.ic_camera_selfie_mask_foreground,

        preferredCamera = CameraType.SELFIE,
        confirmationHint = R.string.registration_selfie_camera_confirmation_hint
    ),

    /**
     * Prefers the selfie camera but, unlike FACE, has no mask, no hints and zero padding.
     * resolveForCountry returns it only for Photo.Type.SELFIE in four countries.
     */
    SELFIE(
        preferredCamera = CameraType.SELFIE
    ),

    // India Address Confirmation Front Photo
    INDIA_AADHAAR_FRONT(
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true,
        previewHint = R.string.registration_india_address_confirmation_front_photo_preview_hint,
        confirmationHint = R.string.registration_india_address_confirmation_front_photo_confirmation_hint
    ),

    // India Address Confirmation Back Photo
    INDIA_AADHAAR_BACK(
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_aadhaar_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true,
        previewHint = R.string.registration_india_address_confirmation_back_photo_preview_hint,
        confirmationHint = R.string.registration_india_address_confirmation_back_photo_confirmation_hint
    ),

    // India PAN card photo
    INDIA_PAN_CARD(
        previewMaskBackground = R.drawable.ic_camera_aadhaar_and_pan_mask_background,
        previewMaskForeground = R.drawable.ic_camera_pan_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true,
        confirmationHint = R.string.profile_pan_card_photo_confirmation
    ),

    // Russian passport photo
    RUSSIAN_PASSPORT_PAGE_1(
        previewMaskBackground = R.drawable.ic_camera_russian_passport_mask_background,
        previewMaskForeground = R.drawable.ic_camera_russian_passport_page_1_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true,
        confirmationHint = R.string.passport_photo_take_hint
    ),

    /**
     * Shares page 1's mask background but has its own foreground. Unlike page 1 it sets no
     * confirmation hint, so confirmationHint keeps the default 0.
     */
    RUSSIAN_PASSPORT_PAGE_2(
        previewMaskBackground = R.drawable.ic_camera_russian_passport_mask_background,
        previewMaskForeground = R.drawable.ic_camera_russian_passport_page_2_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),

    // Mexico Voter Identification Card
    MEXICO_VOTER_ID_CARD_FRONT(
        previewMaskBackground = R.drawable.ic_camera_mexico_voter_id_mask_background,
        previewMaskForeground = R.drawable.ic_camera_mexico_voter_id_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        preferredCamera = CameraType.BACK,
        isCameraLockedToPreferred = true
    ),

    // Brazil ID Card front photo
    BRAZIL_ID_CARD_FRONT(
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_front_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isGalleryAllowed = true,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Brazil ID Card back photo
    BRAZIL_ID_CARD_BACK(
        previewMaskBackground = R.drawable.ic_camera_brazil_id_card_back_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_id_card_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isGalleryAllowed = true,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Brazil legal certificate
    BRAZIL_LEGAL_CERTIFICATE(
        previewMaskBackground = R.drawable.ic_camera_brazil_legal_ceriticate_mask_background,
        previewMaskForeground = R.drawable.ic_camera_brazil_legal_ceriticate_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isGalleryAllowed = true,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK,
        confirmationHint = R.string.profile_cnpj_photo_confirmation
    ),

    // Philippines NBI Clearance
    PHILIPPINES_NBI_CLEARANCE(
        previewMaskBackground = R.drawable.ic_camera_philippines_nbi_clearance_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_philippines_nbi_clearance_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Philippines Vehicle Registration
    PHILIPPINES_VEHICLE_ORCR(
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Philippines Driver's License Front
    PHILIPPINES_DRIVERS_LICENSE(
        previewMaskBackground = R.drawable.ic_camera_philippines_drivers_license_mask_background,
        previewMaskForeground = R.drawable.ic_camera_philippines_drivers_license_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK,
        confirmationHint = R.string.profile_drivers_license_photo_confirmation
    ),

    // Indonesia ID Card
    INDONESIA_ID_CARD(
        previewMaskBackground = R.drawable.ic_camera_indonesia_id_card_mask_background,
        previewMaskForeground = R.drawable.ic_camera_indonesia_id_card_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK,
        confirmationHint = R.string.profile_id_front_photo_confirmation
    ),

    // Indonesia Driver's License
    INDONESIA_DRIVERS_LICENSE(
        previewMaskBackground = R.drawable.ic_camera_indonesia_drivers_license_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_indonesia_drivers_license_mask_foregound,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Turkey Driver's License Front
    TURKEY_DRIVERS_LICENSE(
        previewMaskBackground = R.drawable.ic_camera_turkey_drivers_license_mask_backgound,
        previewMaskForeground = R.drawable.ic_camera_turkey_drivers_license_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Vietnam
    VIETNAM_ID_CARD_FRONT(
        previewMaskBackground = R.drawable.ic_camera_vietnam_id_card_front_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_id_card_front_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK,
        confirmationHint = R.string.profile_id_front_photo_confirmation
    ),

    /**
     * Same layout as the front entry, with back-side drawables and its own back-side confirmation
     * hint. INDONESIA_ID_CARD has no such back counterpart.
     */
    VIETNAM_ID_CARD_BACK(
        previewMaskBackground = R.drawable.ic_camera_vietnam_id_card_back_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_id_card_back_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK,
        confirmationHint = R.string.profile_id_back_photo_confirmation
    ),

    /**
     * Carries masks and locks to the back camera but sets neither hint, so both stay 0.
     */
    VIETNAM_LEGAL_CONFIRMATION(
        previewMaskBackground = R.drawable.ic_camera_vietnam_legal_confirmation_mask_background,
        previewMaskForeground = R.drawable.ic_camera_vietnam_legal_confirmation_mask_foreground,
        maskPaddingSidePercent = 6,
        maskPaddingTopPercent = 6,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    // Generic document
    DOCUMENT(
        isGalleryAllowed = true,
        isCameraLockedToPreferred = true,
        preferredCamera = CameraType.BACK
    ),

    /**
     * Takes all defaults, like CHECKIN. resolveForCountry returns it for fourteen photo types in
     * any country, and for each country-dependent type when the country has no dedicated entry. A
     * result of OTHER therefore carries no mask, no preferred camera and no gallery option.
     */
    OTHER;

    companion object {
        // Picks the camera setup for a profile photo type; country-specific masks fall back to OTHER elsewhere
        fun resolveForCountry(myPhotoType: Photo.Type, country: Country): PhotoType {
            // The when has no else branch, so the compiler requires every Photo.Type entry to be
            // listed. Adding an entry to Photo.Type breaks the build until it gets a branch here.
            // The inner whens over Country do end in else, so new countries silently get OTHER.
            return when (myPhotoType) {
                // FACE is the only type that resolves to a masked entry without looking at the
                // country.
                Photo.Type.FACE -> FACE
                // Example: SELFIE with Country.TR yields SELFIE. With Country.RU it falls to else
                // and yields OTHER, which has no selfie camera preference.
                Photo.Type.SELFIE -> when (country) {
                    Country.IN -> SELFIE
                    Country.BR -> SELFIE
                    Country.TR -> SELFIE
                    Country.MX -> SELFIE
                    else -> OTHER
                }
                // Passport pages have masks only for Country.RU: PASSPORT1 maps to page 1 and
                // PASSPORT2 to page 2. Every other country gets OTHER.
                Photo.Type.PASSPORT1 -> when (country) {
                    Country.RU -> RUSSIAN_PASSPORT_PAGE_1
                    else -> OTHER
                }
                Photo.Type.PASSPORT2 -> when (country) {
                    Country.RU -> RUSSIAN_PASSPORT_PAGE_2
                    else -> OTHER
                }
                // The PAN card and both address confirmation sides below resolve to dedicated
                // entries only when the country is Country.IN.
                Photo.Type.PAN_CARD_PHOTO -> when (country) {
                    Country.IN -> INDIA_PAN_CARD
                    else -> OTHER
                }
                Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO -> when (country) {
                    Country.IN -> INDIA_AADHAAR_FRONT
                    else -> OTHER
                }
                Photo.Type.ADDRESS_CONFIRMATION_BACK_PHOTO -> when (country) {
                    Country.IN -> INDIA_AADHAAR_BACK
                    else -> OTHER
                }
                // Only the front of the voter card has a Mexican entry. VOTER_ID_CARD_BACK_PHOTO
                // further down maps to OTHER in every country, Mexico included.
                Photo.Type.VOTER_ID_CARD_FRONT_PHOTO -> when (country) {
                    Country.MX -> MEXICO_VOTER_ID_CARD_FRONT
                    else -> OTHER
                }
                // Three countries share this photo type with different masks. Example: Country.ID
                // gives INDONESIA_ID_CARD, but ID_CARD_BACK_PHOTO with Country.ID falls to else
                // below and gives OTHER, since only BR and VN have back entries.
                Photo.Type.ID_CARD_FRONT_PHOTO -> when (country) {
                    Country.BR -> BRAZIL_ID_CARD_FRONT
                    Country.ID -> INDONESIA_ID_CARD
                    Country.VN -> VIETNAM_ID_CARD_FRONT
                    else -> OTHER
                }
                Photo.Type.ID_CARD_BACK_PHOTO -> when (country) {
                    Country.BR -> BRAZIL_ID_CARD_BACK
                    Country.VN -> VIETNAM_ID_CARD_BACK
                    else -> OTHER
                }
                // BRAZIL_LEGAL_CERTIFICATE is one of only four entries with isGalleryAllowed true.
                // The others are the two Brazil ID card sides and DOCUMENT.
                Photo.Type.LEGAL_CERTIFICATE_PHOTO -> when (country) {
                    Country.BR -> BRAZIL_LEGAL_CERTIFICATE
                    else -> OTHER
                }
                Photo.Type.NBI_CLEARANCE_PHOTO -> when (country) {
                    Country.PH -> PHILIPPINES_NBI_CLEARANCE
                    else -> OTHER
                }
                // PHILIPPINES_VEHICLE_ORCR locks to the back camera but has no mask or hints, so
                // only its camera setup differs from OTHER.
                Photo.Type.VEHICLE_ORCR_PHOTO -> when (country) {
                    Country.PH -> PHILIPPINES_VEHICLE_ORCR
                    else -> OTHER
                }
                // Only the front of a driving license has per-country entries. DRIVING_LICENSE,
                // DRIVING_LICENSE_BACK_PHOTO and DRIVING_LICENSE_PHOTO map to OTHER in every
                // country.
                Photo.Type.DRIVING_LICENSE_FRONT_PHOTO -> when (country) {
                    Country.TR -> TURKEY_DRIVERS_LICENSE
                    Country.ID -> INDONESIA_DRIVERS_LICENSE
                    Country.PH -> PHILIPPINES_DRIVERS_LICENSE
                    else -> OTHER
                }
                Photo.Type.LEGAL_CONFIRMATION_PHOTO -> when (country) {
                    Country.VN -> VIETNAM_LEGAL_CONFIRMATION
                    else -> OTHER
                }

                // These types skip the country check entirely and always resolve to OTHER.
                Photo.Type.INN -> OTHER
                Photo.Type.OGRN -> OTHER
                Photo.Type.CRIMINAL_RECORD_PHOTO -> OTHER
                Photo.Type.SNILS -> OTHER
                Photo.Type.DRIVING_LICENSE -> OTHER
                Photo.Type.DRIVING_LICENSE_BACK_PHOTO -> OTHER
                Photo.Type.DRIVING_LICENSE_PHOTO -> OTHER
                Photo.Type.CIF_PHOTO -> OTHER
                Photo.Type.ACCOUNT_STATUS_PHOTO -> OTHER
                Photo.Type.BACKPACK_RECEIVED_PHOTO -> OTHER
                Photo.Type.BACKPACK_RETURNED_PHOTO -> OTHER
                Photo.Type.STUDENT_ID -> OTHER
                Photo.Type.VOTER_ID_CARD_BACK_PHOTO -> OTHER
                Photo.Type.RESIDENTIAL_ADDRESS_PHOTO -> OTHER

                // These four types resolve to DOCUMENT whatever the country: back camera locked,
                // gallery allowed, no mask and no hints.
                Photo.Type.VEHICLE_REGISTRATION -> DOCUMENT
                Photo.Type.ADDRESS_CONFIRMATION_PHOTO -> DOCUMENT
                Photo.Type.BANK_ACCOUNT_STATEMENT_BACK_PHOTO -> DOCUMENT
                Photo.Type.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO -> DOCUMENT
            }
        }
    }
}
