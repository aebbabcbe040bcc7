/*
 * Drives the waiting-for-approval page for the WAITING state. On each view attach it hides
 * everything, asks the provider to upload requisites, and reveals the content when that upload
 * ends, whether it succeeds or fails. At the same time it renders every result pushed by
 * observeUploadResult, filling gaps from string resources. The chosen button link is stored for
 * openInformation.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.net.Uri
import android.util.Log
import com.delivery.korea.R
import app.waitingpage.WaitingPageContent
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainObservable
import java.util.concurrent.TimeUnit

/**
 * Презентер страницы ожидания подтверждения
 */
class WaitingForApprovalPresenter(
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: StringResources
) : BaseMoxyPresenter<WaitingForApprovalView>()
{

    /**
     * This is set only by renderState when the button is shown, and it stays null until that
     * happens.
     */
    private var link: String? = null

    override fun onViewAttached(view: WaitingForApprovalView) {
        super.onViewAttached(view)

        viewState.setLoadingVisible(false)
        viewState.setContentVisible(false)

        // Update the waiting page content, the content is shown once this finishes

        val state = WaitingPageState.WAITING

        // A 3-second timeout turns a slow upload into an error that is logged. The emitted value
        // is discarded, because the data to display arrives through observeUploadResult.
        val stateUpload = waitingPageProvider.uploadRequisites(state)
            .timeout(3L, TimeUnit.SECONDS)
            .ignoreElement()
            .observeOnMainCompletable()
            .compose(DelayedProgressCompletableTransformer(
                { viewState.setLoadingVisible(true) },
                { viewState.setLoadingVisible(false) }))
            .doFinally {
                // doFinally runs on success, on error or timeout, and on disposal, so the content
                // never stays hidden after a failed upload.
                viewState.setContentVisible(true)
            }
            .subscribe({ }, { Log.e("WaitingForApprovalPresenter", "Failed to update content", it) })

        // onViewAttached runs on every attach, so each attach starts its own upload and
        // subscription.
        stateUpload.disposeBeforeDetach()

        // Subscribe to state updates

        val waitingPageDisposable = waitingPageProvider.observeUploadResult(state)
            .observeOnMainObservable()
            .subscribe { renderState(it.value) }

        waitingPageDisposable.disposeBeforeDetach()
    }

    fun openInformation() {
        // Calling this before any render has set a link throws.
        val link = this.link ?: throw IllegalStateException("No link available")
        // A matching substring opens in-app help, for example a link ending in
        // "/courier-app-links/help?x=1"; any other link is opened as a URI.
        if (link.contains("/courier-app-links/help")) {
            viewState.openHelp()
        } else {
            viewState.openLink(Uri.parse(link))
        }
    }

    private fun renderState(content: WaitingPageContent?) {
        if (content?.imageUrl != null) {
            viewState.loadImage(content.imageUrl!!)
        } else {
            viewState.showIcon(R.drawable.waiting_page_waiting)
        }

        viewState.setTitle(strings.getString(R.string.waiting_page_waiting_title))
        // A null content or a null field falls back to the bundled string, but a non-null empty
        // string is used as it is.
        val description = content?.text ?: strings.getString(R.string.waiting_page_waiting_desctiption)
        viewState.setDescription(description)
        val buttonTitle = content?.buttonText ?: strings.getString(R.string.waiting_page_waiting_information_button)
        val buttonLink = content?.buttonLink ?: strings.getString(R.string.waiting_page_waiting_information_url)
        // For example, a content buttonLink of "" is not replaced by the fallback URL, so the
        // button is hidden; a null buttonLink uses the resource URL instead.
        val hasButton = buttonLink.isNotBlank()
        viewState.setInformationButtonVisible(hasButton)
        if (hasButton) {
            viewState.setInformationButtonText(buttonTitle)
            link = buttonLink
        }
    }

}
