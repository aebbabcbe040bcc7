/*
 * Request body for the abandon call; Gson writes the id as contract_id.
 */
package com.zenberel.delivery.model.contract

import com.google.gson.annotations.SerializedName

class AbandonContractRequest(
    @SerializedName("contract_id")
    private val contractId: Long
)
