/*
 * Lists the screen operations PromoCodePresenter calls on PromoCodeFragment to render the
 * courier's code and the states of a submission.
 */
package com.zenberel.delivery.ui.profile.promo_code

interface PromoCodeView {

    fun setScreenTitle(screenName: String)
    fun showCodeCopiedMessage()
    fun showShareChooser(messageToShare: String)
    fun showPromoCode(title: String, description: String, promoCode: String)
    fun hidePromoCodeInfo()
    fun showProgress()
    fun showSubmitButton()
    fun showSuccess(message: String)
    fun showError(message: String)
    fun clearError()
}
