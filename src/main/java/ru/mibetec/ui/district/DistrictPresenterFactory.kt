/*
 * Builds a DistrictPresenter with a coordinator found among the fragment's ancestors. It walks up
 * parentFragment and takes the nearest ancestor whose presenter, created dialog-flow presenter or
 * store is a DistrictCoordinator. If no ancestor qualifies, it fails.
 */
package ru.mibetec.ui.district

import androidx.fragment.app.Fragment
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.district.DistrictProvider

class DistrictPresenterFactory : FragmentParamsModule<DistrictFragment>() {
    fun createPresenter(
        fragment: DistrictFragment,
        provider: DistrictProvider,
        strings: StringResources
    ): DistrictPresenter {
        var parentFragment: Fragment? = fragment.parentFragment
        while (true) {
            parentFragment ?: break
            // A Moxy fragment's presenter is checked first, and createPresenter() is tried only
            // when that gives null. A TEA fragment's store is the last candidate; if nothing
            // matches, the loop moves one level up.
            val coordinator = ((parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()) as? DistrictCoordinator
                ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? DistrictCoordinator

            if (coordinator == null) {
                parentFragment = parentFragment.parentFragment
                continue
            }

            return DistrictPresenter(
                coordinator = coordinator,
                provider = provider,
                strings = strings
            )
        }

        // Reached once the chain ends without a match, and throws IllegalStateException naming the
        // fragment's class.
        error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
