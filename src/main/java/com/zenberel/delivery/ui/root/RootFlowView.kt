/*
 * These are the commands the root flow presenter sends to its fragment; OneExecution makes Moxy
 * run each one once instead of replaying it on reattach.
 */
package com.zenberel.delivery.ui.root

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface RootFlowView : MvpView {

    @OneExecution
    fun showGstWarningDialog(title: String, message: String, positiveButton: String, negativeButton: String)

    @OneExecution
    fun openWaitingPage()

    @OneExecution
    fun showInviteFriendsDialog()
}
