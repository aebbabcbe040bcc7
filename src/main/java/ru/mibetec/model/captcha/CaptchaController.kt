/*
 * Contract for captcha error handling: fetch a captcha URL, observe whether a captcha is awaited,
 * then complete or cancel it.
 */
package ru.mibetec.model.captcha

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.captcha.local.CaptchaExpectancy

/**
 * Controller to support captcha error handling.
 */
interface CaptchaController {
    fun requestCaptchaUrl(): Single<String>
    fun expectancyStream(): Observable<CaptchaExpectancy>
    fun complete()
    fun cancel()
    fun onDestroy()
}
