/*
 * Maps an order item DTO to an order that can be assigned by hand. It requires the order id and
 * each point's address, and it turns a missing matter or point list into an empty one.
 */
package manualassign

import app.delivery.TimeslotOrdersDto

/**
 * An order that the courier may add to the active contract by hand.
 */
data class ManualAssignOrder(
    val id: Long,
    val matter: String,
    val points: List<Point>
) {
    data class Point(
        val address: String,
        val clientOrderId: String?
    )

    companion object {
        /**
         * Throws IllegalStateException naming the field when order_id or any point's address is
         * null; a null clientOrderId passes through unchanged.
         */
        fun fromDto(dto: TimeslotOrdersDto.OrderItemDto) = ManualAssignOrder(
            id = checkNotNull(dto.orderId) { "field 'order_id' should exist" },
            matter = dto.matter.orEmpty(),
            points = dto.points.orEmpty().map { point ->
                Point(
                    address = checkNotNull(point.address) { "field 'address' should exist" },
                    clientOrderId = point.clientOrderId
                )
            }
        )
    }
}
