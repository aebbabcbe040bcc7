/*
 * Builds GovernmentSubsidiesPresenter by finding a SubsidiesCoordinator among the fragment's
 * ancestors and passing it along with the fragment's two display flags. The nearest ancestor whose
 * presenter or store implements SubsidiesCoordinator is used. If the parent chain ends without
 * one, creation fails with an IllegalStateException that names the fragment class.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import subsidies.SubsidyRepository
import di.FragmentParamsModule
import selfemployed.SubsidiesCoordinator

class GovernmentSubsidiesPresenterFactory : FragmentParamsModule<GovernmentSubsidiesFragment>() {

    fun createPresenter(
        fragment: GovernmentSubsidiesFragment,
        governmentSubsidyProvider: SubsidyRepository,
        strings: StringResources
    ): GovernmentSubsidiesPresenter {

        var coordinator: SubsidiesCoordinator? = null
        var currentParent = fragment.parentFragment

        // Walks up the parent fragments until a presenter or store acts as the coordinator
        while (currentParent != null) {
            // A BaseMoxyFragment parent offers its presenter; otherwise a
            // BaseMoxyDialogFlowFragment parent is asked through createPresenter(). Any other
            // parent yields null here.
            val parentPresenter = (currentParent as? BaseMoxyFragment<*>)?.presenter ?:
            (currentParent as? BaseMoxyDialogFlowFragment<*>)?.createPresenter()
            if (parentPresenter is SubsidiesCoordinator) {
                coordinator = parentPresenter
                break
            } else {
                // Checked only when the parent's presenter is not a coordinator, so a presenter
                // match takes priority over a store on the same fragment.
                val storeParent = (currentParent as? BaseTeaFragment<*, *>)?.store
                if (storeParent is SubsidiesCoordinator) {
                    coordinator = storeParent
                    break
                }
            }

            currentParent = currentParent.parentFragment
        }

        if (coordinator == null) {
            error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        }

        return GovernmentSubsidiesPresenter(
            coordinator,
            fragment.shouldShowRegistrationSteps,
            fragment.shouldDisplaySubsidiesWarning,
            governmentSubsidyProvider,
            strings
        )
    }

}
