/*
 * Shows the session-restore screen in either a loading or an error state, as the presenter
 * requests through RestoreSessionView, and passes button taps back to that presenter. Each label
 * is built by getLocalizedString, which can place a second-locale translation under the default
 * text. The presenter comes from the injected provider through moxyPresenter, so Moxy keeps one
 * presenter instance across view recreation.
 */
package com.zenberel.delivery.ui.restore_session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.delivery.korea.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.views.ProgressView
import ru.mibetec.base.utils.getLocalizedResources
import java.util.Locale

class RestoreSessionFragment : BaseMoxyFragment<RestoreSessionPresenter>(), RestoreSessionView {

    override val presenter: RestoreSessionPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.delivery.korea.R.layout.restore_session_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks the presenter to run the restore again, while Continue makes it give up and
        // report the session as unavailable to the coordinator.
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener { onRetryClick(it) }
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { onContinueClick(it) }
    }

    // Returns the string in the default locale, followed by its secondary-locale translation when it differs.
    private fun getLocalizedString(secondaryLocale: Locale?, stringRes: Int): String {
        val defaultResources = this.resources
        // A null locale reuses the fragment's own resources, so both lookups return the same text
        // and only one line is produced.
        val locales = if (secondaryLocale == null) {
            defaultResources
        } else {
            requireContext().getLocalizedResources(secondaryLocale)
        }
        val localizedString = defaultResources.getString(stringRes)
        val secondaryLocalizedString = locales.getString(stringRes)
        // Two lines appear only when the translations differ, so default "A" and secondary "B"
        // give "A\nB", while equal strings give just "A".
        return if (localizedString != secondaryLocalizedString) {
            localizedString + "\n" + secondaryLocalizedString
        } else {
            localizedString
        }
    }

    private fun onRetryClick(view: View) {
        presenter.onRetry()
    }

    private fun onContinueClick(view: View) {
        presenter.onContinue()
    }

    /**
     * Hides the progress view and shows both buttons and the error group; the button labels are
     * set only here, never in showLoading.
     */
    override fun showError(countryLocale: Locale?) {
        requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.GONE
        requireView().findViewById<Button>(R.id.retryButton).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.continueButton).visibility = View.VISIBLE

        // The texts are rebuilt on each call because the locale passed in can differ between
        // calls.
        requireView().findViewById<Button>(R.id.retryButton).text = getLocalizedString(countryLocale, com.delivery.korea.R.string.restore_session_retry)
        requireView().findViewById<Button>(R.id.continueButton).text = getLocalizedString(countryLocale, com.delivery.korea.R.string.restore_session_continue)

        requireView().findViewById<Group>(R.id.errorGroup).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.errorText).text = getLocalizedString(countryLocale, com.delivery.korea.R.string.restore_session_error)
    }

    /**
     * Reverses showError: only the progress view with its text stays visible, and both buttons and
     * the error group are set to GONE.
     */
    override fun showLoading(countryLocale: Locale?) {
        requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.VISIBLE
        requireView().findViewById<ProgressView>(R.id.progressView).text = getLocalizedString(countryLocale, com.delivery.korea.R.string.restore_session_loading)

        requireView().findViewById<Button>(R.id.retryButton).visibility = View.GONE
        requireView().findViewById<Button>(R.id.continueButton).visibility = View.GONE

        requireView().findViewById<Group>(R.id.errorGroup).visibility = View.GONE
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be built.
         */
        fun newInstance() = RestoreSessionFragment()
    }
}
