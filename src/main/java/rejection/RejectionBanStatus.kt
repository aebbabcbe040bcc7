/*
 * Ban flag read from a reject response, with a null flag treated as not banned.
 */
package rejection

import app.ondemand.push.RejectOrderResponse

data class RejectionBanStatus(
    val isCourierBanned: Boolean
) {
    constructor(dto: RejectOrderResponse) : this(isCourierBanned = dto.isCourierBanned ?: false)
}
