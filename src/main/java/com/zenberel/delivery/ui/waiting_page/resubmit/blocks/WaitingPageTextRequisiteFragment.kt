/*
 * Shows one text requisite in an input field configured from that requisite's mask, hint, input
 * type, allowed digits and key. While the fragment is started it follows the provider's requisite
 * stream, tracks the stored value matching this key, and fills the field once per view from that
 * value. Typed text goes back through `addRequisite` when Done is pressed or when the soft
 * keyboard hides, which a global layout listener detects. `newInstance` must supply the arguments,
 * and `waitingPageProvider` must be set before `onStart`.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.graphics.Rect
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo

import app.ui.binding.WaitingPageTextRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.viewDpToPxInt as dpToPxInt
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withView

import app.base.Schedulers

import app.waitingpage.WaitingPageTextRequisite

class WaitingPageTextRequisiteFragment : WaitingPageRequisiteFragment<TextRequisite>() {
    companion object {
        fun newInstance(containerId: Int, requisite: Requisite): WaitingPageTextRequisiteFragment {
            return WaitingPageTextRequisiteFragment().apply {
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
        }
    }

    /**
     * Last value the provider held for this key; `submitIfChanged` compares the field against it.
     */
    private var currentText: String? = null
    /**
     * Stops later emissions from overwriting what the user is typing; reset in `onDestroyView` so
     * a recreated view is filled again.
     */
    private var textInitialized = false
    private val binding by viewBinding(WaitingPageTextRequisiteFragmentBinding::inflate)
    private val visibleFrame = Rect()

    // Submits the entered value once the soft keyboard gets hidden
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        withView {
            binding.root.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = binding.root.rootView.height
            // Example: a root view 2000 px tall with a visible frame from 0 to 1200 gives 800 px,
            // above a 200 dp threshold of 600 px at density 3, so the keyboard counts as shown.
            val keypadHeight = screenHeight - (visibleFrame.bottom - visibleFrame.top)

            val isKeyboardVisible = keypadHeight > binding.root.dpToPxInt(200)
            // Only a change of state acts, so repeated layout passes with the keyboard already
            // hidden do not resubmit.
            if (keyboardVisible != isKeyboardVisible) {
                keyboardVisible = isKeyboardVisible

                if (!keyboardVisible) {
                    submitIfChanged()
                }
            }
        }
    }

    /**
     * Starts false, so the first layout with the keyboard hidden triggers nothing.
     */
    private var keyboardVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the listener so it stops running against a destroyed view.
        binding.textField.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        textInitialized = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider
            .observeRequisites()
            .observeOn(Schedulers.mainScheduler)
            .subscribe { requisites ->
                val textRequisite = requisites
                    .filterIsInstance(WaitingPageTextRequisite::class.java)
                    .firstOrNull { it.requisite.key == requisite.key }

                if (textRequisite != null) {
                    currentText = textRequisite.value
                    if (!textInitialized) {
                        textInitialized = true
                        binding.textField.setText(currentText.orEmpty())
                    }
                }
            }
            .disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent does not restore this view's saved state, so the field's text comes from the
        // provider.
        view.isSaveFromParentEnabled = false

        if (requisite.mask.isNullOrBlank().not()) {
            binding.textField.addTextWatcher(MaskTextWatcher(requisite.mask!!))
        }
        binding.textField.hint = getString(requisite.hint)
        binding.textField.inputType = requisite.inputType
        binding.textField.tag = requisite.key

        if (requisite.digits.isNullOrBlank().not()) {
            binding.textField.keyListener = DigitsKeyListener.getInstance(
                requisite.digits!!
            )
        }

        binding.textField.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.textField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitIfChanged()
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs.
            return@setOnEditorActionListener false
        }
        binding.textField.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Shared by the Done action and the keyboard-hide path.
     */
    private fun submitIfChanged() {
        if (currentText != binding.textField.text) {
            waitingPageProvider.addRequisite(WaitingPageTextRequisite(requisite, binding.textField.text))
        }
    }
}
