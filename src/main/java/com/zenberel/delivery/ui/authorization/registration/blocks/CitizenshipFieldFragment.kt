/*
 * Maps the field's Citizenship onto a two-button radio group and back. When the view is created,
 * the button matching the stored value is checked, or neither button if the value is something
 * else. The group listener is attached after that and writes each new choice into the field.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField

class CitizenshipFieldFragment : RegistrationFieldFragment<CitizenshipField>() {

    @Suppress("UNUSED_PARAMETER")
    private fun onCitizenshipChecked(radioGroup: RadioGroup, id: Int) {
        // Any id other than domesticButton maps to FOREIGN, including the -1 that RadioGroup
        // reports when the selection is cleared.
        field.citizenship = if (id == R.id.domesticButton) Citizenship.DOMESTIC else Citizenship.FOREIGN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_citizenship_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)
        view.tag = RegistrationParam.CITIZENSHIP.paramName
        // Any other stored value, such as null, leaves both buttons unchecked.
        when (field.citizenship) {
            Citizenship.DOMESTIC -> requireView().findViewById<RadioButton>(R.id.domesticButton).isChecked = true

            Citizenship.FOREIGN -> requireView().findViewById<RadioButton>(R.id.foreignButton).isChecked = true

            else -> {}
        }

        // The listener is attached after the initial check, so restoring the stored value does not
        // write it back.
        requireView().findViewById<RadioGroup>(R.id.citizenshipGroup).setOnCheckedChangeListener(::onCitizenshipChecked)
    }

    companion object {
    }
}
