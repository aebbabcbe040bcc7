/*
 * Required single-image field for the first passport photo, tagged with the PASSPORT1 photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import ru.mibetec.model.courier.local.models.Photo

/**
 * Defaults are SMALL display, no gallery and a hint of 0; unlike PassportPhoto2Field, isRequired
 * is fixed to true and cannot be changed by callers.
 */
class PassportPhoto1Field @JvmOverloads constructor(
    @StringRes title: Int = R.string.profile_passport_photo_hint_1,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    RegistrationParam.PASSPORT_PHOTO1,
    title,
    hint,
    photo = Photo.Type.PASSPORT1,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    isRequired = true
)
