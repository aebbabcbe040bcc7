/*
 * Builds the GST compliance presenter from the V2 registration form. It takes the step at the
 * fragment's stepIndex and the block at its blockIndex, casts the block to
 * GstComplianceAcknowledgementStatusField and passes it by reference, so the presenter's writes
 * land in the form itself.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources

class RegistrationV2GstComplianceFieldPresenterFactory : FragmentParamsModule<RegistrationV2GstComplianceFieldFragment>() {

    fun createPresenter(
        fragment: RegistrationV2GstComplianceFieldFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2GstComplianceFieldPresenter {
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        // getForm is asserted non-null twice; a missing V2 form throws a NullPointerException.
        val registrationFormStep: RegistrationFormStep = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[fragment.stepIndex]
        // A block of another type at blockIndex fails this cast.
        val gstAcknowledgementField = registrationFormStep.blocks[
            fragment.blockIndex
        ] as GstComplianceAcknowledgementStatusField
        return RegistrationV2GstComplianceFieldPresenter(form, registrationFormStep, gstAcknowledgementField, strings)
    }
}
