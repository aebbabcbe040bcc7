/*
 * Defines a required single-image field for the back of the ID card, tied to the
 * ID_CARD_BACK_PHOTO param and photo type. It has an overridable title and hint and can allow the
 * gallery; gallery access is off by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

class IdCardBackPhotoField @JvmOverloads constructor(
        title: Int = R.string.id_card_back_photo_registration_decription,
        hint: Int = 0,
        isGalleryAllowed: Boolean = false
): RegistrationSingleImageField(
        RegistrationParam.ID_CARD_BACK_PHOTO,
        title,
        hint,
        photo = Photo.Type.ID_CARD_BACK_PHOTO,
        isGalleryAllowed = isGalleryAllowed,
        isRequired = true
)
