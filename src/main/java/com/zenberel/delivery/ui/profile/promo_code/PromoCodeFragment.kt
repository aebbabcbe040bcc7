/*
 * Shows the promo code screen: the fragment inflates its layout through view binding and forwards
 * taps, long presses and every text change to PromoCodePresenter, which calls back through
 * PromoCodeView to fill or hide the courier's own code and to show progress, success or error
 * states. The presenter is attached in onStart and detached in onStop, so its callbacks arrive
 * only while the fragment is started, while the text watcher registered in onViewCreated keeps
 * feeding input for the life of the view.
 */
package com.zenberel.delivery.ui.profile.promo_code

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import app.ui.binding.PromoCodeFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import javax.inject.Inject
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class PromoCodeFragment : BaseScreenFragment(), PromoCodeView {
    companion object {
        fun newInstance() = PromoCodeFragment()
    }

    /**
     * Injected, and it must be set before any listener registered in onViewCreated fires, since
     * each of them calls it.
     */
    @Inject
    lateinit var presenter: PromoCodePresenter

    private val binding: PromoCodeFragmentBinding by viewBinding(PromoCodeFragmentBinding::inflate)

    override fun getScreen(): Screen =
        AnalyticsScreens.PROMO_CODE

    /**
     * Returns the binding root typed as LinearLayout, so the layout's root view must be a
     * LinearLayout for this override to hold.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myPromoCode.setOnLongClickListener(::onPromoCodeLongClick)
        binding.shareButton.setOnClickListener(::onShareClick)
        binding.promoCodeInput.addTextChangedListener(TextChangedWatcher { presenter.setPromoCode(it) })
        binding.submitPromoCodeButton.setOnClickListener(::onSubmitClick)
    }

    /**
     * Returning true consumes the long press, so no regular click is delivered for the same
     * gesture.
     */
    private fun onPromoCodeLongClick(view: View): Boolean {
        presenter.copyPromoCode()
        return true
    }

    private fun onShareClick(view: View) {
        presenter.sharePromoCode()
    }

    private fun onSubmitClick(view: View) {
        presenter.submitPromoCode()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun setScreenTitle(screenName: String) {
        binding.activityBar.setTitle(screenName)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreenResumed()
    }

    override fun showCodeCopiedMessage() {
        showFragmentSnackbar(
            message = getString(R.string.my_promo_code_copied),
            style = SnackbarPlus.Style.SUCCESS
        )
    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a system chooser with no title,
     * letting the user pick the app that receives the message.
     */
    override fun showShareChooser(messageToShare: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, messageToShare)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showPromoCode(title: String, description: String, promoCode: String) {
        binding.myPromoCodeTitle.text = title
        binding.myPromoCodeDescription.text = description
        binding.myPromoCode.text = promoCode
        binding.myPromoCodeContainer.visibility = View.VISIBLE
    }

    override fun hidePromoCodeInfo() {
        binding.myPromoCodeContainer.visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so swapping it for the
     * progress indicator does not shift the views around it.
     */
    override fun showProgress() {
        binding.submitPromoCodeButton.visibility = View.INVISIBLE
        binding.submitPromoCodeProgress.visibility = View.VISIBLE
    }

    override fun showSubmitButton() {
        binding.submitPromoCodeButton.visibility = View.VISIBLE
        binding.submitPromoCodeProgress.visibility = View.GONE
    }

    /**
     * Marks the input with the error background and colours the message as an error, and leaves
     * the submit button's enabled state unchanged.
     */
    override fun showError(message: String) {
        binding.promoCodeInput.setBackgroundResource(R.drawable.bg_text_box_error)
        binding.promoCodeStatus.visibility = View.VISIBLE
        binding.promoCodeStatus.text = message
        binding.promoCodeStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
    }

    /**
     * Also disables the submit button so the same code cannot be sent again until clearError
     * re-enables it, which the presenter triggers on the next text change or on detach.
     */
    override fun showSuccess(message: String) {
        KeyboardUtils.hideKeyboard(view)
        binding.promoCodeInput.setBackgroundResource(R.drawable.bg_text_box_success)
        binding.submitPromoCodeButton.isEnabled = false
        binding.promoCodeStatus.visibility = View.VISIBLE
        binding.promoCodeStatus.text = message
        binding.promoCodeStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
    }

    /**
     * Resets the input to its neutral background, re-enables submitting and hides the status text,
     * undoing both showError and showSuccess.
     */
    override fun clearError() {
        binding.promoCodeInput.setBackgroundResource(R.drawable.bg_text_box_new)
        binding.submitPromoCodeButton.isEnabled = true
        binding.promoCodeStatus.visibility = View.GONE
    }
}
