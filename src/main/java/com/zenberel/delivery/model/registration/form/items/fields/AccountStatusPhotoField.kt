/*
 * A required single-image field for the account status photo, stored under the
 * ACCOUNT_STATUS_PHOTO param and photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Only the title, hint and gallery flag can be changed, with the hint defaulting to 0. The param,
 * photo type and required flag are fixed.
 */
class AccountStatusPhotoField(
    @StringRes title: Int = R.string.account_status_photo,
    @StringRes hint: Int = 0,
    isGalleryAllowed: Boolean = false
) : RegistrationSingleImageField(
    RegistrationParam.ACCOUNT_STATUS_PHOTO,
    title,
    hint = hint,
    photo = Photo.Type.ACCOUNT_STATUS_PHOTO,
    isGalleryAllowed = isGalleryAllowed,
    isRequired = true
)
