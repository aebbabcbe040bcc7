/*
 * Screen for entering the phone number that starts authorization. The formatter formats the field
 * and reports each edit to NumberPresenter as a normalized number, and the next button asks the
 * presenter to request a code. The presenter drives the view back through the NumberView methods:
 * it sets the hint, errors and progress state, and shows explanation dialogs. On every resume the
 * presenter restores the number saved in the registration form.
 */
package com.zenberel.delivery.ui.authorization.number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult
import com.zenberel.delivery.ui.help.HelpActivity
import kotlinx.android.synthetic.main.fragment_registration_auth_number.*
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.formatter.phone.local.PhoneFormatListener
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.formatter.phone.local.bindPhoneField
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.model.analytics.events.HelpEvents

class NumberFragment : BaseMoxyFragment<NumberPresenter>(), NumberView {
    companion object {
        /**
         * The form version travels as a serializable argument so it survives fragment recreation.
         */
        fun newInstance(formVersion: RegistrationForm.Version) = NumberFragment().apply {
            arguments = Bundle().apply {
                putSerializable("formVersion", formVersion)
            }
        }
    }

    /**
     * The presenter is stored under a fixed tag, so Moxy keeps the same instance across
     * configuration changes.
     */
    override val presenter: NumberPresenter by MoxyKtxDelegate(mvpDelegate, NumberPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    /**
     * This is read lazily and needs arguments set by newInstance; otherwise requireArguments
     * throws.
     */
    val formVersion by lazy {
        requireArguments().getSerializable("formVersion") as RegistrationForm.Version
    }

    /**
     * It must be assigned before onViewCreated, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneFormatUtils: PhoneFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration_auth_number, container, false)

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so a number saved in the form refills the field after
        // returning to this screen.
        presenter.restorePhoneFromForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        helpButton.setOnClickListener {
            HelpActivity.start(requireContext(), HelpEvents.Source.AUTHORIZATION)
        }

        // Each edit goes through the formatter, which passes the normalized number to the
        // presenter by way of phoneChangeListener.
        phoneFormatUtils.bindPhoneField(phoneEditText, listener = phoneChangeListener)

        phoneEditText.requestFocus()

        nextStepButton.setOnClickListener {
            presenter.onNextStepPressed()
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        phoneEditText.setText(phoneFormatUtils.formatForDisplay(phoneNumber), TextView.BufferType.NORMAL)
    }

    override fun showCodeHint(eulaText: String) {
        number_hint.text = eulaText
    }

    /**
     * This only clears the error text. The presenter calls it on every phone edit.
     */
    override fun showNextStep() {
        number_error.text = null
    }

    /**
     * The presenter calls this when the code request is subscribed: the button is hidden and the
     * progress indicator is shown in its place.
     */
    override fun clearInputs() {
        nextStepButton.setVisibleOrInvisible(false)
        nextStepProgress.setVisibleOrInvisible(true)
    }

    /**
     * The presenter calls this when the request finishes, whatever the outcome, which puts the
     * button back in place of the progress indicator.
     */
    override fun close() {
        nextStepButton.setVisibleOrInvisible(true)
        nextStepProgress.setVisibleOrInvisible(false)
    }

    /**
     * The presenter passes whether the number is valid, so the button is enabled only for a valid
     * number.
     */
    override fun setLoading(isLoading: Boolean) {
        nextStepButton.isEnabled = isLoading
    }

    /**
     * The dialog cannot be dismissed without its button, and the button is the only way to proceed
     * to the code step with the given result.
     */
    override fun showExplanationDialog(title: String, message: String, button: String, result: RequestVerificationCodeResult.DialogAction) {
        showFragmentAlertWithDefaults(
            title = title,
            message = message,
            positive = AlertMessageOption(
                text = button,
                style = AlertMessageOption.Style.PRIMARY,
                action = { presenter.navigateNext(result) }
            ),
            cancelable = false
        )
    }

    override fun showMessage(message: String) {
        number_error.text = message
    }

    private val phoneChangeListener = object : PhoneFormatListener {
        // Only the normalized number is forwarded; validity is checked again by the presenter.
        override fun onPhoneFormatted(isValid: Boolean, normalized: String, formatted: String) {
            presenter.onPhoneChanged(normalized)
        }
    }
}
