/*
 * Presents the choice of preferred employment type for one form field. buildItems makes one item
 * per available type, in availableTypes order, and marks the item equal to selectedType as
 * checked. A selection replaces selectedType and resends the whole list. On first attach the view
 * gets the parameter name through showError and then the initial list.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2EmploymentTypePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val registrationField: PreferredEmploymentField,
    private val strings: StringResources
) : BaseMoxyPresenter<RegistrationV2EmploymentTypeView>() {

    private fun buildItems(): List<RegistrationV2EmploymentTypeItem> =
        registrationField.availableTypes.map { type ->
            RegistrationV2EmploymentTypeItem(
                id = type,
                title = strings.getString(type.titleRes),
                checked = registrationField.selectedType == type,
                tag = type.name
            )
        }

    fun selectItem(id: Int) {
        // id is a position in availableTypes, matching the button order the view built from
        // buildItems. An id out of range throws.
        registrationField.selectedType = registrationField.availableTypes[id]
        viewState.showItems(buildItems())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The parameter name is sent before the items on every first attach.
        viewState.showError(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE.paramName)
        viewState.showItems(buildItems())
    }
}
