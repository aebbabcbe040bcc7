/*
 * Defines a required single-image field for the front of the ID card, tied to the
 * ID_CARD_FRONT_PHOTO param and photo type. Its title, hint and gallery access can be overridden;
 * gallery access is off by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

class IdCardFrontPhotoField @JvmOverloads constructor(
        title: Int = R.string.registration_passport_photo_bill,
        hint: Int = 0,
        isGalleryAllowed: Boolean = false
): RegistrationSingleImageField(
        RegistrationParam.ID_CARD_FRONT_PHOTO,
        title,
        hint,
        photo = Photo.Type.ID_CARD_FRONT_PHOTO,
        isGalleryAllowed = isGalleryAllowed,
        isRequired = true
)
