/*
 * Backs a form field that holds one bitmap for an image-type registration parameter, together with
 * its photo type, a gallery flag and a display style. Construction throws when the parameter is
 * not an image type. After that, addToRequest and readFromRequest move the bitmap between the
 * field and the request builder.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.graphics.Bitmap
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import ru.mibetec.model.courier.local.models.Photo

/**
 * Single image registration field.
 */
abstract class RegistrationSingleImageField(
    registrationParam: RegistrationParam,
    @StringRes title: Int,
    @StringRes hint: Int,
    @LayoutRes explanationLayout: Int = 0,
    photo: Photo.Type,
    isGalleryAllowed: Boolean,
    displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean,
    value: Bitmap? = null
) : TitledField(title, hint, explanationLayout, isRequired) {
    enum class ImageFieldDisplayStyle {
        SMALL,
        LARGE,
        LARGE_CENTERED,
    }

    val param: RegistrationParam
    val photo: Photo.Type
    val isGalleryAllowed: Boolean
    val displayStyle: ImageFieldDisplayStyle

    init {
        if (registrationParam.paramType != ParamType.IMAGE)
            throw IllegalStateException(registrationParam.paramName + " is not an image parameter")
        param = registrationParam
        this.photo = photo
        this.isGalleryAllowed = isGalleryAllowed
        this.displayStyle = displayStyle
    }

    /**
     * This initializer runs after the init block, so a bad parameter throws before the bitmap is
     * ever stored.
     */
    var value: Bitmap? = value

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(param, value)
    }

    override fun validate(): ValidationError? {
        // Only a missing bitmap on a required field fails, so an optional field always passes.
        return if (isRequired && value == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing or non-Bitmap value becomes null and replaces any bitmap already held.
        value = requestBuilder.getParam(param) as? Bitmap
    }

    override fun isFilled(): Boolean {
        // Unlike validate, this check does not look at isRequired.
        return value != null
    }
}
