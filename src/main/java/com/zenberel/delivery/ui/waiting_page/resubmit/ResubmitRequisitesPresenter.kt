/*
 * Drives a screen for resending rejected requisites. When the view attaches, it subscribes to the
 * provider's requisite list, starts a requisites upload for the RESUBMIT state, and shows the
 * upload result's text as the description. On submit, it sends the latest list through startUpload
 * and reports either success or a mapped error message. Two flags, one for validity and one for
 * in-progress, feed a single method that sets the submit button state.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.delivery.korea.R
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.utils.buildErrorMessageFromException
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageSendDocsTapEvent
import app.base.Schedulers
import app.waitingpage.WaitingPageRequisite as RejectedRequisite

class ResubmitRequisitesPresenter(
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: StringResources
) : BaseMoxyPresenter<ResubmitRequisitesView>() {

    /**
     * Holds the latest list emitted by observeRequisites and is what onSubmitButtonClicked passes
     * to startUpload; it stays empty until the first emission.
     */
    private var rejectedRequisites: List<RejectedRequisite<*>> = emptyList()
    private var submitInProgress: Boolean = false
    private var allRequisitesValid: Boolean = false

    override fun onViewAttached(view: ResubmitRequisitesView) {
        super.onViewAttached(view)
        // The same state value keys both the upload request and the result stream read below.
        val state = WaitingPageState.RESUBMIT

        // Показать компоненты для заполнения реквизитов
        waitingPageProvider.observeRequisites()
            .observeOn(Schedulers.mainScheduler)
            .subscribe { requisites ->
                rejectedRequisites = requisites
                view.showRejectedRequisites(rejectedRequisites.map { it.requisite })
                // Recomputed on each emission; an empty list makes all() return true, so the
                // button becomes ENABLED.
                allRequisitesValid = requisites.all { it.isValid }
                updateSubmitButtonState()
            }
            .disposeBeforeDetach()

        // Отправить запрос на загрузку реквизитов, с индикацией загрузки; ошибки игнорируются
        viewState.setProgressVisible(false)
        // Both indicators start hidden, and loading becomes visible only once the upload stream
        // completes.
        viewState.setLoadingVisible(false)
        waitingPageProvider
            .uploadRequisites(state)
            .timeout(3L, TimeUnit.SECONDS)
            .ignoreElement()
            .onErrorComplete()
            .observeOnMainCompletable()
            .compose(DelayedProgressCompletableTransformer(
                showProgress = { viewState.setProgressVisible(true) },
                hideProgress = { viewState.setProgressVisible(false) }
            ))
            .subscribe {
                viewState.setLoadingVisible(true)
            }
            .disposeBeforeDetach()

        // Отобразить текст описания, если он есть, иначе текст по умолчанию
        waitingPageProvider
            .observeUploadResult(state)
            .observeOnMainObservable()
            .subscribe { holder ->
                val text = holder.value?.text
                    ?: strings.getString(R.string.waiting_page_resubmit_description)
                // Falls back to the default string when the holder has no value or the value has
                // no text.
                viewState.setDescription(text)
            }
            .disposeBeforeDetach()
    }

    fun onSubmitButtonClicked() {
        Analytics.logEvent(WaitingPageSendDocsTapEvent)

        // Отправить запрос на пересылку реквизитов, с индикацией загрузки и отработкой ошибок
        waitingPageProvider.startUpload(rejectedRequisites)
            .observeOnMainCompletable()
            .doOnSubscribe {
                // Set before the request starts; doFinally clears it on success, error or
                // disposal, so the button leaves PROGRESS once the request ends.
                submitInProgress = true
                updateSubmitButtonState()
            }
            .doFinally {
                submitInProgress = false
                updateSubmitButtonState()
            }
            .subscribe(
                {
                    viewState.showSubmitCompleted()
                },
                { error ->
                    val message = when {
                        // Checked in order: INVALID_PARAMETERS gets a message built from the
                        // exception, VALUE_UNCHANGED gets a fixed string, and anything else,
                        // including non-API errors, gets the generic string.
                        error is ApiException && error.error.firstCode == ApiErrorCode.INVALID_PARAMETERS ->
                            strings.buildErrorMessageFromException(error)
                        error is ApiException && error.error.firstCode == ApiErrorCode.VALUE_UNCHANGED ->
                            strings.getString(R.string.waiting_page_resubmit_error_value_unchanged)
                        else ->
                            strings.getString(R.string.waiting_page_resubmit_error)
                    }
                    viewState.showSubmitError(message)
                }
            )
            .disposeBeforeDetach()
    }

    private fun updateSubmitButtonState() {
        // In-progress outranks validity: with both flags true the state is PROGRESS, and with
        // neither it is DISABLED.
        val state = when {
            submitInProgress -> ResubmitRequisitesView.SubmitButtonState.PROGRESS
            allRequisitesValid -> ResubmitRequisitesView.SubmitButtonState.ENABLED
            else -> ResubmitRequisitesView.SubmitButtonState.DISABLED
        }
        viewState.setSubmitButtonState(state)
    }
}
