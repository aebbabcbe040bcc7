/*
 * Renders a text input block of a registration step and passes user input to
 * RegistrationV2TextFieldPresenter. The presenter configures the field through the view commands:
 * hint, input type, mask, allowed digits, tag, required mark and initial text. The fragment
 * reports every text change and every focus gain back to the presenter, which stores the text in
 * the shared field model.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.TextFieldBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.viewBinding

class RegistrationV2TextFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2TextFieldPresenter>(),
    RegistrationV2TextFieldView {

    // region Presenter
    override val presenter: RegistrationV2TextFieldPresenter by moxyPresenter {
        presenterProvider.get()
    }
    // endregion

    // region Binding
    private val binding by viewBinding(TextFieldBinding::inflate)
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each edit is passed on at once, so the field model holds the current text without a
        // separate save step.
        binding.editText.addTextChangedListener(
            TextChangedWatcher { text -> presenter.onTextChanged(text) },
        )
        // Only gaining focus is reported, and losing focus is ignored; the presenter decides
        // whether an alert follows.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.onFieldFocused()
        }
    }

    override fun setText(text: String) {
        binding.editText.setText(text, TextView.BufferType.EDITABLE)
    }

    override fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    override fun setInputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    override fun showRequiredMark() {
        binding.requiredMark.visibility = View.VISIBLE
    }

    override fun setMask(mask: String) {
        // The mask watcher runs alongside the change listener added in onViewCreated. The
        // presenter sends this only for a non-blank mask.
        binding.editText.addTextChangedListener(MaskTextWatcher(mask))
    }

    override fun setAllowedDigits(digits: String) {
        // Assigning a key listener limits typed characters to the given digits. On Android it also
        // resets the EditText's input type from that listener.
        binding.editText.keyListener = DigitsKeyListener.getInstance(digits)
    }

    override fun setTag(tag: String) {
        // The tag holds the field's registration parameter name, as sent by the presenter.
        binding.editText.tag = tag
    }

    override fun showAlert(alertMessage: AlertDialogConfig) {
        // The AlertDialogConfig shows itself against the fragment's context. requireContext throws
        // IllegalStateException if the fragment is not attached at that moment.
        alertMessage.show(requireContext())
    }
}
