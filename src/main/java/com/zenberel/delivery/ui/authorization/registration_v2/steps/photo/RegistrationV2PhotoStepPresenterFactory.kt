/*
 * Builds the presenter for a photo step by finding its coordinator among the fragment's ancestors.
 * The step is looked up in the V2 form by the fragment's step index. The parents are then walked
 * from nearest outward, and the first one whose presenter or store implements the coordinator
 * interface is used. If no ancestor qualifies, it throws IllegalStateException.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import di.FragmentParamsModule
import registrationflow.RegistrationStepListener as Coordinator
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RegistrationV2PhotoStepPresenterFactory: FragmentParamsModule<RegistrationV2PhotoStepFragment>() {

    fun createPresenter(
        registrationStepFragment: RegistrationV2PhotoStepFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2PhotoStepPresenter {
        // A missing V2 form throws here through !!, and the step cast throws if that form entry is
        // not a RegistrationFormStep.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val step = form.steps[registrationStepFragment.stepIndex] as RegistrationFormStep
        var parent = registrationStepFragment.parentFragment
        while (parent != null) {
            // For each parent, a Moxy fragment's presenter is checked first, then a dialog flow
            // fragment's createPresenter result, and then a TEA fragment's store.
            val parentPresenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()

            if (parentPresenter is Coordinator) {
                return RegistrationV2PhotoStepPresenter(registrationForm, step, parentPresenter, strings)
            }

            val parentStore = (parent as? BaseTeaFragment<*, *>)?.store

            if (parentStore is Coordinator) {
                return RegistrationV2PhotoStepPresenter(registrationForm, step, parentStore, strings)
            } else {
                parent = parent.parentFragment
            }
        }

        throw IllegalStateException("Fragment ${registrationStepFragment.javaClass.simpleName} has no parent coordinator")
    }
}
