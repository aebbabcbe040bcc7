/*
 * Builds the restore presenter for a fragment by searching its ancestor fragments for a
 * Coordinator. The nearest ancestor wins.
 */
package com.zenberel.delivery.ui.restore_session

import android.content.Context
import com.zenberel.delivery.model.restore_session.LegacyUserLoader
import di.FragmentParamsModule
import flow.Coordinator
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RestoreSessionPresenterProvider : FragmentParamsModule<RestoreSessionFragment>() {

    fun createPresenter(
        fragment: RestoreSessionFragment,
        context: Context,
        restoreSessionProvider: LegacyUserLoader
    ): RestoreSessionPresenter {
        // Walks up the parent fragments until one exposes a coordinator
        var parent = fragment.parentFragment
        while (parent != null) {
            // Checks a Moxy presenter from either fragment base class first, and the presenter
            // counts only if it also implements Coordinator.
            val coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? Coordinator
            if (coordinator != null) {
                return RestoreSessionPresenter(coordinator, context, restoreSessionProvider)
            }
            // For TEA-based parents, the store takes the coordinator role instead of a presenter.
            val coordinatorTea = (parent as? BaseTeaFragment<*, *>)?.store as? Coordinator
            if (coordinatorTea != null) {
                return RestoreSessionPresenter(coordinatorTea, context, restoreSessionProvider)
            }
            parent = parent.parentFragment
        }
        // Throws IllegalStateException when no ancestor matches, including when the fragment has
        // no parent at all.
        error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
