/*
 * Shows one boolean requisite as a checkbox and reports its checked state as the block's summary.
 * The factory packs the container id and field into arguments. onViewCreated sets the box from the
 * courier model or the field's default. getSummary reads the box when it is called, so the view
 * must already exist.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import app.network.helpers.booleanToFlag
import javax.inject.Inject
import ru.mibetec.base.resource.strings.StringResources

class BoolFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsBoolField>() {
    @Inject
    lateinit var strings: StringResources

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_bool_field_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toBooleanStrictOrNull accepts only exactly "true" or "false". A missing key or a value
        // such as "1" or "True" gives null, so the requisite's default applies.
        val isChecked = courier.model[block.requisite.key]?.toBooleanStrictOrNull() ?: block.requisite.default
        view.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = isChecked
        view.findViewById<AppCompatCheckBox>(R.id.checkbox).text =
            strings.getString(block.requisite.title)
    }

    override fun getSummary(): Summary = Summary.Values(
        block.requisite to view!!.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked.booleanToFlag()
    )

    companion object {
        fun create(id: Int, field: ProfileSettingsBoolField) =
            BoolFieldFragment().apply {
                arguments = argsFactory.create(id, field)
            }
    }
}
