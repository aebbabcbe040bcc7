/*
 * Models the check-in states: idle, loading, ready, or invalid fields, where each invalid field is
 * mapped to its API parameter error codes.
 */
package checkin

import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField

sealed class CheckinStatus {
    object Idle : CheckinStatus()

    object Loading : CheckinStatus()

    object Ready : CheckinStatus()

    /**
     * One or more allowed fields are invalid.
     */
    class InvalidFields(
        val invalidFields: Map<ReturnAddressAllowedField, List<ApiParameterErrorCode>>
    ) : CheckinStatus()
}
