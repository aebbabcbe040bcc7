/*
 * Presents the field's preferred employment types as a single-choice list. Each option index
 * points into availableTypes for its title, its checked state and the value stored on selection.
 * The choice is reported under the preferred employment type parameter.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.titleRes

class FormBlock : SingleChoiceFieldFragment<PreferredEmploymentField>() {

  override fun getOptionCount(): Int {
    return field.availableTypes.size
  }

  override fun getOption(index: Int): SingleChoiceFieldFragment.ChoiceOption {
    val title = getString(field.availableTypes[index].titleRes)
    val isSelected = field.availableTypes[index] == field.selectedType

    return SingleChoiceFieldFragment.ChoiceOption(
      text = title,
      checked = isSelected,
    )
  }

  override fun getParam(): RegistrationParam {
    return RegistrationParam.PREFERRED_EMPLOYMENT_TYPE
  }

  override fun onOptionSelected(index: Int) {
    // Uses the same index into availableTypes as getOption, so the list order must not change
    // between drawing the options and handling a tap.
    field.selectedType = field.availableTypes[index]
  }

  companion object
}
