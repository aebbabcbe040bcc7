package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View of the trivial bottom panel flow.
 */
interface TrivialBottomPanelFlowView : MvpView {
    @OneExecution
    fun collapseBottomPanel()

    @OneExecution
    fun dismiss()
}
