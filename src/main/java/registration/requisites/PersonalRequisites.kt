/*
 * Holds one shared instance per general requisite, built on first access of the object, using six
 * requisite kinds: text, photo, date, options list, boolean and info. Only dateOfBirth and
 * issueDatePassport carry date settings, and only the face photo names the SELFIE camera.
 */
package registration.requisites

import com.delivery.korea.R
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.InfoRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.camera.CameraType

import org.joda.time.Period

object PersonalRequisites {

    /**
     * Name and surname share this inputType, as does Mexico's motherLastName.
     */
    val name = TextRequisite(
        key = "user_name",
        hint = R.string.profile_name_hint,
        inputType = 8289
    )

    val surname = TextRequisite(
        key = "user_surname",
        hint = R.string.profile_surname_hint,
        inputType = 8289
    )

    /**
     * This uses the same inputType as RuSberbankCodRussiaEmail at the end of this object.
     */
    val email = TextRequisite(
        key = "email",
        hint = R.string.profile_email_hint,
        inputType = 33
    )

    /**
     * Unlike the other photos that set a camera, this one prefers SELFIE and is not locked to it;
     * its mask padding is 15 percent on side and top, against 6 in the ID card photos.
     */
    val facePhoto = PhotoRequisite(
        key = "face_photo",
        title = R.string.profile_face_photo_hint,
        description = R.string.profile_face_photo_sub,
        confirmationHint = 0,
        isGalleryAllowed = false,
        previewMaskBackground = R.drawable.ic_camera_selfie_mask_background,
        previewMaskForeground = R.drawable.ic_camera_selfie_mask_foreground,
        maskPaddingSidePercent = 15,
        maskPaddingTopPercent = 15,
        preferredCamera = CameraType.SELFIE,
        isCameraLockedToPreferred = false
    )

    /**
     * Period.years(-25) is a negative period, so adding it to a date moves that date 25 years
     * back.
     */
    val dateOfBirth = DateRequisite(
        key = "date_of_birth",
        hint = R.string.profile_passport_birthday_hint,
        initialOffset = Period.years(-25)
    )

    val vehicleType = OptionsListRequisite(
        key = "vehicle_type_id",
        title = R.string.profile_transport
    )

    val hasBicycle = BooleanRequisite(
        key = "has_bicycle",
        title = R.string.profile_has_bicycle
    )

    /**
     * InfoRequisite takes only a key here, as does recommInfo.
     */
    val statusInfo = InfoRequisite(
        key = "status"
    )

    /**
     * This omits the camera and mask arguments, relying on PhotoRequisite defaults, and passes
     * previewHint; backpackReturnedPhoto is built the same way.
     */
    val backpackReceivedPhoto = PhotoRequisite(
        key = "backpack_received_photo",
        title = 0,
        description = 0,
        previewHint = 0,
        confirmationHint = 0,
        isGalleryAllowed = false
    )

    val backpackReturnedPhoto = PhotoRequisite(
        key = "backpack_returned_photo",
        title = 0,
        description = 0,
        previewHint = 0,
        confirmationHint = 0,
        isGalleryAllowed = false
    )

    val recommInfo = InfoRequisite(
        key = "recomm"
    )

    /**
     * The mask has 10 placeholders: a group of 4 and a group of 6 separated by a space.
     */
    val serieAndNumberPassport = TextRequisite(
        key = "passport_serie_and_number",
        hint = R.string.profile_passport_number_hint,
        inputType = 3,
        mask = "0000 000000"
    )

    val issuerPassport = TextRequisite(
        key = "passport_issuer",
        hint = R.string.passport_issuer_hint,
        inputType = 270337
    )

    /**
     * isFutureAllowed is false here, while dateOfBirth sets initialOffset instead.
     */
    val issueDatePassport = DateRequisite(
        key = "passport_issue_date",
        hint = R.string.passport_issue_date_hint,
        isFutureAllowed = false
    )

    val registrationAddress = TextRequisite(
        key = "registration_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    val postalIndexPassport = TextRequisite(
        key = "passport_postal_index",
        hint = R.string.postal_code_hint,
        inputType = 3,
        mask = "000000"
    )

    /**
     * shortAddressField and fullAddressField share their hint and inputType with
     * registrationAddress and differ only in key.
     */
    val shortAddressField = TextRequisite(
        key = "short_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    val fullAddressField = TextRequisite(
        key = "full_address",
        hint = R.string.profile_address_hint,
        inputType = 270337
    )

    /**
     * This is a phone field with no mask, sharing its inputType with postalIndexPassport.
     */
    val RuSberbankCodRussiaMobilePhone = TextRequisite(
        key = "sberbank_cod_mobile_phone",
        hint = R.string.profile_phone_hint,
        inputType = 3
    )

    val RuSberbankCodRussiaEmail = TextRequisite(
        key = "sberbank_cod_email",
        hint = R.string.profile_email_hint,
        inputType = 33
    )
}
