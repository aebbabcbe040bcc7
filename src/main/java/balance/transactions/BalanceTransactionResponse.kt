package balance.transactions

import contract.ContractDto
import gb.c_2
import app.network.helpers.ApiResponse

class BalanceTransactionResponse : ApiResponse() {

    @c_2("list")
    var transactions: List<BalanceTransactionDto>? = null
        /**
         * Setters are private, so outside code can read these values but never assign them.
         */
        private set

    @c_2("contracts")
    var contracts: List<ContractDto>? = null
        private set

    @c_2("contract")
    var contract: ContractDto? = null
        private set
}
