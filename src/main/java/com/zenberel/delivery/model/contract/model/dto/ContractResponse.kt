package com.zenberel.delivery.model.contract.model.dto

import app.delivery.ContractDto
import app.delivery.TimeslotOrdersDto
import com.google.gson.annotations.SerializedName

/**
 * The answer of GET contract: the contract, its timeslot and the orders that can be assigned to it.
 */
class ContractResponse {
    @SerializedName("contract")
    val contract: ContractDto? = null

    @SerializedName("timeslot")
    val timeslot: TimeslotDto? = null

    @SerializedName("details")
    val details: List<TimeslotOrdersDto.OrderItemDto> = emptyList()
}
