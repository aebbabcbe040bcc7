package timeslots

import gb.c_2

/**
 * Request body that carries only the id of the contract to confirm.
 */
data class ConfirmContractRequest(
    @c_2("contract_id") private val contractId: Long
)
