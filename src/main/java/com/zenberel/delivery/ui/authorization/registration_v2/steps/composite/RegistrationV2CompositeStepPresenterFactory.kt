/*
 * Builds the presenter for a composite step. It looks up the V2 registration form, picks the step
 * at the fragment's stepIndex, and finds a coordinator among the fragment's ancestors. The
 * fragment must already be attached to a parent and carry its stepIndex argument when this runs.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import di.FragmentParamsModule
import registrationflow.RegistrationStepListener as Coordinator

class RegistrationV2CompositeStepPresenterFactory :
    FragmentParamsModule<RegistrationV2CompositeStepFragment>() {

    fun createPresenter(
        registrationStepFragment: RegistrationV2CompositeStepFragment,
        registrationFormProvider: RegistrationFormContract,
        strings: StringResources
    ): RegistrationV2CompositeStepPresenter {
        val form = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val step = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
            .steps[registrationStepFragment.stepIndex] as RegistrationFormStep

        // Walk up the parent fragments until one exposes a coordinator as its presenter or store
        var nextParent: Fragment? = registrationStepFragment.parentFragment
        // The nearest ancestor wins. Each parent is checked first for a Moxy or dialog-flow
        // presenter that is a Coordinator, then for a TEA store that is one, and parents offering
        // neither are skipped.
        while (nextParent != null) {
            val parent: Fragment = nextParent
            // Moxy fragments and dialog-flow fragments expose their presenter directly.
            val presenter: Any? = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            val coordinator: Coordinator? = presenter as? Coordinator
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? Coordinator

            if (coordinator != null) {
                return RegistrationV2CompositeStepPresenter(
                    registrationForm = form,
                    registrationStep = step,
                    coordinator = coordinator,
                    strings = strings,
                )
            }

            nextParent = parent.parentFragment
        }
        // Reached when no ancestor, up to the top-level fragment, provides a coordinator.
        throw IllegalStateException("Fragment ${registrationStepFragment::class.java.simpleName} has no parent coordinator")
    }
}
