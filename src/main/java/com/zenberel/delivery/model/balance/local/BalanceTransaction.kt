/*
 * Represents one balance transaction in local form, built from a network DTO plus optional balance
 * and contract context.
 */
package com.zenberel.delivery.model.balance.local

import org.joda.time.DateTime
import ru.mibetec.model.shared.contracts.ContractSummary
import balance.transactions.BalanceTransactionDto
import java.math.BigDecimal

class BalanceTransaction(
    val localId: Long,
    val transactionId: Long,
    val balanceType: String?,
    val orderId: Long?,
    val amount: BigDecimal,
    val isPoints: Boolean,
    val description: String,
    val createdDate: DateTime,
    val associatedContractSummary: ContractSummary?,
) {

    /**
     * id, amount and createdDate must be non-null, or !! throws NullPointerException. A null
     * description becomes "", a null balance leaves balanceType null, only currency "PNT" marks
     * points, and localId is fixed at 0. DateTime.parse expects an ISO-8601 string.
     */
    constructor(
        balance: Balance?,
        dto: BalanceTransactionDto,
        summary: ContractSummary?,
    ) : this(
        localId = 0,
        transactionId = dto.id!!,
        balanceType = balance?.type,
        orderId = dto.orderId,
        amount = BigDecimal(dto.amount!!),
        isPoints = dto.currency == "PNT",
        description = dto.description ?: "",
        createdDate = DateTime.parse(dto.createdDate!!),
        associatedContractSummary = summary
    )
}
