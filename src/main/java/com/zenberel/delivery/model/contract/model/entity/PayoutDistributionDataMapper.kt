/*
 * Lets a JSONObject be passed wherever a OneArgFunction is expected, turning it into
 * ContractDetails. It is visible only within this file.
 */
package com.zenberel.delivery.model.contract.model.entity

import org.json.JSONObject
import util.function.OneArgFunction

private object PayoutDistributionDataMapper : OneArgFunction<JSONObject, ContractDetails> {
    override operator fun invoke(json: JSONObject): ContractDetails = ContractDetails(json)
}
