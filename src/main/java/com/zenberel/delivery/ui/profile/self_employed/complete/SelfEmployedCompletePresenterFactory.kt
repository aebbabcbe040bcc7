/*
 * Builds the completed-screen presenter by climbing the fragment's parents to the first one that
 * exposes a SelfEmployedFlowCoordinator. It then passes that coordinator, the courier wrapper from
 * the authorization manager, the self-employed source, the subsidy repository and the strings to
 * the presenter's constructor. The fragment argument is used only as the start of the climb and in
 * the error text.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.Fragment
import di.FragmentParamsModule
import coordinators.SelfEmployedFlowCoordinator as Coordinator
import app.selfemployed.SelfEmployedSource
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import subsidies.SubsidyRepository

class SelfEmployedCompletePresenterFactory : FragmentParamsModule<SelfEmployedCompleteFragment>() {
    fun createPresenter(
        fragment: SelfEmployedCompleteFragment,
        selfEmployedProvider: SelfEmployedSource,
        governmentSubsidyProvider: SubsidyRepository,
        manager: AuthorizationManager,
        strings: StringResources,
    ): SelfEmployedCompletePresenter {
        // Starts at the parent, not the fragment itself. The nearest ancestor whose presenter,
        // dialog-flow presenter or store is a Coordinator is used.
        var candidate: Fragment? = fragment.parentFragment

        while (candidate != null) {
            // Kotlin's as? binds tighter than ?:, so a BaseMoxyFragment whose presenter is
            // non-null but not a Coordinator skips the dialog-flow check and falls through to the
            // store check, which matches only BaseTeaFragment.
            val coordinator =
                ((candidate as? BaseMoxyFragment<*>)?.presenter
                    ?: (candidate as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()) as? Coordinator
                    ?: (candidate as? BaseTeaFragment<*, *>)?.store as? Coordinator

            if (coordinator != null) {
                // Throws NullPointerException here if the manager has no courier, even when a
                // coordinator was found.
                return SelfEmployedCompletePresenter(
                    wrapper = manager.courier!!,
                    coordinator = coordinator,
                    selfEmployedProvider = selfEmployedProvider,
                    subsidiesProvider = governmentSubsidyProvider,
                    strings = strings,
                )
            }

            // The topmost fragment's parentFragment is null, and that ends the loop.
            candidate = candidate.parentFragment
        }

        // Reaching the top of the fragment chain without a coordinator throws
        // IllegalStateException.
        error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
