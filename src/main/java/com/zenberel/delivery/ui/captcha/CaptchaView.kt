/*
 * Operations the captcha presenter calls on its screen: close it, load a page, show an error.
 */
package com.zenberel.delivery.ui.captcha

interface CaptchaView {
    fun dismiss()
    fun loadUrl(url: String)
    fun showError(errorTitle: String, errorMessage: String)
}
