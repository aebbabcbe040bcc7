/*
 * Moxy view contract for the auto-assign screen. By default the last call of each method is
 * replayed to a reattached view. Success and error snackbars are delivered only once.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TaxiAutoAssignView : MvpView {
    @OneExecution fun showSuccess(message: String)
    @OneExecution fun showError(message: String)
    fun showPopup(title: String, desc: CharSequence, label: String, button: String)
    fun setToggleChecked(checked: Boolean)
    @AddToEndSingle fun setLoading(isLoading: Boolean)
}
