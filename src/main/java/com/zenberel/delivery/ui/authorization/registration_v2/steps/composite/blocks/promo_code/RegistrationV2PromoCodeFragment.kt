/*
 * Shows the promo-code input block of a registration step and forwards each edit of the input to
 * the presenter, which answers through the view methods below. Go by the bodies: clearInput shows
 * the verification progress, showLoading hides it, setInputType colours the status text, setError
 * sets that text, and showAlert writes a code into the input field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import app.ui.binding.RegistrationV2PromoCodeFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.viewBinding

class RegistrationV2PromoCodeFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2PromoCodePresenter>(),
    RegistrationV2PromoCodeView {

    override val presenter: RegistrationV2PromoCodePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: RegistrationV2PromoCodeFragmentBinding by viewBinding(RegistrationV2PromoCodeFragmentBinding::inflate)

    override fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    override fun setInputType(color: Int) {
        // color is a colour resource id resolved against the fragment's context; the presenter
        // passes R.color.primary for a valid code and R.color.error otherwise.
        binding.promoCodeVerificationStatus.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    override fun clearInput() {
        binding.promoCodeVerificationProgress.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding.promoCodeVerificationProgress.visibility = View.GONE
    }

    override fun setText(description: String) {
        TextViewUtils.setText(binding.promoCodeDescription, description)
    }

    override fun setError(text: String) {
        binding.promoCodeVerificationStatus.text = text
    }

    override fun showAlert(promoCode: String) {
        // If the watcher fires for this text, onPromoCodeChanged ignores it when it equals the
        // code already stored.
        binding.promoCodeField.setText(promoCode, TextView.BufferType.NORMAL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.promoCodeField.tag = RegistrationParam.PROMO_CODE.paramName
        // Every text change is passed to onPromoCodeChanged, which decides whether validation
        // restarts.
        binding.promoCodeField.addTextChangedListener(TextChangedWatcher { text ->
            presenter.onPromoCodeChanged(text)
        })
    }
}
