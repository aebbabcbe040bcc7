/*
 * Moxy view contract for the GST block; the latest call of each command is replayed on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2GstComplianceFieldView : MvpView {
    fun showTitle(text: String)
    fun setRequiredVisible(requiredVisible: Boolean)
    fun setChecked(checked: Boolean)
}
