/*
 * Builds the registration flow presenter. It gives the presenter the flow's own router, the
 * current phone format and the fragment's verification spec. It also gives it the nearest ancestor
 * fragment that listens for the chosen employment type, and that ancestor becomes the presenter's
 * coordinator.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import di.FragmentParamsModule
import navigation.AppRouter
import phoneformat.PhoneFormatProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RegistrationV2FlowPresenterFactory : FragmentParamsModule<RegistrationV2FlowFragment>() {

    fun createPresenter(
        fragment: RegistrationV2FlowFragment,
        registrationFormProvider: RegistrationFormContract,
        authorizationManager: AuthorizationManager,
        router: AppRouter,
        screenFactoryContract: StepScreenFactory,
        phoneFormatProvider: PhoneFormatProvider,
        strings: StringResources,
    ): RegistrationV2FlowPresenter {
        // Two routers reach the presenter: this one comes from the flow fragment's effects, cast
        // to AppRouter, and the other is the injected router argument.
        val flowRouter: AppRouter = fragment.effects.router as AppRouter
        val phoneFormat = phoneFormatProvider.getPhoneFormat()
        val verificationSpec = fragment.verificationSpec

        // Walks up the parent fragments until a presenter or store that listens for the employment type is found
        var parent: Fragment? = fragment.parentFragment
        while (null != parent) {
            // Moxy fragments and dialog flow fragments expose a presenter. If that is missing or
            // not a listener, a TEA fragment's store is tried instead, so the nearest qualifying
            // ancestor wins.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            val listener = presenter as? EmploymentTypeListener
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? EmploymentTypeListener
            if (listener != null) {
                return RegistrationV2FlowPresenter(
                    flowRouter,
                    registrationFormProvider,
                    authorizationManager,
                    phoneFormat,
                    router,
                    verificationSpec,
                    screenFactoryContract,
                    strings,
                    coordinator = listener
                )
            }
            parent = parent.getParentFragment()
        }
        // Reached when no ancestor provides a listener, which includes the case of a flow fragment
        // with no parent at all.
        throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
