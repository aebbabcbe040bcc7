/*
 * The single command of the space block view; AddToEndSingle keeps only the latest setHeight and
 * replays it on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2SpaceView : MvpView {
    fun setHeight(height: Int)
}
