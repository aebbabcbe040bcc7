/*
 * Builds the NumberPresenter for a NumberFragment by finding the nearest ancestor fragment that
 * acts as a NumberCoordinator and wiring it in with the injected providers. The search climbs
 * parentFragment links one level at a time, so the closest matching ancestor wins and the fragment
 * may sit at any depth of nesting. The local phone formatter is fetched only once a coordinator
 * has been found.
 */
package com.zenberel.delivery.ui.authorization.number

import com.zenberel.delivery.model.registration.RegistrationContract
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import flow.NumberCoordinator
import di.FragmentParamsModule
import phoneformat.PhoneFormatProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository

class NumberModule : FragmentParamsModule<NumberFragment>() {
    fun createPresenter(
        fragment: NumberFragment,
        appConfigProvider: AppConfigRepository,
        phoneFormatProvider: PhoneFormatProvider,
        registrationFormProvider: RegistrationFormContract,
        registrationProvider: RegistrationContract,
        strings: StringResources
    ): NumberPresenter {
        // The search starts from the direct parent, so the fragment itself is never checked.
        var parent = fragment.parentFragment
        while (parent != null) {
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()
            // Fall back to the TEA store when the presenter is not a coordinator
            val coordinator = presenter as? NumberCoordinator
                ?: (parent as? BaseTeaFragment<*, *>)?.store
            // A parent that offers no presenter or store, or one that is not a NumberCoordinator,
            // is skipped, and the search moves up one level.
            if (coordinator !is NumberCoordinator) {
                parent = parent.parentFragment
            } else {
                val phoneFormatter = phoneFormatProvider.getLocalFormatter()
                return NumberPresenter(
                    coordinator,
                    appConfigProvider,
                    phoneFormatter,
                    registrationFormProvider,
                    registrationProvider,
                    fragment.formVersion,
                    strings
                )
            }
        }
        // Reached only when the ancestor chain runs out; error() throws IllegalStateException
        // naming the fragment class.
        error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
