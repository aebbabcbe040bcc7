/*
 * Binds a text input to one text requisite using the courier's data and reports the typed value as
 * the summary. Binding runs on every view creation. getSummary reads the input when it is called,
 * so it needs a live view.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteInputLayout
import registration.requisites.TurkeyRequisites

class TextFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsTextField>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_text_field_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextRequisiteInputLayout>(R.id.textInputLayout).bind(courier, block.requisite)
    }

    override fun getSummary(): Summary {
        val value = view!!.findViewById<TextRequisiteInputLayout>(R.id.textInputLayout).value
            .let {
                // Only for the Turkish identity card number, every space character is removed, so
                // "123 456 789 01" is reported as "12345678901". Tabs and other whitespace stay,
                // and all other requisites pass through unchanged.
                if (block.requisite == TurkeyRequisites.IdentityCardNumber) it.replace(" ", "")
                else it
            }
        return Summary.Values(block.requisite to value)
    }

    companion object {
        fun create(id: Int, field: ProfileSettingsTextField) =
            TextFieldFragment().apply {
                arguments = argsFactory.create(id, field)
            }
    }
}
