/*
 * Commands the promo code presenter sends to its block view. Moxy's AddToEndSingle keeps only the
 * latest call of each method and replays it on reattach, while showAlert is OneExecution and runs
 * once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationV2PromoCodeView : MvpView {
    fun setHint(hint: String)
    fun setInputType(color: Int)
    fun clearInput()
    fun showLoading()
    fun setText(text: String)
    fun setError(error: String)
    @OneExecution fun showAlert(promoCode: String)
}
