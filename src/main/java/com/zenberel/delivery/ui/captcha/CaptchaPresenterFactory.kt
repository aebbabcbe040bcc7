/*
 * Builds a CaptchaPresenter from the controller and string resources it is handed, with no state
 * of its own.
 */
package com.zenberel.delivery.ui.captcha

import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.captcha.CaptchaController

class CaptchaPresenterFactory : FragmentParamsModule<CaptchaFragment>() {
    fun createPresenter(captchaProvider: CaptchaController, resourceWrapper: StringResources): CaptchaPresenter {
        return CaptchaPresenter(captchaProvider, resourceWrapper)
    }
}
