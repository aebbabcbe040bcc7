/*
 * Declares the required single-photo field for a legal certificate, shown with its own explanation
 * layout.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * The title and hint must be string resource ids, and callers must choose gallery access, since
 * there are no defaults.
 */
class LegalCertificatePhotoField(@StringRes title: Int, @StringRes hint: Int, isGalleryAllowed: Boolean) : RegistrationSingleImageField(
    RegistrationParam.LEGAL_CERTIFICATE_PHOTO,
    title, hint,
    explanationLayout = R.layout.registration_v2_brazil_self_employed_explanation,
    photo = Photo.Type.LEGAL_CERTIFICATE_PHOTO, isGalleryAllowed = isGalleryAllowed, isRequired = true)
