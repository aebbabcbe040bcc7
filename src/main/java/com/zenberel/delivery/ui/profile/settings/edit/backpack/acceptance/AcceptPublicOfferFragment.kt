/*
 * Shows the public offer page in a WebView and lets the user accept it, handing the outcome to a
 * Coordinator. When the view attaches, the presenter starts the page load. The WebViewClient
 * reports page start, main-frame errors and page finish back to the presenter, which calls the
 * view-state methods below to toggle the accept button, the spinner and the browser. A successful
 * acceptance ends in coordinator.proceed, and the OK button on the load-failure alert calls
 * coordinator.close.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.delivery.korea.R
import app.ui.binding.ProfileSettingsBackpackAcceptPublicOfferBinding
import com.zenberel.delivery.ui.FragmentParams
import com.zenberel.utils.argumentDelegate
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class AcceptPublicOfferFragment(private val coordinator: Coordinator) :
    BaseMoxyFragment<AcceptPublicOfferPresenter>(), AcceptPublicOfferView {
    interface Coordinator {
        fun proceed()
        fun close()
    }

    companion object {
        private const val ARG_PUBLIC_OFFER_URL = "args.offer.url"

        /**
         * Stores the URL under ARG_PUBLIC_OFFER_URL, where publicOfferUrl reads it back for the
         * presenter factory.
         */
        fun get(url: String): FragmentParams {
            val bundle = Bundle()
            bundle.putString(ARG_PUBLIC_OFFER_URL, url)
            return FragmentParams(AcceptPublicOfferFragment::class.java, bundle)
        }
    }

    /**
     * Internal so the presenter factory can pass this URL to the presenter's constructor.
     */
    internal val publicOfferUrl by argumentDelegate(ARG_PUBLIC_OFFER_URL)

    override val presenter: AcceptPublicOfferPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(ProfileSettingsBackpackAcceptPublicOfferBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity's layout must contain a TextView with this id, because the title is
        // set on the activity rather than on this fragment's layout.
        requireActivity().findViewById<TextView>(com.delivery.korea.R.id.title).apply {
            setText(getString(R.string.profile_settings_backpack_title))
        }
        // The button stays disabled until showPublicOffer runs, so taps only reach the presenter
        // after the page has loaded without a main-frame error.
        binding.acceptPublicOfferButton.setOnClickListener { presenter.onAcceptButtonPressed() }
        binding.browser.webViewClient = object : WebViewClient() {
            // Keeps a failed load from being shown as a finished page
            private var hasError: Boolean = false

            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                // Reset on every load, so an error from an earlier load does not keep a later
                // successful page hidden.
                hasError = false
                presenter.showLoading()
            }

            // An error loading the main page marks the page as failed and shows the closing alert.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources such as images or scripts are ignored, and only a
                // failed main document counts as a failed load.
                if (!request.isForMainFrame) return
                hasError = true
                presenter.onLoadFailed()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished also fires after a failed load, so the flag keeps the button
                // disabled and the browser hidden in that case.
                if (!hasError) presenter.showPublicOffer()
            }
        }
    }

    override fun showMessage(message: String) {
        showFragmentAlertWithDefaults(message = message)
    }

    override fun showLoadPublicOfferFailure() {
        // The only option closes the screen through the coordinator, and because negative is null
        // no retry is offered.
        showFragmentAlertWithDefaults(
            icon = AlertIcon.ERROR,
            message = getString(R.string.generic_network_error),
            positive = AlertMessageOption(style = AlertMessageOption.Style.NEUTRAL, text = getString(R.string.ok)) {
                coordinator.close()
            },
            negative = null
        )
    }

    override fun onOfferAccepted() {
        coordinator.proceed()
    }

    /**
     * Driven only by the accept request, and it changes just the spinner while the browser and
     * button stay as they are.
     */
    override fun showProgress(show: Boolean) {
        binding.progress.setVisibleOrInvisible(show)
    }

    /**
     * This state and showPublicOffer are opposites: the button is disabled and the page hidden
     * while the spinner shows.
     */
    override fun showLoading() {
        binding.acceptPublicOfferButton.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        binding.browser.visibility = View.INVISIBLE
    }

    override fun showPublicOffer() {
        binding.acceptPublicOfferButton.isEnabled = true
        binding.progress.visibility = View.INVISIBLE
        binding.browser.visibility = View.VISIBLE
    }

    override fun loadPublicOffer(url: String) {
        binding.browser.loadUrl(url)
    }
}
