/*
 * Builds the region step presenter from the V2 registration form and finds the coordinator that
 * will receive its continue and back calls. The step is picked from the form's steps by the
 * fragment's stepIndex. The fragment hierarchy is then searched upward for the first parent whose
 * Moxy presenter, dialog-flow presenter or TEA store implements RegistrationStepListener. If no
 * ancestor qualifies, creation fails with IllegalStateException.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registrationflow.RegistrationStepListener as Coordinator
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract

class RegistrationV2RegionStepPresenterProvider : FragmentParamsModule<RegistrationV2RegionStepFragment>() {

    fun createPresenter(
        registrationStepFragment: RegistrationV2RegionStepFragment,
        registrationFormProvider: RegistrationFormContract,
        regionProvider: RegionProviderContract,
        appConfigProvider: AppConfigRepository,
        strings: StringResources
    ) : RegistrationV2RegionStepPresenter {
        // A missing V2 form throws at the !!, and a stepIndex outside the steps list throws on
        // indexing, both before any coordinator search.
        val registrationForm = registrationFormProvider.getForm(RegistrationForm.Version.V2)!!
        val registrationStep =
            registrationFormProvider.getForm(RegistrationForm.Version.V2)!!.steps[registrationStepFragment.stepIndex]

        // Walk up the parent fragments until a presenter or store acts as the coordinator
        var parentFragment: Fragment? = registrationStepFragment.parentFragment
        while (parentFragment != null) {
            // A BaseMoxyFragment presenter is checked before a dialog-flow presenter; the store is
            // checked only when neither presenter is a coordinator.
            val parentPresenter: Any? = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            val coordinator = parentPresenter as? Coordinator
                ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? Coordinator
            if (coordinator != null) {
                return RegistrationV2RegionStepPresenter(
                    registrationForm = registrationForm,
                    registrationStep = registrationStep,
                    regionProvider = regionProvider,
                    appConfigProvider = appConfigProvider,
                    coordinator = coordinator,
                    strings = strings
                )
            }
            // The search ends at the first fragment without a parent, which leads to the exception
            // below.
            parentFragment = parentFragment.parentFragment
        }
        throw IllegalStateException("Fragment ${registrationStepFragment::class.java.simpleName} has no parent coordinator")
    }
}
