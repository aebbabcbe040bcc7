/*
 * Header view commands; AddToEndSingle keeps the latest call of each and replays it on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2HeaderView : MvpView {

    fun showDivider()

    fun setTopPadding(topPadding: Int)

    fun setTitle(title: String)
}
