/*
 * Required single-image field for the PAN card photo, tagged with the PAN_CARD_PHOTO photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * The arguments are passed by position, so the layout, photo type and gallery flag must stay in
 * the order the superclass declares them; this is the only field shown here that passes a layout
 * resource.
 */
class PanCardPhotoField @JvmOverloads constructor(
    @StringRes title: Int = R.string.registration_pan_card_photo_title,
    @StringRes hint: Int = R.string.registration_pan_card_photo_description,
    isGalleryAllowed: Boolean = false,
) :
    RegistrationSingleImageField(
        RegistrationParam.PAN_CARD_PHOTO,
        title,
        hint,
        R.layout.registration_v2_pan_card_explanation,
        Photo.Type.PAN_CARD_PHOTO,
        isGalleryAllowed,
        isRequired = true
    )
