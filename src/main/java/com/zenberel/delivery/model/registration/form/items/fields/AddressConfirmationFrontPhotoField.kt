/*
 * Defines a required single-image registration field that stores its photo under the
 * address-confirmation front param and photo type; callers can override the title, hint and
 * gallery access, and @JvmOverloads lets Java call it with any prefix of these.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

class AddressConfirmationFrontPhotoField @JvmOverloads constructor(
    title: Int = R.string.profile_passport_photo_hint_1,
    hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    title,
    hint,
    photo = Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
