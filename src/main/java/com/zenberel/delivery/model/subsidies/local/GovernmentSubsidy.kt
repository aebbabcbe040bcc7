/*
 * Local model of a government subsidy, built from the subsidy API's transfer object.
 */
package com.zenberel.delivery.model.subsidies.local

import subsidyapi.GovernmentSubsidyDto

data class GovernmentSubsidy(
    val id: Long,
    val title: String,
    val isActive: Boolean
) {
    /**
     * Throws NullPointerException when the DTO's id or title is null; a null isActive becomes
     * false.
     */
    constructor(dto: GovernmentSubsidyDto) : this(
        id = dto.id!!,
        title = dto.title!!,
        isActive = dto.isActive ?: false
    )
}
