/*
 * Presenter for the GST compliance checkbox. It reads the initial state from the field on first
 * attach and writes each user change straight into the shared
 * GstComplianceAcknowledgementStatusField.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementStatusField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class RegistrationV2GstComplianceFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val field: GstComplianceAcknowledgementStatusField,
    private val strings: StringResources

) : BaseMoxyPresenter<RegistrationV2GstComplianceFieldView>() {

    /**
     * Unchecking stores REJECTED, not the field's prior value, so after any toggle the type is one
     * of these two.
     */
    fun setAcknowledged(acknowledged: Boolean) {
        if (acknowledged) {
            field.type = GstComplianceAcknowledgementStatus.ACCEPTED
        } else {
            field.type = GstComplianceAcknowledgementStatus.REJECTED
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only a positive resource id is resolved; an id of 0 or less gives an empty title.
        val title = field.requisite.title.takeIf { it > 0 }?.let { strings.getString(it) } ?: ""

        viewState.showTitle(title)
        // Every status but ACCEPTED shows unchecked.
        viewState.setChecked(field.type == GstComplianceAcknowledgementStatus.ACCEPTED)
        viewState.setRequiredVisible(field.isRequired)
    }
}
