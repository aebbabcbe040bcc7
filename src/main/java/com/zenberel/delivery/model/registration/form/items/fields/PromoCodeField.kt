/*
 * An optional promo-code field whose validity comes from a check made elsewhere and recorded in
 * validationState. It copies its code to and from the request builder under PROMO_CODE.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

class PromoCodeField(
    var promoCode: String? = null,
    var validationState: ValidationState = ValidationState.UNSTARTED,
    var validationError: String? = null
) : RegistrationField(isRequired = false) {

    /**
     * Only INVALID fails validation. UNSTARTED, IN_PROGRESS and VALID all return null, so an
     * unfinished check does not block this field.
     */
    override fun validate(): ValidationError? =
        when (validationState) {
            ValidationState.INVALID -> ValidationError.INVALID_PROMO_CODE
            else -> null
        }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing or non-string value sets promoCode to null.
        requestBuilder.getParam(RegistrationParam.PROMO_CODE).let { promoCode = it as? String }
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // A null code is skipped by addParam, so nothing is stored for it.
        requestBuilder.addParam(RegistrationParam.PROMO_CODE, promoCode)
    }

    companion object {}

    enum class ValidationState {
        // валидация ещё не началась
        UNSTARTED,
        // происходит валидация
        IN_PROGRESS,
        // проверка была и успешная
        VALID,
        // проверка была и неуспешная. validationError содержит причину
        INVALID
    }
}
