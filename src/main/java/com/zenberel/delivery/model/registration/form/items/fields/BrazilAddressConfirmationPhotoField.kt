/*
 * Defines a required single-image field for the address-confirmation photo, with an explanation
 * layout shown alongside it. The layout, photo type and gallery flag are passed by position, so
 * they must stay in the parent constructor's order.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

class BrazilAddressConfirmationPhotoField @JvmOverloads constructor(
    title: Int = R.string.address_confirmation_title,
    hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.ADDRESS_CONFIRMATION_PHOTO,
    title,
    hint,
    R.layout.registration_v2_brazil_address_confirmation_explanation,
    Photo.Type.ADDRESS_CONFIRMATION_PHOTO,
    isGalleryAllowed,
    isRequired = true
)
