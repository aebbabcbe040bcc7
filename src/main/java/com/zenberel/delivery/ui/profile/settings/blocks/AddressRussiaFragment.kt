/*
 * Shows a Russian address block with a short-address field, a full-address field and a switch for
 * manual entry, and reports the two field texts as its summary. onViewCreated tags each field with
 * its requisite and hooks the switch to onManualEntryToggled. On first creation only, it then
 * fills the switch, the read-only state and the texts from courier. The switch listener is set
 * before fillFieldsFromModel runs, so the fill's isChecked assignment can trigger
 * onManualEntryToggled. The fill sets the texts afterwards, so its requisite values are the ones
 * left in the fields.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import registration.requisites.PersonalRequisites

class AddressRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsAddressRussia>() {

    lateinit var settingsProvider: ProfileSettingsProvider

    /**
     * Reads the live field texts rather than the model, so it needs the view to exist, and
     * requireView throws IllegalStateException otherwise. The result pairs shortAddressField and
     * then fullAddressField with their current texts.
     */
    override fun getSummary(): Summary.Values {
        val values = arrayOf(
            PersonalRequisites.shortAddressField to requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).value,
            PersonalRequisites.fullAddressField to requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).value
        )

        return Summary.Values(*values)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.profile_settings_address_russia_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).requisite = PersonalRequisites.shortAddressField
        requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).requisite = PersonalRequisites.fullAddressField

        requireView().findViewById<SwitchMaterial>(R.id.manualAddressEntry).apply {
            setOnCheckedChangeListener { _, isChecked ->
                onManualEntryToggled(isChecked)
            }
        }

        // When saved state is present, the model is not read again and the fields are left as they
        // are, so user edits are not replaced by stored values.
        if (savedInstanceState == null) fillFieldsFromModel()
    }

    private fun fillFieldsFromModel() {
        // Only a change of checked state fires onManualEntryToggled, which writes
        // model.shortAddress and model.fullAddress into the fields. The two value assignments
        // below then overwrite them with the requisite values, and a null value becomes an empty
        // string.
        requireView().findViewById<SwitchMaterial>(R.id.manualAddressEntry).isChecked = courier.model.isManualAddressEntry
        requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).visibility = View.VISIBLE
        requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).visibility = View.VISIBLE
        requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).setReadOnly(!courier.model.isManualAddressEntry)
        requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).setReadOnly(!courier.model.isManualAddressEntry)

        requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).value = courier.getRequisiteValue(
            PersonalRequisites.shortAddressField)
            .orEmpty()
        requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).value = courier.getRequisiteValue(
            PersonalRequisites.fullAddressField)
            .orEmpty()
    }

    /**
     * Both fields are editable only while the switch is on. Turning the switch on replaces their
     * text with the model's short and full address, and turning it off keeps the current text.
     */
    private fun onManualEntryToggled(isChecked: Boolean) {
        requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).setReadOnly(!isChecked)
        requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).setReadOnly(!isChecked)

        if (isChecked) {
            requireView().findViewById<TextRequisiteField>(R.id.shortAddressField).value = courier.model.shortAddress.orEmpty()
            requireView().findViewById<TextRequisiteField>(R.id.fullAddressField).value = courier.model.fullAddress.orEmpty()
        }
    }

    companion object {

        /**
         * Stores containerId and the block model in the fragment arguments through argsFactory,
         * and fragment arguments are kept when the system recreates the fragment.
         */
        fun newInstance(containerId: Int, field: ProfileSettingsAddressRussia): AddressRussiaFragment {
            return AddressRussiaFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
        }
    }
}
