/*
 * Assembles RegistrationV2SpacePresenter for a space block. It resolves the V2 registration form,
 * the step at fragment.stepIndex and the block at fragment.blockIndex from
 * RegistrationFormContract.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2SpacePresenterFactory : FragmentParamsModule<RegistrationV2SpaceFragment>() {
    fun createPresenter(
        fragment: RegistrationV2SpaceFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources,
    ): RegistrationV2SpacePresenter {
        // Both getForm calls are force-unwrapped, so a missing V2 form ends in
        // NullPointerException. An out-of-range stepIndex or blockIndex makes the indexed lookups
        // throw.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[fragment.stepIndex]
        val blockForm = registrationStep.blocks[fragment.blockIndex]

        // Only a SpaceDecor block is accepted here; any other block class fails the cast with
        // ClassCastException.
        return RegistrationV2SpacePresenter(
            registrationForm = registrationForm,
            registrationStep = registrationStep,
            decor = blockForm as SpaceDecor,
            strings = strings,
        )
    }
}
