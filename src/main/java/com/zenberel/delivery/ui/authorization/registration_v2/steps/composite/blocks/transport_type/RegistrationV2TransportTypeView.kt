/*
 * Commands the presenter sends. AddToEndSingle keeps only the latest call of each command and
 * replays it to a reattached view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2TransportTypeView : MvpView {
    fun showItems(transportTypes: List<RegistrationV2TransportTypeItem>)

    fun setGroupTag(tag: String)
}
