/*
 * Shows a booking screen where the user picks one of several times on a wheel and confirms it with
 * the accept button. The presenter drives it through three display states: loading, message and
 * variants. Each state sets whether the background, message, picker and progress views are visible
 * and whether the button is enabled. The picker holds plain indices, and a private formatter maps
 * each index to the preformatted text at that position. A click sends the selected index back to
 * the presenter.
 */
package com.zenberel.delivery.ui.orders.available.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import com.delivery.korea.R
import chat.ChatService
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.views.NumberPickerView
import ru.mibetec.base.utils.setVisibleOrInvisible

class SingleTapBookingFragment : BaseMoxyFragment<SingleTapBookingPresenter>(), SingleTapBookingView {

    override val presenter: SingleTapBookingPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.single_tap_booking_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.acceptButton)
            .setOnClickListener {
                // The value is read at click time and is an index into the list last passed to
                // showVariants, which the presenter maps back to its own list in the same order.
                presenter.onVariantSelected(view.findViewById<NumberPickerView>(R.id.picker).value)
            }
        view.findViewById<NumberPickerView>(R.id.picker).wrapSelectorWheel = false
    }

    override fun setTitle(title: String) {
        // Like the other view commands, this dereferences the view and assumes it is called only
        // while the fragment's view exists.
        view!!.findViewById<TextView>(R.id.title).text = title
    }

    override fun setAcceptButtonText(text: String) {
        view!!.findViewById<Button>(R.id.acceptButton).text = text
    }

    override fun showMessage(message: String) {
        view!!.findViewById<View>(R.id.background).setVisibleOrInvisible(false)
        view!!.findViewById<TextView>(R.id.message).setVisibleOrInvisible(true)
        view!!.findViewById<NumberPickerView>(R.id.picker).setVisibleOrInvisible(false)
        view!!.findViewById<ProgressBar>(R.id.progress).setVisibleOrInvisible(false)
        view!!.findViewById<TextView>(R.id.message).text = message
        // Disabling the button keeps a selection from being sent while no variants are shown.
        view!!.findViewById<Button>(R.id.acceptButton).isEnabled = false
    }

    override fun showLoading() {
        view!!.findViewById<View>(R.id.background).setVisibleOrInvisible(false)
        view!!.findViewById<TextView>(R.id.message).setVisibleOrInvisible(false)
        view!!.findViewById<NumberPickerView>(R.id.picker).setVisibleOrInvisible(false)
        view!!.findViewById<ProgressBar>(R.id.progress).setVisibleOrInvisible(true)
        view!!.findViewById<Button>(R.id.acceptButton).isEnabled = false
    }

    override fun showVariants(variants: List<String>) {
        view!!.findViewById<View>(R.id.background).setVisibleOrInvisible(true)
        view!!.findViewById<TextView>(R.id.message).setVisibleOrInvisible(false)
        view!!.findViewById<NumberPickerView>(R.id.picker).setVisibleOrInvisible(true)
        view!!.findViewById<ProgressBar>(R.id.progress).setVisibleOrInvisible(false)
        view!!.findViewById<Button>(R.id.acceptButton).isEnabled = true

        view!!.findViewById<NumberPickerView>(R.id.picker).minValue = 0
        // For three variants the range is 0 to 2, matching the list indices the formatter reads;
        // the presenter sends only non-empty lists here.
        view!!.findViewById<NumberPickerView>(R.id.picker).maxValue = variants.size - 1

        view!!.findViewById<NumberPickerView>(R.id.picker).setFormatter(VariantFormatter(variants))
    }

    override fun openChat(chat: ChatService, initialMessage: String) {
        chat.open(requireContext(), initialMessage)
    }

    // Shows the preformatted variant text for each picker index.
    private class VariantFormatter(private val variants: List<String>) : NumberPicker.Formatter {
        override fun format(value: Int): String = variants[value]
    }
}
