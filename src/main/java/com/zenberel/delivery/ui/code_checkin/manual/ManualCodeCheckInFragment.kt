/*
 * Runs the manual code check-in screen. Code edits and button presses go to the presenter, and the
 * presenter updates the screen back through ManualCodeCheckInView calls that set texts and toggle
 * the submit, resend, progress and timer views. Arguments written by newInstance are read lazily
 * through the four public vals. The keyboard follows the resume and pause cycle, and hideLoading
 * ends the host activity with RESULT_OK.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.ManualCodeCheckinBinding as ManualCodeCheckinFragmentBinding
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding

class ManualCodeCheckInFragment : BaseMoxyFragment<ManualCodeCheckInPresenter>(),
    ManualCodeCheckInView {

    companion object {
        fun newInstance(
            orderId: String,
            addressId: String,
            courierLocation: Location?,
            paidWaiting: Int?
        ): ManualCodeCheckInFragment {
            val fragment = ManualCodeCheckInFragment()
            val args = Bundle()
            args.putString("orderId", orderId)
            args.putString("addressId", addressId)
            args.putParcelable("courierLocation", courierLocation)
            // A null is stored as a missing key, and paidWaitingMinutes relies on that.
            paidWaiting?.let { args.putInt("paidWaiting", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * Evaluated on first access; requireArguments and !! throw if the fragment was not created
     * through newInstance.
     */
    val orderId by lazy { requireArguments().getString("orderId")!! }
    val addressId by lazy { requireArguments().getString("addressId")!! }
    val courierLocation by lazy { requireArguments().getParcelable<Parcelable>("courierLocation") as? Location }
    /**
     * containsKey keeps a missing value as null instead of 0.
     */
    val paidWaitingMinutes by lazy { if (requireArguments().containsKey("paidWaiting")) requireArguments().getInt("paidWaiting") else null }

    private val binding by viewBinding(ManualCodeCheckinFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    /**
     * The code input's keyboard is hidden whenever the screen leaves the foreground and shown
     * again in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.verifyCodeView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        binding.verifyCodeView.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backNavigationButton.setOnClickListener { requireActivity().onBackPressed() }
        // Every edit, partial or complete, is forwarded; the completed flag is ignored, so no
        // completeness check happens here.
        binding.verifyCodeView.listener = object : VerifyCodeView.OnCodeChangedListener {
            override fun onCodeChanged(code: String, completed: Boolean) {
                presenter.setCode(code)
            }
        }
        binding.submitButton.setOnClickListener { presenter.onSubmitPressed() }
        binding.sendCodeButton.setOnClickListener { presenter.onSendCodePressed() }
    }

    /**
     * This only shows the submit progress indicator; enableSubmitButton hides it again as
     * INVISIBLE, which keeps its layout space.
     */
    override fun disableSubmitButton() {
        binding.submitButtonProgress.isVisible = true
    }

    override fun enableSubmitButton() {
        binding.submitButtonProgress.isInvisible = true
    }

    /**
     * Sets RESULT_OK and closes the host activity, so a caller that started it for a result sees
     * success.
     */
    override fun hideLoading() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * The three resend hide methods work as written: this one hides sendCodeProgress,
     * hideResendInfo shows sendCodeButton, and hideResendTimer hides sendCodeButton.
     */
    override fun hideResendButton() {
        binding.sendCodeProgress.isInvisible = true
    }

    override fun hideResendInfo() {
        binding.sendCodeButton.isVisible = true
    }

    override fun hideResendTimer() {
        binding.sendCodeButton.isInvisible = true
    }

    override fun hideSubmitLoading() {
        binding.submitButton.isVisible = true
    }

    override fun setCodeInput(code: String) {
        binding.verifyCodeView.code = code
    }

    override fun setDescription(description: String) {
        binding.bodyTextView.text = description
    }

    override fun setResendButtonText(text: String) {
        binding.sendCodeButton.text = text
    }

    /**
     * A null value clears the timer text to an empty string.
     */
    override fun setResendTimerText(text: String?) {
        binding.timeoutTextView.text = text ?: ""
    }

    override fun setSubmitButtonText(text: String) {
        binding.submitButton.text = text
    }

    override fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    override fun showCodeSentState() {
        binding.sendCodeProgress.isVisible = true
    }

    override fun showError(error: String) {
        showFragmentAlertWithDefaults(message = error)
    }

    /**
     * Paired with showResendTimer: both toggle timeoutTextView, this one to INVISIBLE and the
     * other to VISIBLE.
     */
    override fun showResendButton() {
        binding.timeoutTextView.isInvisible = true
    }

    override fun showResendTimer() {
        binding.timeoutTextView.isVisible = true
    }

    /**
     * Hides submitButton while keeping its space; hideSubmitLoading makes it visible again.
     */
    override fun showSubmitLoading() {
        binding.submitButton.isInvisible = true
    }

}
