/*
 * Gson request body carrying the single contract id to confirm.
 */
package timeslots

import com.google.gson.annotations.SerializedName

data class ConfirmContractRequest(
    @SerializedName("contract_id") private val contractId: Long
)
