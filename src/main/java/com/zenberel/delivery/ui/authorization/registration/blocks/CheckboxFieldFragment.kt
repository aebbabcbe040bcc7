/*
 * Binds a BooleanField to a checkbox row. The hint text, the required mark and the initial check
 * state are read from the field, and each later check change is written back to field.value. A tap
 * anywhere on the row toggles the box, and that toggle goes through the same change listener as a
 * direct tap.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText

class CheckboxFieldFragment : RegistrationFieldFragment<BooleanField>() {

    @Suppress("UNUSED_PARAMETER")
    private fun onRowClick(view: View) {
        // toggle fires the box's OnCheckedChangeListener, so a tap on the row updates field.value
        // the same way a direct tap on the box does.
        requireView().findViewById<CheckBox>(R.id.checkBox).toggle()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCheckChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        field.value = isChecked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_checkbox_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)
        view.setOnClickListener(::onRowClick)
        requireView().findViewById<CheckBox>(R.id.checkBox).setTag(field.param.paramName)
        requireView().findViewById<TextView>(R.id.hintView).setText(field.hint)
        if (field.isRequired) {
            requireView().findViewById<TextView>(R.id.hintView).addRequiredMarkToText()
        }
        // The initial state is set before the listener is attached, so setting it up does not
        // write back to the field. jumpDrawablesToCurrentState then skips the check animation.
        requireView().findViewById<CheckBox>(R.id.checkBox).isChecked = field.value
        requireView().findViewById<CheckBox>(R.id.checkBox).jumpDrawablesToCurrentState()
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(::onCheckChanged)
    }

    companion object {
    }
}
