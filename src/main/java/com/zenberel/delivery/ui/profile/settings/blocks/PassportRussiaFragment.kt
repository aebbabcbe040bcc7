/*
 * Shows a Russian passport block with four text inputs and two date inputs, and reports their
 * values as its summary. Each time the view is created, the two date wrappers get their hints from
 * the requisites' string resources. fillRequisiteFields then binds every input to courier with its
 * requisite, and afterwards sets visibility and, for the dates, read-only state from courier. The
 * update helpers read the requisite each input holds and throw IllegalStateException when it is
 * null, so they run only after all the bind calls. getSummary reads the current input values
 * rather than the model.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.ui.profile.settings.views.DateRequisiteField
import com.zenberel.delivery.ui.profile.settings.views.RequisiteField
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteInputLayout
import formatting.formatLocalDate

import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.setVisible

class PassportRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsPassportRussia>() {

    lateinit var settingsProvider: ProfileSettingsProvider

    /**
     * Text inputs contribute their raw value, while dates are formatted with formatLocalDate and a
     * null date becomes an empty string. The array therefore always holds six pairs in a fixed
     * order, whatever has been filled in.
     */
    override fun getSummary(): Summary.Values {
        val values = arrayOf(
            PersonalRequisites.serieAndNumberPassport to requireView().findViewById<TextRequisiteInputLayout>(R.id.passportNumberField).value,
            PersonalRequisites.issuerPassport to requireView().findViewById<TextRequisiteInputLayout>(R.id.passportIssuerField).value,
            PersonalRequisites.issueDatePassport to requireView().findViewById<DateRequisiteField>(R.id.issueDatePassport).value?.let { formatLocalDate(it) }
                .orEmpty(),
            PersonalRequisites.dateOfBirth to requireView().findViewById<DateRequisiteField>(R.id.dateOfBirthPassport).value?.let { formatLocalDate(it) }
                .orEmpty(),
            PersonalRequisites.registrationAddress to requireView().findViewById<TextRequisiteInputLayout>(R.id.passportRegistrationField).value,
            PersonalRequisites.postalIndexPassport to requireView().findViewById<TextRequisiteInputLayout>(R.id.passportPostalIndexField).value
        )

        return Summary.Values(*values)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_passport_russia_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The date hints go on the separate passportIssueDateLayout and dateOfBirthLayout views,
        // which updateDateFieldState also shows or hides; getString resolves each hint as a string
        // resource id.
        requireView().findViewById<CustomTextInputLayout>(R.id.passportIssueDateLayout).hint =
            getString(PersonalRequisites.issueDatePassport.hint)

        requireView().findViewById<CustomTextInputLayout>(R.id.dateOfBirthLayout).hint =
            getString(PersonalRequisites.dateOfBirth.hint)

        // Binding, filling and the visibility and read-only updates run every time the view is
        // created, including when the fragment is recreated from saved state.
        fillRequisiteFields()
    }

    private fun fillRequisiteFields() {
        requireView().findViewById<TextRequisiteInputLayout>(R.id.passportNumberField).bind(
            courier,
            PersonalRequisites.serieAndNumberPassport
        )
        requireView().findViewById<TextRequisiteInputLayout>(R.id.passportIssuerField).bind(
            courier,
            PersonalRequisites.issuerPassport
        )
        requireView().findViewById<DateRequisiteField>(R.id.issueDatePassport).bind(
            courier,
            PersonalRequisites.issueDatePassport
        )
        requireView().findViewById<DateRequisiteField>(R.id.dateOfBirthPassport).bind(
            courier,
            PersonalRequisites.dateOfBirth
        )
        requireView().findViewById<TextRequisiteInputLayout>(R.id.passportRegistrationField).bind(
            courier,
            PersonalRequisites.registrationAddress
        )
        requireView().findViewById<TextRequisiteInputLayout>(R.id.passportPostalIndexField).bind(
            courier,
            PersonalRequisites.postalIndexPassport
        )

        // Text layouts get only their visibility updated here, and their read-only state is not
        // changed in this block.
        updateLayoutVisibility(requireView().findViewById(R.id.passportNumberField))
        updateLayoutVisibility(requireView().findViewById(R.id.passportIssuerField))
        updateDateFieldState(requireView().findViewById(R.id.passportIssueDateLayout), requireView().findViewById<DateRequisiteField>(R.id.issueDatePassport))
        updateDateFieldState(requireView().findViewById(R.id.dateOfBirthLayout), requireView().findViewById<DateRequisiteField>(R.id.dateOfBirthPassport))
        updateLayoutVisibility(requireView().findViewById(R.id.passportRegistrationField))
        updateLayoutVisibility(requireView().findViewById(R.id.passportPostalIndexField))
    }

    /**
     * Passes courier.areAllRequisitesVisible for the layout's bound requisite to setVisible, so
     * the layout's visibility follows the courier on every fill.
     */
    private fun updateLayoutVisibility(layout: TextRequisiteInputLayout) {
        val requisite = layout.requisite ?: error("requisites should be initialized at this moment")
        setVisible(
            view = layout,
            visible = courier.areAllRequisitesVisible(requisite)
        )
    }

    /**
     * Accepts any View that also implements RequisiteField. Visibility is set on the wrapper
     * layout rather than the input, so the hint goes with it, and GONE also frees the wrapper's
     * space. For example, a requisite that is visible but not editable leaves the wrapper VISIBLE
     * and makes the input read-only.
     */
    private fun <T> updateDateFieldState(
        layout: CustomTextInputLayout,
        input: T
    ) where T : View, T : RequisiteField {
        val requisite = input.requisite ?: error("requisites should be initialized at this moment")

        if (courier.areAllRequisitesVisible(requisite)) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = goneVisibility
        }

        input.setReadOnly(!courier.isRequisiteEditable(requisite))
    }

    companion object {

        private const val goneVisibility = View.GONE

        /**
         * Arguments carry containerId and the block model through argsFactory, so both are still
         * available when the fragment is recreated.
         */
        fun newInstance(containerId: Int, field: ProfileSettingsPassportRussia): PassportRussiaFragment {
            return PassportRussiaFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
        }
    }
}
