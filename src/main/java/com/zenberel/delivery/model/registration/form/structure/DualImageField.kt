/*
 * Models a form field that holds two bitmaps, each tied to its own image-type registration
 * parameter and photo type. The constructor rejects any parameter that is not an image type. After
 * that, addToRequest copies both bitmaps into the request builder and readFromRequest copies them
 * back. A required instance validates only when both bitmaps are present.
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
 * Registration field holding two image parameters.
 */
abstract class DualImageField(
    firstRegistrationParam: RegistrationParam,
    secondRegistrationParam: RegistrationParam,
    @StringRes title: Int,
    @StringRes hint: Int,
    @LayoutRes explanationLayout: Int = 0,
    firstPhoto: Photo.Type,
    secondPhoto: Photo.Type,
    isRequired: Boolean,
    isGalleryAllowed: Boolean = false,
    firstValue: Bitmap? = null,
    secondValue: Bitmap? = null
) : TitledField(title, hint, explanationLayout, isRequired) {
    val firstPhoto: Photo.Type
    val secondPhoto: Photo.Type
    private val firstParam: RegistrationParam
    private val secondParam: RegistrationParam

    private val isGalleryAllowed: Boolean

    var firstValue: Bitmap?
    var secondValue: Bitmap?

    init {
        this.firstPhoto = firstPhoto
        this.secondPhoto = secondPhoto
        // Each parameter is checked on its own, so a wrong type in either one throws while the
        // form is being built, before any field is assigned.
        if (firstRegistrationParam.paramType != ParamType.IMAGE)
            throw IllegalStateException(firstRegistrationParam.paramName + " is not an image parameter")

        if (secondRegistrationParam.paramType != ParamType.IMAGE)
            throw IllegalStateException(secondRegistrationParam.paramName + " is not an image parameter")

        firstParam = firstRegistrationParam
        secondParam = secondRegistrationParam

        this.isGalleryAllowed = isGalleryAllowed
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // Both parameters are always passed on, even when a bitmap is still null.
        requestBuilder.addParam(firstParam, firstValue)
        requestBuilder.addParam(secondParam, secondValue)
    }

    override fun validate(): ValidationError? {
        // One photo is not enough for a required field: with firstValue set and secondValue null,
        // this returns REQUIRED_FIELD_EMPTY.
        return if (isRequired && (firstValue == null || secondValue == null)) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // The safe cast turns a missing or non-Bitmap value into null, so a read never throws but
        // may clear a bitmap already held.
        firstValue = requestBuilder.getParam(firstParam) as? Bitmap
        secondValue = requestBuilder.getParam(secondParam) as? Bitmap
    }

    /**
     * This ignores isRequired, so an optional field with only one photo counts as not filled yet
     * still passes validation.
     */
    override fun isFilled(): Boolean {
       return firstValue != null && secondValue != null
    }
}
