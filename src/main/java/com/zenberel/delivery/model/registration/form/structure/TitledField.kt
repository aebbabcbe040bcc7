package com.zenberel.delivery.model.registration.form.structure

import androidx.annotation.LayoutRes

/**
 * RegistrationField with a title, a hint and an explanation layout.
 */
abstract class TitledField(
    val title: Int,
    val hint: Int,
    @LayoutRes val explanationLayout: Int,
    isRequired: Boolean
) : RegistrationField(isRequired) {
    /**
     * Reports whether a value is present, independent of isRequired and validate().
     */
    abstract fun isFilled(): Boolean
}
