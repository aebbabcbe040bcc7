/*
 * Builds the employment-type presenter from the V2 registration form. It fetches the form, picks
 * the step at the fragment's stepIndex, and casts the block at blockIndex to
 * PreferredEmploymentField. The presenter then receives the form, step, block and strings, so it
 * works on the same block objects the form holds.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2EmploymentTypePresenterFactory : FragmentParamsModule<RegistrationV2EmploymentTypeFragment>() {

    fun createPresenter(
        fragment: RegistrationV2EmploymentTypeFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2EmploymentTypePresenter {
        // Both getForm calls assert a non-null result, so a missing V2 form throws here.
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationFormStep: RegistrationFormStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[
            fragment.stepIndex
        ]
        // stepIndex and blockIndex must point into the V2 form, and this block must be a
        // PreferredEmploymentField, or the cast throws.
        val preferredEmploymentTypeBlock = registrationFormStep.blocks[
            fragment.blockIndex
        ] as PreferredEmploymentField
        return RegistrationV2EmploymentTypePresenter(
            form,
            registrationFormStep,
            preferredEmploymentTypeBlock,
            strings
        )
    }
}
