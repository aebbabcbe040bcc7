/*
 * Declares the required single-photo field for the front page of a voter ID card.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Defaults to a description title, no hint and camera-only capture, while required is always true.
 */
class VoterIdFrontPhotoField(
    title: Int = R.string.voter_id_first_page_description,
    hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(RegistrationParam.VOTER_ID_CARD_FRONT_PHOTO, title, hint,
    photo = Photo.Type.VOTER_ID_CARD_FRONT_PHOTO, isGalleryAllowed = isGalleryAllowed, isRequired = true)
