/*
 * Renders transport types as radio buttons, each followed by a divider, and reports the user's
 * choice to the presenter as a position in its list. The presenter pushes rows through showItems.
 * When the number of rows matches the buttons already shown, it updates them in place; otherwise
 * it rebuilds the group. The group's checked-change listener is detached while buttons are set
 * from code and attached again afterwards, so only user taps reach the presenter, which stores the
 * choice and renders again.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.delivery.korea.R
import app.ui.binding.TransportTypeBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.fragmentDpToPxInt as dpToPxInt
import ru.mibetec.base.utils.viewBinding

class RegistrationV2TransportTypeFragment : RegistrationV2CompositeBlockFragment<RegistrationV2TransportTypePresenter>(), RegistrationV2TransportTypeView {
    private val binding by viewBinding(TransportTypeBinding::inflate)

    // Each radio button is followed by a divider, so the item index is half the child index
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val checkedViewIndex = group.indexOfChild(group.findViewById(checkedId)) / 2
        if (checkedViewIndex >= 0)
            // The presenter reads this index against its own cached list, so button order must
            // match the order of the items it sent.
            presenter.onTransportTypeSelected(checkedViewIndex)
    }

    /**
     * Builds a 1dp full-width line inset 16dp at the start. One is added after every button, the
     * last one included, which keeps the button and divider alternation the listener relies on.
     */
    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))
            layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPxInt(1)
            ).apply {
                marginStart = dpToPxInt(16)
            }
        }
    }

    private fun createRadioButton(transportType: RegistrationV2TransportTypeItem): RadioButton {
        return AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2TransportTypeFragment.context, R.style.Text_Body1_Regular)
            // A generated unique id is needed because the group reports the checked button by id,
            // and the listener finds that button again with findViewById.
            id = ViewCompat.generateViewId()
            isChecked = transportType.isChecked
            text = transportType.title
            tag = transportType.tag
            setPadding(dpToPxInt(12), dpToPxInt(6), 0, dpToPxInt(6))
            setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_primary)
            )
            layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.marginStart = dpToPxInt(16)
                this.marginEnd = dpToPxInt(16)
            }
            minHeight = dpToPxInt(55)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RadioGroup {
        return binding.root
    }

    override fun showItems(transportTypes: List<RegistrationV2TransportTypeItem>) {
        binding.radioGroup.setOnCheckedChangeListener(null) // Необходимо обнулить, чтобы радио-баттон не переключился и не вызвал лишних колбеков
        val currentRadioButtons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()
        // Only radio buttons are counted, so dividers don't affect the comparison. With equal
        // counts the same views and ids are reused.
        if (currentRadioButtons.size == transportTypes.size) {
            // Достаточно обновить данные
            transportTypes.forEachIndexed { index, item ->
                val button = currentRadioButtons[index]
                button.isChecked = item.isChecked
                button.text = item.title
                button.tag = item.tag
            }
        } else {
            // A different count, including an empty list, drops every button and divider and
            // builds the rows again in the given order.
            binding.radioGroup.removeAllViews()
            transportTypes.forEach {
                binding.radioGroup.addView(createRadioButton(it))
                binding.radioGroup.addView(createDivider())
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached here as well, so taps are reported even before the first
        // showItems call.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun setGroupTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    override val presenter: RegistrationV2TransportTypePresenter by moxyPresenter {
        presenterProvider.get()
    }
}
