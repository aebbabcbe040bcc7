/*
 * Presenter for a description block: it resolves the decor's string resource and sends the text to
 * the view once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import com.zenberel.delivery.model.registration.form.items.decor.FieldDescriptionDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2FieldDescriptionPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val registrationField: FieldDescriptionDecor,
    private val strings: StringResources
) : BaseMoxyPresenter<RegistrationV2FieldDescriptionView>() {

    /**
     * Runs once per presenter instance; later view attaches get the text replayed from the view
     * state rather than a new lookup.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDescription(strings.getString(registrationField.textResId))
    }
}
