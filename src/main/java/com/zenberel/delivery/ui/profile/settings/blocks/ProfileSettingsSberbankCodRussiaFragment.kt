/*
 * Shows two requisite fields, a mobile phone and an email, inside a profile settings block and
 * reports their text as a summary. onViewCreated binds each field to its requisite, hint text and
 * edit-refusal handler. Only on a fresh creation are the values and read-only flags pulled from
 * the courier. getSummary reads whatever the fields hold at the moment it is called.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import javax.inject.Inject
import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.views.CustomTextInputLayout

class ProfileSettingsSberbankCodRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsSberbankCodRussia>() {

  override fun getSummary(): Summary.Values
    {
      // The view must exist here: before onCreateView or after the view is destroyed, the !!
      // throws a NullPointerException.
      val phone = view?.findViewById<TextRequisiteField>(R.id.phoneField)!!.value
      val email  = view?.findViewById<TextRequisiteField>(R.id.emailField)!!.value
      // Each requisite key is paired with its field text, so both entries are present even when a
      // field is empty.
      return Summary.Values(
        PersonalRequisites.RuSberbankCodRussiaMobilePhone to phone,
        PersonalRequisites.RuSberbankCodRussiaEmail to email
      )
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.profile_settings_sberbank_cod_russia_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    this.view?.findViewById<CustomTextInputLayout>(R.id.phoneInputLayout)!!.hint = getString(PersonalRequisites.RuSberbankCodRussiaMobilePhone.hint)
    // Binding the requisite ties this field to its key, and any edit request from the field is
    // routed to the shared cannot-edit message.
    this.view?.findViewById<TextRequisiteField>(R.id.phoneField)!!.requisite = PersonalRequisites.RuSberbankCodRussiaMobilePhone
    this.view?.findViewById<TextRequisiteField>(R.id.phoneField)!!.onEditRequested = ::showCannotEditMessage

    this.view?.findViewById<CustomTextInputLayout>(R.id.emailInputLayout)!!.hint = getString(PersonalRequisites.RuSberbankCodRussiaEmail.hint)
    this.view?.findViewById<TextRequisiteField>(R.id.emailField)!!.requisite = PersonalRequisites.RuSberbankCodRussiaEmail
    this.view?.findViewById<TextRequisiteField>(R.id.emailField)!!.onEditRequested = ::showCannotEditMessage

    // After a restore the courier values are not written again, so fields are not overwritten with
    // courier data on recreation.
    if (savedInstanceState == null) {
      populateFields()
    }
  }

  @Inject
  lateinit var profileSettingsProvider: ProfileSettingsProvider

  private fun populateFields() {
    // Read-only is the inverse of the courier's editability for each requisite, and a missing
    // value becomes an empty string, so a field never receives null.
    view?.findViewById<TextRequisiteField>(R.id.phoneField)!!.setReadOnly(!courier.isRequisiteEditable(PersonalRequisites.RuSberbankCodRussiaMobilePhone))
    view?.findViewById<TextRequisiteField>(R.id.phoneField)!!.value = courier.getRequisiteValue(PersonalRequisites.RuSberbankCodRussiaMobilePhone) ?: ""
    view?.findViewById<TextRequisiteField>(R.id.emailField)!!.setReadOnly(!courier.isRequisiteEditable(PersonalRequisites.RuSberbankCodRussiaEmail))
    view?.findViewById<TextRequisiteField>(R.id.emailField)!!.value = courier.getRequisiteValue(PersonalRequisites.RuSberbankCodRussiaEmail) ?: ""
  }

  companion object {

    /**
     * The container id and block item go into the arguments bundle through the base class factory,
     * so they survive fragment recreation.
     */
    fun create(id: Int, field: ProfileSettingsSberbankCodRussia): ProfileSettingsSberbankCodRussiaFragment {
      val fragment = ProfileSettingsSberbankCodRussiaFragment()
      fragment.arguments = ProfileSettingsBlockFragment.argsFactory.create(id, field)
      return fragment
    }

  }
}
