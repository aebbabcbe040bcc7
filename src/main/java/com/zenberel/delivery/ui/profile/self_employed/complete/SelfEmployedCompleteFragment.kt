/*
 * Shows a read-only view of the saved bank details, an optional list of subsidies with a clickable
 * link, a row that opens the tax app, and a button that starts the stop flow. All data and
 * decisions come from SelfEmployedCompletePresenter through the SelfEmployedCompleteView methods.
 * The fragment only renders what it is told and forwards taps: the stop button and the subsidy
 * link go to the presenter, and the tax-app row goes to TaxAppLauncher. The progress dialog is
 * kept in a field so a later hideProgress call can close the dialog that showProgress opened.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment

class SelfEmployedCompleteFragment : BaseMoxyFragment<SelfEmployedCompletePresenter>(),
    SelfEmployedCompleteView {
    companion object {
        fun create() = SelfEmployedCompleteFragment()
    }

    /**
     * Null until showProgress runs; it is kept so hideProgress can dismiss that same dialog.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * Comes from moxyPresenter, so Moxy keeps this presenter across view recreation and replays
     * queued view commands to the new view.
     */
    override val presenter: SelfEmployedCompletePresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.self_employment_complete_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bankAccountEditText = requireView().findViewById<EditText>(R.id.bankAccountEditText)
        // The mask groups digits as 3-2-3-1-4-7, 20 digits in all, joined by hyphens. Text set
        // later by setBankDetails passes through the same watcher, so it shows formatted. The
        // callback is empty because changes need no handling.
        MaskedTextChangedListener.installOn(bankAccountEditText, "[000]-[00]-[000]-[0]-[0000]-[0000000]") { _: Boolean, _: String, _: String -> }
        // Disabled and not focusable in any mode, so the value from setBankDetails can be read but
        // not edited.
        bankAccountEditText.isEnabled = false
        bankAccountEditText.isFocusable = false
        bankAccountEditText.isFocusableInTouchMode = false

        val bicEditText = requireView().findViewById<EditText>(R.id.bicEditText)
        bicEditText.isEnabled = false
        bicEditText.isFocusable = false
        bicEditText.isFocusableInTouchMode = false

        // Starts hidden; only displayGovernmentSubsidiesWarning makes it visible.
        requireView().findViewById<LinearLayout>(R.id.subsidiesWarningLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.taxAppLayout).setOnClickListener { onInfoClick(it) }
        requireView().findViewById<Button>(R.id.stopTalbeNexButton).setOnClickListener { onStopButtonClick(it) }
    }

    /**
     * Only the DANGER "yes" option has a callback, and it starts the cancellation in the
     * presenter. The FLAT "no" option passes no action.
     */
    override fun showStopBeingSelfEmployedConfirmation() {
        showFragmentAlertWithDefaults(
            icon = AlertIcon.AlertIconType,
            title = getString(R.string.self_employment_stop_confirm_title),
            message = getString(R.string.self_employment_stop_confirm_message),
            positive = AlertMessageOption(
                getString(R.string.yes),
                AlertMessageOption.Style.DANGER
            ) { presenter.onStopBeingSelfEmployedConfirmed() },
            negative = AlertMessageOption(
                getString(R.string.no),
                AlertMessageOption.Style.FLAT
            )
        )
    }

    override fun showError(error: String) {
        showFragmentAlertWithDefaults(icon = AlertIcon.Error, message = error)
    }

    /**
     * Looks up both fields again with requireView, so this must run while the view exists.
     */
    override fun setBankDetails(bic: String, account: String) {
        requireView().findViewById<EditText>(R.id.bicEditText).setText(bic)
        requireView().findViewById<EditText>(R.id.bankAccountEditText).setText(account)
    }

    override fun displayGovernmentSubsidiesWarning(subsidies: List<String>) {
        requireView().findViewById<LinearLayout>(R.id.subsidiesWarningLayout).visibility = View.VISIBLE
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan set
        // below.
        requireView().findViewById<TextView>(R.id.subsidiesWarningTextView).movementMethod = LinkMovementMethod.getInstance()
        val selectSubsidyLink =
            getString(R.string.self_employment_complete_subsidies_warning_select_link_title)
        val stopSubsidyLink =
            getString(R.string.self_employment_complete_subsidies_warning_stop_link_title)
        // Put in front of the select-link title in the format arguments, so the title's position
        // can be found in the formatted text and the marker then removed.
        val subsidyLinkMarker = "#m1"
        // Puts each title on its own line after a dash, e.g. ["A", "B"] becomes "— A\n— B".
        val subsidiesList = subsidies.joinToString(separator = "\n") { "— $it" }
        val message = getString(
            R.string.self_employment_complete_subsidies_warning_message,
            subsidiesList,
            subsidyLinkMarker + selectSubsidyLink,
            getString(R.string.government_subsidies_no_subsidies)
        )

        val textView = requireView().findViewById<TextView>(R.id.subsidiesWarningTextView)

        // Turns the marked part of the message into a clickable link
        val builder = SpannableStringBuilder()
        // The index is taken before the marker is removed. Removing it only shifts the text after
        // it, so the link title starts at this same index. Example: "Pick #m1Choose" gives 5, and
        // the stripped "Pick Choose" gets a span over 5 to 11, which is "Choose". This needs the
        // format string to use the argument that carries the marker.
        val startIndex = message.indexOf(subsidyLinkMarker)
        val stringWithoutMarker = message.replace(subsidyLinkMarker, "")
        builder.append(stringWithoutMarker)
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.openSubsidiesLink()
                }

                // Sets only the colour and does not call super, so the link is not given the
                // default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context!!, R.color.info)
                }
            },
            startIndex,
            startIndex + selectSubsidyLink.length,
            0
        )

        textView.text = builder
    }

    override fun hideSubsidiesWarning() {
        requireView().findViewById<LinearLayout>(R.id.subsidiesWarningLayout).visibility = View.GONE
    }

    /**
     * A new dialog replaces the reference in the field each time; it has no title, only the wait
     * message.
     */
    override fun showProgress() {
        progressDialog = DProgressDialog.showDialog(
            context,
            null,
            requireContext().getString(R.string.please_wait)
        )
    }

    override fun hideProgress() {
        // The safe call means nothing happens if showProgress never ran.
        progressDialog?.dismiss()
    }

    private fun onInfoClick(view: View) {
        TaxAppLauncher.launchTaxApp(requireContext())
    }

    private fun onStopButtonClick(view: View) {
        presenter.onStopSelfEmployedClicked()
    }
}
