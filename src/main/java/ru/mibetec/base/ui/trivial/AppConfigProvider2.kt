package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View of the trivial bottom panel flow.
 */
interface AppConfigProvider2 : MvpView {
    @OneExecution
    fun collapseBottomPanel()

    @OneExecution
    fun dismiss()
}
