/*
 * View contract for a boolean form field: title, required marker and checked state. With
 * AddToEndSingle, only the last call of each command is replayed to a reattached view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface BoolFieldView : MvpView {
    fun setTitle(text: String)
    fun setRequiredVisible(visible: Boolean)
    fun setChecked(checked: Boolean)
}
