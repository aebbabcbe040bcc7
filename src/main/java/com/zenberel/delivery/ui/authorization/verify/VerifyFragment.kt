/*
 * Hosts the code-verification screen: it shows the phone number, takes the digits from
 * VerifyCodeView, and forwards user actions to a Moxy presenter. The presenter drives the screen
 * back through the VerifyView callbacks, which toggle buttons, progress, error text and alerts.
 * The arguments bundle written in newInstance is read back through the lazy properties and
 * getVerificationSpec. The code view's listener is wired in onViewCreated, so the presenter hears
 * about digits only after the view exists.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.delivery.korea.R
import app.ui.binding.RegistrationAuthVerifyFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.help.HelpActivity

import moxy.ktx.moxyPresenter

import otp.OneTimePasswordValue

import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyFragment : BaseMoxyFragment<VerifyPresenter>(), VerifyView {

    companion object {
        /**
         * The bundle keys must match the ones read below. phoneNumber may be null here, but the
         * phoneNumber property asserts non-null, so a null throws on first access.
         */
        fun newInstance(
            formVersion: RegistrationForm.Version,
            phoneNumber: String?,
            codeAlreadySent: Boolean,
            spec: VerificationSpec
        ) = VerifyFragment().apply {
            arguments = Bundle().apply {
                putSerializable("formVersion", formVersion)
                putString("phoneNumber", phoneNumber)
                putBoolean("codeAlreadySent", codeAlreadySent)
                putSerializable("verificationSpec", spec)
            }
        }
    }

    /**
     * Read lazily on first use; the cast throws if the argument is missing.
     */
    val formVersion by lazy {
        requireArguments().getSerializable("formVersion") as RegistrationForm.Version
    }

    val phoneNumber by lazy { requireArguments().getString("phoneNumber")!! }

    val isCodeAlreadySent by lazy { requireArguments().getBoolean("codeAlreadySent") }

    /**
     * Not cached, so the bundle is read on every call.
     */
    fun getVerificationSpec(): VerificationSpec =
        requireArguments().getSerializable("verificationSpec") as VerificationSpec

    override val presenter: VerifyPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationAuthVerifyFragmentBinding::inflate)

    override fun showPhoneNumber(formatted: String) {
        binding.bodyTextView.text = formatted
    }

    /**
     * Goes through VerifyCodeView's code setter, which rewrites its digits and can report them
     * back to the presenter through the listener.
     */
    override fun showState(code: OneTimePasswordValue.Entered) {
        binding.verifyCodeView.code = code.code
    }

    override fun showError(message: String) {
        binding.errorTextView.text = message
    }

    override fun showResendTimer() {
        binding.sendCodeButton.isEnabled = true
    }

    /**
     * A null message shows the send button. Any other message hides it and shows the message text
     * instead.
     */
    override fun showCodeSentMessage(message: String?) {
        binding.sendCodeButton.setVisibleOrInvisible(message == null)
        binding.timeoutTextView.text = message
    }

    /**
     * Swaps the next button for the progress indicator; close swaps them back.
     */
    override fun showLoading() {
        binding.nextStepButton.setVisibleOrInvisible(false)
        binding.nextStepProgress.setVisibleOrInvisible(true)
    }

    override fun close() {
        binding.nextStepButton.setVisibleOrInvisible(true)
        binding.nextStepProgress.setVisibleOrInvisible(false)
    }

    override fun clearCodeInput() {
        binding.errorTextView.text = null
    }

    override fun hideKeyboard() {
        binding.sendCodeButton.isEnabled = false
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.nextStepButton.isEnabled = enabled
    }

    /**
     * The positive option asks the presenter to send the code again; the negative one only
     * dismisses the alert.
     */
    override fun showMessage(message: String) {
        showFragmentAlertWithDefaults(
            title = getString(R.string.error),
            message = message,
            positive = AlertMessageOption(
                getString(R.string.retry), AlertMessageOption.Style.PRIMARY
            ) { presenter.onSendCodePressed() },
            negative = AlertMessageOption(getString(R.string.ok), AlertMessageOption.Style.NEUTRAL)
        )
    }

    /**
     * The unused view parameter lets these functions be passed as click-listener references.
     */
    private fun handleNextClick(view: View) = presenter.onNextStepPressed()

    private fun handleBackClick(view: View) = requireActivity().onBackPressed()

    private fun handleHelpClick(view: View) =
        HelpActivity.start(requireContext(), HelpEvents.Source.AUTHORIZATION)

    private fun handleSendCodeClick(view: View) = presenter.onSendCodePressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            backNavigationButton.setOnClickListener(::handleBackClick)
            helpActivityButton.setOnClickListener(::handleHelpClick)
            // completed is true only when the digit count equals the view's cell count. The
            // presenter gets Entered at that point and NotEntered for every shorter input,
            // including deletions.
            verifyCodeView.listener = object : VerifyCodeView.OnCodeChangedListener {
                override fun onCodeChanged(code: String, completed: Boolean) {
                    presenter.setPhoneCode(if (completed) OneTimePasswordValue.Entered(code) else OneTimePasswordValue.NotEntered)
                }
            }
            nextStepButton.setOnClickListener(::handleNextClick)
            sendCodeButton.setOnClickListener(::handleSendCodeClick)
        }
    }

    /**
     * Brings up the keyboard each time the screen resumes, and onPause hides it again.
     */
    override fun onResume() {
        super.onResume()
        binding.verifyCodeView.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        binding.verifyCodeView.hideKeyboard()
    }
}
