/*
 * Base for fields shown as a radio group. Subclasses supply the parameter name, the number of
 * options, the text and checked state of each option, and a handler for a chosen index.
 * refreshOptions builds or updates the buttons in option order, so child i always matches option
 * i. The group listener maps a checked id back to that child index.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.base.utils.fragmentDpToPxInt

abstract class SingleChoiceFieldFragment<T : RegistrationField> : RegistrationFieldFragment<T>() {

    protected abstract fun getParam(): RegistrationParam

    protected abstract fun getOptionCount(): Int

    protected abstract fun getOption(index: Int): ChoiceOption

    /**
     * Each button gets a fresh generated id because RadioGroup tracks its checked button by id.
     * The padding is 32dp on the left and 6dp at the top and bottom, converted to pixels.
     */
    private fun createOptionButton(params: ChoiceOption): RadioButton {
        val button = AppCompatRadioButton(requireContext())
        button.id = ViewCompat.generateViewId()
        button.isChecked = params.isChecked()
        button.text = params.getText()
        button.textSize = 16F
        button.setPadding(fragmentDpToPxInt(32), fragmentDpToPxInt(6), 0, fragmentDpToPxInt(6))
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark_gray))
        return button
    }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        // indexOfChild returns -1 when checkedId is -1 (selection cleared) or is not a child, and
        // such events are ignored.
        val index = group.indexOfChild(group.findViewById(checkedId))
        if (index >= 0) {
            onOptionSelected(index)
        }
    }

    protected abstract fun onOptionSelected(index: Int)

    /**
     * A single listener instance is kept so refreshOptions can reattach it after detaching it.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener(
        ::onOptionChecked,
    )

    protected fun refreshOptions() {
        // The listener is detached while the buttons are updated, so programmatic changes are not reported
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(null)
        val count = getOptionCount()
        val childCount = requireView().findViewById<RadioGroup>(R.id.radioGroup).childCount
        // When the count matches, the existing buttons are updated in place and keep their ids.
        // Otherwise the group is rebuilt; for example, the first refresh has 0 children and 2
        // options, so it creates two buttons.
        if (childCount == count) {
            for (i in 0 until count) {
                val option = getOption(i)
                val button = requireView().findViewById<RadioGroup>(R.id.radioGroup).getChildAt(i) as RadioButton
                button.isChecked = option.isChecked()
                button.text = option.getText()
            }
        } else {
            requireView().findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
            for (i in 0 until count) {
                requireView().findViewById<RadioGroup>(R.id.radioGroup).addView(createOptionButton(getOption(i)))
            }
        }
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Final so that every subclass uses the layout containing radioGroup, which refreshOptions
     * depends on.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_field_fragment_single_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)
        view.tag = getParam().paramName
        // refreshOptions detaches this listener and attaches it again, so it stays attached after
        // setup.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(checkedChangeListener)
        refreshOptions()
    }

    protected class ChoiceOption(private val text: String, private val checked: Boolean) {

        fun isChecked(): Boolean {
            return checked
        }

        fun getText(): String {
            return text
        }
    }
}
