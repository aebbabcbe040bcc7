/*
 * Converts a contract summary to and from a JSON string through ContractDto, using Gson for the
 * text and ContractDtoMapper for the summary.
 */
package com.zenberel.delivery.model.balance.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.delivery.ContractDto
import contract.ContractDtoMapper
import ru.mibetec.model.shared.contracts.ContractSummary

/**
 * Маппер JSON в краткое описание договора.
 */
class ContractSummaryJsonMapper {
    private val gson: Gson = GsonBuilder().create()

    /**
     * A null string yields null. Otherwise the JSON is parsed as a ContractDto and then reduced to
     * a summary.
     */
    fun parseContractSummary(contract: String?): ContractSummary? {
        return contract?.let { gson.fromJson(it, ContractDto::class.java) }
            ?.let { ContractDtoMapper.toSummary(it) }
    }

    /**
     * This works in the opposite direction: null stays null, and otherwise the summary is wrapped
     * in a ContractDto and serialized.
     */
    fun toJson(summary: ContractSummary?): String? {
        return summary?.let { ContractDto(it) }?.let { gson.toJson(it) }
    }
}
