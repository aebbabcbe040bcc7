/*
 * Lists the commands the region step presenter sends to its fragment; with AddToEndSingle, Moxy
 * keeps only the latest call of each command and replays them to a reattached view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2RegionStepView : MvpView {

    fun setHeaderTitle(title: String)

    fun setStepTitle(title: String)

    fun setButtonTitle(title: String)

    fun showRegions(regions: List<RegionViewItem>)

    fun scrollToPosition(position: Int)

    fun showProgress()

    fun hideProgress()
}
