/*
 * Builds the header presenter for a fragment by locating its decor in the V2 registration form:
 * the fragment's stepIndex picks the step and its blockIndex picks the block within that step.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2HeaderPresenterFactory : FragmentParamsModule<RegistrationV2HeaderFragment>() {

    fun providePresenter(fragment: RegistrationV2HeaderFragment,
                         registrationFormProvider: RegistrationFormContract,
                         strings: StringResources): RegistrationV2HeaderPresenter {
        // The !! throws when no V2 form is available.
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val formV2 = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep = formV2.steps[fragment.stepIndex]
        // Throws ClassCastException if the block at blockIndex is not a HeaderDecor, and an
        // out-of-range index throws before the cast.
        val decor = registrationStep.blocks[fragment.blockIndex] as HeaderDecor
        return RegistrationV2HeaderPresenter(form, registrationStep, decor, strings)
    }
}
