/*
 * Configures one text block from its TextRegistrationField and keeps that field's value in step
 * with the user's typing. Setup runs once in onFirstViewAttach. After that, the view calls
 * onTextChanged and onFieldFocused.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2TextFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val registrationField: TextRegistrationField,
    private val strings: StringResources,
) : BaseMoxyPresenter<RegistrationV2TextFieldView>() {
    /**
     * Cleared on the first focus whether or not a focus message exists, so messageOnFocus is shown
     * at most once per presenter instance.
     */
    private var shouldShowAlert: Boolean = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!registrationField.mask.isNullOrBlank()) viewState.setMask(registrationField.mask)
        viewState.setHint(strings.getString(registrationField.hint))
        viewState.setText(registrationField.value ?: "")
        // setInputType is sent before setAllowedDigits because assigning the digits key listener
        // also replaces the input type. Sending it afterwards would override the digits
        // restriction's input type.
        viewState.setInputType(registrationField.inputType)
        viewState.setTag(registrationField.registrationParam.paramName)
        if (!registrationField.digits.isNullOrBlank()) viewState.setAllowedDigits(registrationField.digits)
        if (registrationField.isRequired) viewState.showRequiredMark()
    }

    fun onFieldFocused() {
        if (shouldShowAlert) {
            shouldShowAlert = false
            registrationField.messageOnFocus?.let { viewState.showAlert(it) }
        }
    }

    fun onTextChanged(text: String) {
        // The factory takes this field object straight from registrationStep.blocks, so the write
        // is also visible through the form.
        registrationField.value = text
    }
}
