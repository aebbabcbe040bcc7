/*
 * Hosts a date field for one date requisite and turns its chosen value into a server-formatted
 * string for the summary. The field is given its requisite on every view creation, but it is bound
 * to the courier's data only on a fresh start. getSummary reads the field when it is called, so
 * the view must exist by then.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import com.zenberel.delivery.ui.profile.settings.views.DateRequisiteField
import formatting.ServerDateFormatter
import javax.inject.Inject

class DateFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsDateField>() {
    @Inject
    lateinit var settingsProvider: ProfileSettingsProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_date_field_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requisite = block.requisite
        view.findViewById<DateRequisiteField>(R.id.dateField).requisite = requisite
        // When saved state is present, binding from the courier is skipped, so recreation does not
        // push the courier's stored date into the field again.
        if (savedInstanceState == null) {
            bindRequisite()
        }
    }

    private fun bindRequisite() {
        view!!.findViewById<DateRequisiteField>(R.id.dateField).bind(courier, block.requisite)
    }

    /**
     * An unset date yields an empty string rather than null, and a set date goes through
     * ServerDateFormatter.
     */
    override fun getSummary(): Summary.Values = Summary.Values(
        block.requisite to view!!.findViewById<DateRequisiteField>(R.id.dateField)
            .value?.let { ServerDateFormatter.format(it) }.orEmpty()
    )

    companion object {
        fun create(containerId: Int, field: ProfileSettingsDateField) =
            DateFieldFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
    }
}
