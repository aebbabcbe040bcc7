/*
 * Builds the boolean-field presenter for a fragment. It looks up the V2 registration form, picks
 * the step and the block using the indices stored in the fragment's arguments, and passes that
 * field to the presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2BoolFieldPresenterFactory : FragmentParamsModule<RegistrationV2BoolFieldFragment>() {

    fun createPresenter(
        fragment: RegistrationV2BoolFieldFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2BoolFieldPresenter {
        val version = RegistrationForm.Version.V2
        // The !! throws if the provider has no V2 form.
        val form = registrationFormProvider.getForm(version)!!
        // steps[fragment.stepIndex] throws when the index is past the last step. The fragment must
        // have been created with createArgs arguments, or reading stepIndex throws.
        val step = registrationFormProvider.getForm(version)!!.steps[fragment.stepIndex]
        // The indices come from the fragment arguments; the cast throws if that block is not a
        // BooleanRequisiteField.
        val field = step.blocks[fragment.blockIndex] as BooleanRequisiteField
        return RegistrationV2BoolFieldPresenter(form, step, field, strings)
    }
}
