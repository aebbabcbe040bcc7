/*
 * Builds the transport type presenter from the V2 registration form. It takes the step at the
 * fragment's stepIndex and, inside that step, the block at its blockIndex as the field to edit.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationV2TransportTypePresenterProvider : FragmentParamsModule<RegistrationV2TransportTypeFragment>() {
    @Suppress("unused")
    fun createPresenter(
            fragment: RegistrationV2TransportTypeFragment,
            registrationFormProvider: RegistrationFormContract,
            vehicleProvider: VehicleRepository,
            strings: StringResources
    ): RegistrationV2TransportTypePresenter {
        // The !! throws when no V2 form is available, and the cast below throws when that block is
        // not a TransportTypeField, so the fragment's indices must point at such a block.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[fragment.stepIndex]
        return RegistrationV2TransportTypePresenter(
                registrationForm = registrationForm,
                registrationStep = registrationStep,
                registrationField = registrationStep
                        .blocks[fragment.blockIndex] as TransportTypeField,
                vehicleProvider = vehicleProvider,
                strings = strings
        )
    }
}
