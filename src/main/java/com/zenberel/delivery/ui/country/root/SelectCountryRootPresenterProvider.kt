/*
 * Builds SelectCountryRootPresenter with a coordinator taken from the fragment's nearest ancestor
 * that provides one. The fragment must be nested under such a parent.
 */
package com.zenberel.delivery.ui.country.root

import com.talledor.base.tea.Store
import navigation.AppRouter
import coordinator.CountrySelectionCoordinator
import di.FragmentParamsModule
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class SelectCountryRootPresenterProvider : FragmentParamsModule<SelectCountryRootFragment>() {
    fun createPresenter(
        fragment: SelectCountryRootFragment,
        router: AppRouter,
        screenFactoryContract: SelectCountryScreenFactory,
        countryProvider: CountryProvider,
    ): SelectCountryRootPresenter {
        // Walks up the parent fragments until one exposes a coordinator, either as presenter or as store
        var parent = fragment.parentFragment
        while (parent != null) {
            // Each parent is first tried as a BaseMoxyFragment's presenter, then through
            // createPresenter() of a BaseMoxyDialogFlowFragment, cast to
            // CountrySelectionCoordinator. Failing that, a BaseTeaFragment's store is taken, and
            // it matches only if it also implements CountrySelectionCoordinator.
            when (val coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()) as? CountrySelectionCoordinator ?: (parent as? BaseTeaFragment<*, *>)?.store as Store<*, *, *, *, *>?) {
                is CountrySelectionCoordinator -> return SelectCountryRootPresenter(coordinator, router, countryProvider, screenFactoryContract)
                else -> parent = parent.parentFragment
            }
        }
        // Reached when no ancestor matches; throws IllegalStateException naming the fragment's
        // class.
        error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
