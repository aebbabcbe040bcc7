/*
 * Defines a required two-photo step that pairs the address-confirmation front and back params with
 * their photo types. It also supplies this step's title, description and explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.DualImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * The front param and front photo type come first in their pairs, so swapping either pair would
 * cross the front and back uploads.
 */
class IndiaAddressConfirmationField : DualImageField(
    RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    RegistrationParam.ADDRESS_CONFIRMATION_BACK_PHOTO,
    R.string.registration_india_address_confirmation_photo_title,
    R.string.registration_india_address_confirmation_photo_description,
    R.layout.registration_v2_address_confirmation_explanation,
    Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO,
    Photo.Type.ADDRESS_CONFIRMATION_BACK_PHOTO,
    isRequired = true
)
