/*
 * Commands the presenter sends to the resubmit screen: description, two indicators, rejected
 * requisites, submit result and button state. Under Moxy's AddToEndSingle strategy, each command
 * keeps only its latest call, which is replayed to a reattached view.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ResubmitRequisitesView : MvpView {
    fun setDescription(description: CharSequence)
    fun setLoadingVisible(visible: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun showRejectedRequisites(rejectedRequisites: List<Requisite>)
    fun showSubmitCompleted()
    fun showSubmitError(message: String)
    fun setSubmitButtonState(state: SubmitButtonState)

    enum class SubmitButtonState {
        DISABLED,
        ENABLED,
        PROGRESS
    }
}
