/*
 * Holds the GST compliance acknowledgement status. The status is sent to the request as its server
 * code and read back from it. Every assignment to type, including the one made while reading,
 * publishes the new status to statusListeners. A missing or unrecognised code falls back to
 * ACCEPTED, and the field never fails validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import kotlin.properties.Delegates
import registration.requisites.IndiaRequisites
import ru.mibetec.base.utils.ValueObservable
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class GstComplianceAcknowledgementStatusField : RegistrationField(true) {

    val param = RegistrationParam.IN_GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS
    val requisite: OptionsListRequisite = IndiaRequisites.gstComplianceStatus
    /**
     * The delegate callback runs only on assignment, not on construction, so statusListeners being
     * declared below it is not touched before it exists.
     */
    var type: GstComplianceAcknowledgementStatus by Delegates.observable(
        GstComplianceAcknowledgementStatus.ACCEPTED
    ) { _, _, newValue ->
        publishStatus(newValue)
    }

    private val statusListeners = ValueObservable<GstComplianceAcknowledgementStatus>()

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(param, type.serverCode)
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // Anything other than a String, including a missing param, gives null here and so falls
        // through to ACCEPTED.
        val code = requestBuilder.getParam(param) as? String
        type = code?.let {
            // A code that matches no serverCode gives null, which also becomes ACCEPTED; for
            // example, an unknown string "X" ends as ACCEPTED.
            GstComplianceAcknowledgementStatus.values().firstOrNull { it.serverCode == code }
        } ?: GstComplianceAcknowledgementStatus.ACCEPTED
    }

    override fun validate(): ValidationError? = null

    /**
     * Public, so a caller can push the current status again without changing it.
     */
    fun publishStatus(status: GstComplianceAcknowledgementStatus) {
        statusListeners.notifyListeners(status)
    }
}
