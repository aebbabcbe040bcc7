/*
 * Holds the reply of both transaction endpoints: Gson fills the transaction list, the contract
 * list and a single contract, and the private setters keep all three read-only elsewhere.
 */
package balance.transactions

import app.delivery.ContractDto
import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class BalanceTransactionResponse : ApiResponse() {

    @SerializedName("list")
    var transactions: List<BalanceTransactionDto>? = null
        private set

    @SerializedName("contracts")
    var contracts: List<ContractDto>? = null
        private set

    @SerializedName("contract")
    var contract: ContractDto? = null
        private set
}
