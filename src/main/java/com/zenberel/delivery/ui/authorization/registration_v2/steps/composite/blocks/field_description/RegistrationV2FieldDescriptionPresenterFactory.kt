/*
 * Builds the description presenter by fetching the V2 form, taking the step at the fragment's
 * stepIndex and casting the block at blockIndex to FieldDescriptionDecor.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.decor.FieldDescriptionDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2FieldDescriptionPresenterFactory : FragmentParamsModule<RegistrationV2FieldDescriptionFragment>() {

    fun createPresenter(
        fragment: RegistrationV2FieldDescriptionFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2FieldDescriptionPresenter {
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        // The form is fetched again here; if either getForm call returns null, the non-null
        // assertion throws.
        val registrationFormStep: RegistrationFormStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[
            fragment.stepIndex
        ]
        // An out-of-range index throws, and a block of any other type fails the cast with
        // ClassCastException.
        val textField = registrationFormStep.blocks[
            fragment.blockIndex
        ] as FieldDescriptionDecor
        return RegistrationV2FieldDescriptionPresenter(form, registrationFormStep, textField, strings)
    }
}
