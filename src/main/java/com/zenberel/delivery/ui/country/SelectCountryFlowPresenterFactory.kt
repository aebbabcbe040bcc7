package com.zenberel.delivery.ui.country

import coordinator.CountrySelectionCoordinator
import di.FragmentParamsModule
import navigation.AppRouter
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class SelectCountryFlowPresenterFactory : FragmentParamsModule<SelectCountryFlowFragment>() {

    fun createPresenter(
        fragment: SelectCountryFlowFragment,
        screenFactoryContract: CountryFlowScreenFactory
    ): SelectCountryFlowPresenter {
        // The cast throws ClassCastException if the fragment's router is not an AppRouter.
        val innerRouter = fragment.effects.router as AppRouter
        // координатор находится где-то выше в иерархии
        var parentFragment = fragment.parentFragment
        // Walks up from the nearest parent. The first ancestor that yields a CountryCoordinator
        // wins, and fragments further up are not checked.
        while (parentFragment != null) {
            // Tries a Moxy fragment's presenter, then a dialog flow fragment's presenter,
            // then a TEA fragment's store.
            val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            val coordinator = presenter as? CountrySelectionCoordinator
                ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? CountrySelectionCoordinator
            if (coordinator != null) {
                return SelectCountryFlowPresenter(innerRouter, coordinator, screenFactoryContract)
            }
            parentFragment = parentFragment.parentFragment
        }
        // мы не нашли координатора ни в одном из парентов, throw
        throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
