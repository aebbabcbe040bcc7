/*
 * Analytics event "batch_details_opened" that carries the opened batch's Long id under the
 * "batch_id" parameter.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class BatchDetailsOpenedEvent(
    @EventParam(name = "batch_id")
    val batchId: Long,
) : Event(name = "batch_details_opened")
