/*
 * Builds a RegistrationFormPresenter for a RegistrationFormFragment. It gives the presenter the
 * fragment's verification spec and a PreferredEmploymentListener found among the fragment's
 * ancestors. The search climbs parent fragments one level at a time. At each level it asks for a
 * Moxy presenter, or failing that a TEA store, and stops at the first one that implements the
 * listener interface.
 */
package com.zenberel.delivery.ui.authorization.registration

import androidx.fragment.app.Fragment
import navigation.AppRouter
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import di.FragmentParamsModule
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.region.RegionProviderContract

/**
 * Данный Provider обеспечивает зависимости,
 * нужные для создания [RegistrationFormPresenter]
 * для [RegistrationFormFragment].
 */
class RegistrationFormPresenterProvider : FragmentParamsModule<RegistrationFormFragment>() {

    fun provideRegistrationFormPresenter(
        regionProviderContract: RegionProviderContract,
        registrationFormProvider: RegistrationFormContract,
        phoneFormatUtils: PhoneFormatter,
        strings: StringResources,
        router: AppRouter,
        fragment: RegistrationFormFragment,
        screenFactoryContract: RegistrationFormScreenFactory,
        manager: AuthorizationManager
    ): RegistrationFormPresenter {
        // Read once before the search; the spec is handed to the presenter unchanged.
        val spec = fragment.verificationSpec
        var parentFragment: Fragment? = fragment.parentFragment
        while (parentFragment != null) {
            // A BaseMoxyFragment parent exposes its presenter; otherwise a
            // BaseMoxyDialogFlowFragment parent is asked through createPresenter.
            var target: Any? = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()
            if (target !is PreferredEmploymentListener) {
                // The store of a BaseTeaFragment is tried only when the presenter is not a
                // listener; the non-matching presenter is replaced here, possibly by null.
                target = (parentFragment as? BaseTeaFragment<*, *>)?.store
            }
            if (target is PreferredEmploymentListener) {
                return RegistrationFormPresenter(
                    regionProviderContract,
                    registrationFormProvider,
                    strings,
                    phoneFormatUtils,
                    router,
                    spec,
                    screenFactoryContract,
                    manager,
                    target
                )
            } else {
                // No listener at this level, so move up one ancestor; the loop ends once a
                // fragment's parent is null.
                parentFragment = parentFragment.parentFragment
            }
        }

        // Reached when no ancestor supplies a listener, including when the fragment has no parent
        // at all.
        throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
