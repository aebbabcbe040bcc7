/*
 * Lists the commands the presenter sends to the approved screen. With AddToEndSingle, Moxy keeps
 * only the latest call of each command and replays them to a recreated view.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import androidx.annotation.DrawableRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationApprovedView : MvpView {
    fun setIcon(@DrawableRes icon: Int)

    fun setContentVisible(visible: Boolean)

    fun openProfileAndFinish()

    fun setDescription(description: CharSequence)

    fun setLoadingVisible(visible: Boolean)

    fun loadImage(imageUrl: String)

    fun setButtonText(title: CharSequence)

    fun setTitle(title: CharSequence)
}
