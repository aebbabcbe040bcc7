/*
 * Builds a CaptchaProvider around a CaptchaApi created with the NEW_2_x API type and its tag, and
 * returns it typed as CaptchaController.
 */
package ru.mibetec.model.captcha

import captcha.CaptchaApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract

class CaptchaProviderFactory {

    fun create(
        builder: ApiCreator,
        globalErrorHandler: GlobalErrorHandlerContract
    ): CaptchaController =
        CaptchaProvider(
            builder.createApi(
                CaptchaApi::class.java,
                apiType = ApiType.NEW_2_x,
                tag = "CaptchaApi"
            ),
            globalErrorHandler
        )
}
