/*
 * Shows a checkbox row for a GstComplianceAcknowledgementStatusField. The row title comes from
 * field.requisite.title, and the box is checked only when the stored status is ACCEPTED. Each
 * change of the box stores ACCEPTED or REJECTED in field.type. A tap anywhere on the row toggles
 * the box through the same listener.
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
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class GstComplianceFragment : RegistrationFieldFragment<GstComplianceAcknowledgementStatusField>() {

    @Suppress("UNUSED_PARAMETER")
    private fun onRowClick(view: View) {
        // toggle fires onCheckChanged, so a tap on the row changes field.type just as a tap on the
        // box does.
        requireView().findViewById<CheckBox>(R.id.checkBox).toggle()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCheckChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // After any change made by the user, field.type is either ACCEPTED or REJECTED, whatever
        // status it held before.
        if (isChecked) {
            field.type = GstComplianceAcknowledgementStatus.ACCEPTED
        } else {
            field.type = GstComplianceAcknowledgementStatus.REJECTED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_checkbox_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)

        view.setOnClickListener(::onRowClick)
        requireView().findViewById<CheckBox>(R.id.checkBox).setTag(field.param.paramName)
        requireView().findViewById<TextView>(R.id.hintView).setText(field.requisite.title)
        if (field.isRequired) {
            requireView().findViewById<TextView>(R.id.hintView).addRequiredMarkToText()
        }
        // Any status other than ACCEPTED shows as unchecked, but field.type keeps its stored value
        // until the user changes the box.
        requireView().findViewById<CheckBox>(R.id.checkBox).isChecked =
            (field.type == GstComplianceAcknowledgementStatus.ACCEPTED)
        requireView().findViewById<CheckBox>(R.id.checkBox).jumpDrawablesToCurrentState()
        // The listener is attached last, so setting up the initial state does not overwrite
        // field.type.
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(::onCheckChanged)
    }

    companion object {
    }
}
