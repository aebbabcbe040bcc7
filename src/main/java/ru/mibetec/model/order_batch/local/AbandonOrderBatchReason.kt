/*
 * Holds an abandon reason's id and name, copied from a DTO; a null DTO field throws.
 */
package ru.mibetec.model.order_batch.local

import orders.batches.ReasonItemDto

data class AbandonOrderBatchReason(
    val id: Long,
    val name: String
) {
    constructor(dto: ReasonItemDto) : this(
        id = dto.reasonId!!,
        name = dto.name!!
    )
}
