/*
 * Declares the required single-photo field for Brazilian vehicle registration data, with its own
 * explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import registration.requisites.BrazilRequisites
import ru.mibetec.model.courier.local.models.Photo

/**
 * All arguments are fixed. Gallery access follows BrazilRequisites.vehiclePhoto, so the field
 * changes whenever that setting does.
 */
class VehicleRegistrationPhotoField : RegistrationSingleImageField(RegistrationParam.BR_REGISTRATION_PHOTO, R.string.registration_brazil_vehicle_registration_data_title,
        R.string.registration_brazil_vehicle_registration_data_hint, R.layout.registration_v2_brazil_vehicle_registration_explanation,
        Photo.Type.VEHICLE_REGISTRATION, BrazilRequisites.vehiclePhoto.isGalleryAllowed, isRequired = true)
