/*
 * Offers the two Turkish working types as a single-choice list, ordered by the enum's declaration.
 * Choosing self-employed stores it at once. Choosing freelance first opens a bottom-sheet dialog:
 * accepting switches the field to self-employed and rejecting keeps freelance. Each dialog path
 * redraws the options so the checks match field.type.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingType
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults

class RegistrationTurkishWorkingTypeFragment :
  SingleChoiceFieldFragment<TurkishWorkingTypeField>() {

  /**
   * Option indexes equal enum ordinals, so getOption and onOptionSelected both read values() with
   * the same index.
   */
  override fun getOptionCount() = TurkishWorkingType.values().size

  override fun getOption(index: Int) =
    ChoiceOption(
      text =
        when (TurkishWorkingType.values()[index]) {
          TurkishWorkingType.FREELANCE -> getString(R.string.profile_working_type_freelance)
          TurkishWorkingType.SELF_EMPLOYED -> getString(R.string.profile_working_type_self_employed)
        },
      checked = TurkishWorkingType.values()[index] == field.type,
    )

  override fun getParam() = RegistrationParam.TR_WORKING_TYPE

  override fun onOptionSelected(index: Int) {
    when (TurkishWorkingType.values()[index]) {
      // Freelance is not stored here. field.type stays as it was until a dialog button decides it.
      TurkishWorkingType.FREELANCE -> showFreelanceConfirmationDialog()
      TurkishWorkingType.SELF_EMPLOYED -> field.type = TurkishWorkingType.values()[index]
    }
  }

  private fun showFreelanceConfirmationDialog() {
    // A dismissal without a button leaves field.type unchanged, and the redraw moves the check
    // back to it. For example, tapping freelance while self-employed is stored and then dismissing
    // ends with self-employed checked.
    showFragmentAlertWithDefaults(
      style = AlertStyle.BOTTOM_SHEET_DIALOG,
      icon = AlertIcon.Resource(R.drawable.ic_self_employed_large),
      title = getString(R.string.self_employed_turkey_registration_banner_title),
      message = getString(R.string.self_employed_turkey_registration_banner_message),
      positive =
        AlertMessageOption(
          text = getString(R.string.self_employed_turkey_registration_banner_accept),
          style = AlertMessageOption.Style.PRIMARY,
        ) {
          // Accepting the banner turns a freelance tap into self-employed.
          field.type = TurkishWorkingType.SELF_EMPLOYED
          refreshOptions()
        },
      negative =
        AlertMessageOption(
          text = getString(R.string.self_employed_turkey_registration_banner_reject),
          style = AlertMessageOption.Style.FLAT,
        ) {
          // Rejecting keeps the freelance choice the user tapped.
          field.type = TurkishWorkingType.FREELANCE
          refreshOptions()
        },
      onDismissed = { refreshOptions() },
    )
  }

  companion object
}
