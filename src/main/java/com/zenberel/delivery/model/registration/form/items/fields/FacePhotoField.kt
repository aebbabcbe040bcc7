/*
 * A required single-image field for the face photo. It is sent under the FACE_PHOTO param with the
 * FACE photo type and passes an explanation layout to the base field.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Defaults to the SMALL display style with gallery picking off. Callers can change the title,
 * hint, layout, gallery flag and display style, while the param, photo type and required flag stay
 * fixed.
 */
class FacePhotoField(
    @StringRes title: Int = R.string.profile_face_photo_hint,
    @StringRes hint: Int = R.string.profile_face_photo_sub,
    @LayoutRes explanationLayout: Int = R.layout.registration_v2_face_photo_explanation,
    isGalleryAllowed: Boolean = false,
    displayStyle: RegistrationSingleImageField.ImageFieldDisplayStyle = RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    RegistrationParam.FACE_PHOTO,
    title,
    hint = hint,
    photo = Photo.Type.FACE,
    isGalleryAllowed = isGalleryAllowed,
    displayStyle = displayStyle,
    explanationLayout = explanationLayout,
    isRequired = true
)
