package com.zenberel.delivery.model.timeslots

import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * What abandoning a shift costs: free before abandonFeeApplyDateTime, then abandonFee, or
 * lateAbandonFee when the shift is charged as late.
 */
data class ShiftAbandonFee(
    val startDateTime: DateTime,
    val abandonFeeApplyDateTime: DateTime,
    val abandonFee: BigDecimal,
    val lateAbandonFee: BigDecimal,
    val chargeAbandonFeeAsLate: Boolean,
)
