/*
 * Defines a required two-photo step that pairs the ID card front and back params with their
 * matching photo types. It also supplies this step's title, hint and explanation layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.DualImageField
import ru.mibetec.model.courier.local.models.Photo

class BrazilIdCardField : DualImageField(
    RegistrationParam.ID_CARD_FRONT_PHOTO,
    RegistrationParam.ID_CARD_BACK_PHOTO,
    R.string.registration_brazil_id_card_step_title,
    R.string.registration_brazil_id_card_step_hint,
    R.layout.registration_v2_brazil_id_card_explanation,
    Photo.Type.ID_CARD_FRONT_PHOTO,
    Photo.Type.ID_CARD_BACK_PHOTO,
    isRequired = true
)
