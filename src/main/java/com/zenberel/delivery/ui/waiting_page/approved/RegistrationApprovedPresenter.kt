/*
 * Drives the approved-registration screen. On attach it hides everything, requests the APPROVED
 * page content through the provider, and reveals the content block once that request completes. A
 * second subscription renders each result the provider emits. Texts fall back to string resources
 * when the result lacks them. Pressing start resets the provider and moves on to the profile.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.delivery.korea.R
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import java.util.concurrent.TimeUnit
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainObservable
import app.waitingpage.WaitingPageContent

class RegistrationApprovedPresenter
constructor(
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: StringResources
) : BaseMoxyPresenter<RegistrationApprovedView>() {
    override fun onViewAttached(view: RegistrationApprovedView) {
        super.onViewAttached(view)
        viewState.setLoadingVisible(false)
        viewState.setContentVisible(false)
        // Each attempt is cut off after 3 seconds, and retry() resubscribes on any error without
        // limit, so the content container is revealed only after an attempt succeeds.
        waitingPageProvider.uploadRequisites(WaitingPageState.APPROVED).ignoreElement()
            .timeout(3, TimeUnit.SECONDS)
            .retry()
            .onErrorComplete()
            .observeOnMainCompletable()
            .compose(
                DelayedProgressCompletableTransformer({
                    viewState.setLoadingVisible(true)
                }, {
                    viewState.setLoadingVisible(false)
                })
            )
            .subscribe {
                viewState.setContentVisible(true)
            }
            .disposeBeforeDetach()

        waitingPageProvider.observeUploadResult(WaitingPageState.APPROVED)
            .observeOnMainObservable()
            .subscribe { showState(it.value) }
            .disposeBeforeDetach()
    }

    private fun showState(content: WaitingPageContent?) {
        // A missing content or imageUrl falls back to the bundled waiting icon. For example, a
        // result with an imageUrl but a null text loads the image and shows the default
        // description.
        content?.imageUrl?.let {
            viewState.loadImage(it)
        } ?: viewState.setIcon(R.drawable.waiting_page_waiting)
        viewState.setTitle(strings.getString(R.string.waiting_page_registration_approved_title))
        viewState.setDescription(
            content?.text
                ?: strings.getString(R.string.waiting_page_registration_approved_description)
        )
        viewState.setButtonText(strings.getString(R.string.waiting_page_registration_approved_start_button))
    }

    fun onStartClicked() {
        waitingPageProvider.reset()
        viewState.openProfileAndFinish()
    }
}
