/*
 * Declares the required single-photo field stored under NBI_CLEARANCE_PHOTO.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Defaults to a title-only prompt with hint 0 and camera-only capture, unless gallery access is
 * enabled.
 */
class NbiClearancePhotoField(title: Int = R.string.nbi_clearance_photo_hint,
                             hint: Int = 0,
                             isGalleryAllowed: Boolean = false) : RegistrationSingleImageField(RegistrationParam.NBI_CLEARANCE_PHOTO, title, hint,
        photo = Photo.Type.NBI_CLEARANCE_PHOTO, isGalleryAllowed = isGalleryAllowed, isRequired = true)
