/*
 * Fetches the captcha URL from CaptchaController, shows it in the view and reports the outcome
 * back to the controller. The request's subscription is disposed on detach, and results are
 * delivered on the main scheduler. Completion sets finished, so a later onDismissed does not also
 * cancel.
 */
package com.zenberel.delivery.ui.captcha

import com.delivery.korea.R
import app.base.Schedulers
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.captcha.CaptchaController

class CaptchaPresenter(
    private val captchaProvider: CaptchaController,
    private val strings: StringResources
) : BasePresenter<CaptchaView>() {

    private var successUrl: String? = null
    /**
     * Set before complete() runs, so onDismissed from the fragment's removal then skips cancel().
     */
    private var finished = false

    fun onDismissed() {
        if (!finished) {
            captchaProvider.cancel()
        }
    }

    fun onPageFinished(url: String) {
        if (!url.equals(successUrl, ignoreCase = true)) {
            finished = true
            captchaProvider.complete()
            view?.dismiss()
        }
    }

    override fun onViewAttached(view: CaptchaView) {
        // successUrl is set only on success, so a failed request, or one dropped by detaching
        // early, is repeated on the next attach, such as the following onStart.
        if (successUrl == null) {
            (
                captchaProvider.requestCaptchaUrl()
                    .observeOn(Schedulers.mainScheduler)
                    .subscribe(
                        {
                            successUrl = it
                            view.loadUrl(it)
                        },
                        {
                            view.showError(
                                strings.getString(R.string.error),
                                strings.getString(R.string.captcha_load_error_message)
                            )
                        }
                    )
            ).disposeAfterDetach()
        }
    }
}
