/*
 * Required single-image field for the front of the driving license, tagged with the
 * DRIVING_LICENSE_FRONT_PHOTO photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Title and hint have default strings; gallery selection stays off unless a caller passes
 * isGalleryAllowed = true, and the field is always required.
 */
class DrivingLicenseFrontPhotoField @JvmOverloads constructor(
    @StringRes title: Int = R.string.profile_drivers_license_photo_hint,
    @StringRes hint: Int = R.string.profile_drivers_license_photo_sub,
    isGalleryAllowed: Boolean = false,
) : RegistrationSingleImageField(
    RegistrationParam.DRIVING_LICENSE_FRONT_PHOTO,
    title,
    hint,
    isGalleryAllowed = isGalleryAllowed,
    photo = Photo.Type.DRIVING_LICENSE_FRONT_PHOTO,
    isRequired = true,
)
