package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Driving license photo field.
 */
class DrivingLicensePhotoField(
    title: Int = R.string.profile_drivers_license_photo_hint,
    hint: Int = 0,
    isGalleryAllowed: Boolean = false
) :
    RegistrationSingleImageField(
        registrationParam = RegistrationParam.DRIVING_LICENSE_PHOTO,
        title = title,
        hint = hint,
        photo = Photo.Type.DRIVING_LICENSE_PHOTO,
        isGalleryAllowed = isGalleryAllowed,
        isRequired = true
    )
