/*
 * Under Moxy's default here, each command keeps only its latest call and replays it to a
 * reattached view. The three OneExecution commands run once and are not replayed.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AcceptPublicOfferView : MvpView {
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun onOfferAccepted()

    @OneExecution
    fun showLoadPublicOfferFailure()

    fun loadPublicOffer(url: String)

    fun showProgress(show: Boolean)

    fun showPublicOffer()

    fun showLoading()
}
