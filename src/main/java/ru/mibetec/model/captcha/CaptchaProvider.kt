/*
 * Blocks API error handling until the user solves a captcha. When the global error handler reports
 * a required-captcha error, either callback calls waitForResult. That call lazily creates a shared
 * SingleSubject and pushes WAITING to the expectancy stream. The calling thread then blocks until
 * complete or cancel resolves the subject, or three minutes pass. Completion maps to RETRY, while
 * failure or timeout maps to NO_ACTION. The callbacks are registered in init and stay registered
 * until onDestroy removes them.
 */
package ru.mibetec.model.captcha

import captcha.CaptchaApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.Action
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.Action.NO_ACTION
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.Action.RETRY
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.ErrorCallback
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.LegacyErrorCallback
import ru.mibetec.model.captcha.local.CaptchaExpectancy

class CaptchaProvider(
    private val api: CaptchaApi,
    private val globalErrorHandler: GlobalErrorHandlerContract
) : CaptchaController {

    /**
     * Shared by all threads waiting at once; null while no captcha is pending, and cleared by
     * complete and cancel so the next error starts a fresh wait.
     */
    private var resultSubject: SingleSubject<CaptchaResult>? = null
    /**
     * Replays the latest state to new subscribers and emits nothing before the first request or
     * resolution.
     */
    private val expectancy: BehaviorSubject<CaptchaExpectancy> = BehaviorSubject.create()

    private val legacyErrorHandler = object : LegacyErrorCallback {
        override fun handleLegacyError(legacyError: Consts.Errors): Action = when (legacyError) {
            Consts.Errors.REQUIRED_CAPTCHA ->
                when (waitForResult()) {
                    CaptchaResult.COMPLETED -> RETRY
                    CaptchaResult.FAILED -> NO_ACTION
                }
            else -> NO_ACTION
        }
    }

    private val errorHandler = object : ErrorCallback {
        override fun handleError(error: ApiErrorCode): Action = when (error) {
            ApiErrorCode.REQUIRED_CAPTCHA ->
                when (waitForResult()) {
                    CaptchaResult.COMPLETED -> RETRY
                    CaptchaResult.FAILED -> NO_ACTION
                }
            else -> NO_ACTION
        }
    }

    init {
        globalErrorHandler.registerErrorCallback(errorHandler)
        globalErrorHandler.registerLegacyErrorCallback(legacyErrorHandler)
    }

    /**
     * Synchronized so concurrent errors share one subject, and WAITING is emitted once per
     * captcha.
     */
    @Synchronized
    private fun getOrCreateSubject(): Single<CaptchaResult> {
        if (resultSubject == null) {
            resultSubject = SingleSubject.create()
            expectancy.onNext(CaptchaExpectancy.WAITING)
        }
        return resultSubject!!
    }

    // Blocks until the captcha is completed or cancelled, failing after three minutes.
    private fun waitForResult(): CaptchaResult =
        getOrCreateSubject()
            .timeout(3, TimeUnit.MINUTES, Single.just(CaptchaResult.FAILED))
            .blockingGet()

    /**
     * complete or cancel with nothing pending still pushes IDLE, so repeats are dropped here.
     */
    override fun expectancyStream(): Observable<CaptchaExpectancy> =
        expectancy.distinctUntilChanged().hide()

    @Synchronized
    override fun cancel() {
        // Resolving before clearing wakes every blocked waiter with FAILED.
        resultSubject?.onSuccess(CaptchaResult.FAILED)
        resultSubject = null
        expectancy.onNext(CaptchaExpectancy.IDLE)
    }

    /**
     * The !! throws when the response has no URL, which fails the returned Single.
     */
    override fun requestCaptchaUrl(): Single<String> =
        api.queryCaptchaUrl().map { it.captchaUrl!! }

    @Synchronized
    override fun complete() {
        resultSubject?.onSuccess(CaptchaResult.COMPLETED)
        resultSubject = null
        expectancy.onNext(CaptchaExpectancy.IDLE)
    }

    override fun onDestroy() {
        globalErrorHandler.unregisterLegacyErrorCallback(legacyErrorHandler)
        globalErrorHandler.unregisterErrorCallback(errorHandler)
    }

    private enum class CaptchaResult {
        COMPLETED, FAILED
    }
}
