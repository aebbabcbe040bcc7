/*
 * The interface-level @OneExecution gives hideKeyboard a one-execution strategy, matching its view
 * state.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface AddContractPointFlowView : MvpView {

    fun hideKeyboard()
}
