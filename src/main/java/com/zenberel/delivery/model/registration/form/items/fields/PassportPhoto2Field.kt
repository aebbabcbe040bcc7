/*
 * Single-image field for the second passport photo, tagged with the PASSPORT2 photo type; its
 * constructor has the same shape as PassportPhoto1Field's but adds an isRequired parameter.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import ru.mibetec.model.courier.local.models.Photo

/**
 * isRequired defaults to false, so this photo is optional unless a caller passes true; the other
 * defaults are SMALL display, no gallery and a hint of 0.
 */
class PassportPhoto2Field @JvmOverloads constructor(
    @StringRes title: Int = R.string.profile_passport_photo_hint_2,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.PASSPORT_PHOTO2,
    title,
    hint,
    photo = Photo.Type.PASSPORT2,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = isRequired
)
