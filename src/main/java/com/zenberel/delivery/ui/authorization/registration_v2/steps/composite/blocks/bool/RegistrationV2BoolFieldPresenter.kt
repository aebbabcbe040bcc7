/*
 * Binds one BooleanRequisiteField from the shared registration form to a BoolFieldView. On first
 * attach it pushes the title, current value and required flag. After that, each user change is
 * written into the field itself.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2BoolFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val field: BooleanRequisiteField,
    private val strings: StringResources
) : BaseMoxyPresenter<BoolFieldView>() {

    fun onCheckedChange(isChecked: Boolean) {
        // Writes straight into the shared form field and keeps the view state in step, so a
        // recreated view shows this value.
        field.value = isChecked
        viewState.setChecked(isChecked)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The hint, converted to Int, is used as a string resource id. A value of 0 or below gives
        // an empty title; for example, a hint of 0 shows "".
        viewState.setTitle(field.hint.toInt().takeIf { it > 0 }?.let(strings::getString) ?: "")
        // The field's current value seeds the switch, so a user who returns to this block sees
        // what was stored before.
        viewState.setChecked(field.value)
        viewState.setRequiredVisible(field.isRequired)
    }
}
