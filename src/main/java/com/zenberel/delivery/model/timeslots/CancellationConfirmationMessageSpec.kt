/*
 * Holds the times, both abandon fees and the late-charge flag that
 * TimeslotsContract.getCancellationMessage takes to build its cancellation confirmation text.
 */
package com.zenberel.delivery.model.timeslots

import java.math.BigDecimal
import org.joda.time.DateTime

data class CancellationConfirmationMessageSpec(
        val startDateTime: DateTime,
        val applyDateTime: DateTime,
        val contractAbandonFee: BigDecimal,
        val contractLateAbandonFee: BigDecimal,
        val chargeAbandonFeeAsLate: Boolean
)
