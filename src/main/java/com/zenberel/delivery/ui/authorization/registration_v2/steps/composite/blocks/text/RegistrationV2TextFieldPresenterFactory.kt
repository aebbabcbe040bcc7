/*
 * Creates the text block presenter. It fetches the V2 form from RegistrationFormContract, selects
 * the step and block given by the fragment's stepIndex and blockIndex, and passes them with the
 * string resources to RegistrationV2TextFieldPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2TextFieldPresenterFactory : FragmentParamsModule<RegistrationV2TextFieldFragment>() {
    fun createPresenter(
        fragment: RegistrationV2TextFieldFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources,
    ): RegistrationV2TextFieldPresenter {
        // Both lookups of the V2 form are force-unwrapped, so this must run only after that form
        // exists, or a NullPointerException is thrown. stepIndex and blockIndex must also be in
        // range.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[fragment.stepIndex]
        val blockForm = registrationStep.blocks[fragment.blockIndex]

        // The block must be a TextRegistrationField, or the cast throws ClassCastException.
        return RegistrationV2TextFieldPresenter(
            registrationForm = registrationForm,
            registrationStep = registrationStep,
            registrationField = blockForm as TextRegistrationField,
            strings = strings,
        )
    }
}
