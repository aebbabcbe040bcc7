/*
 * Extension form of ContractDtoMapper.toSummary, which throws on the same missing or unknown
 * fields.
 */
package contractsapi

import app.delivery.ContractDto
import contract.ContractDtoMapper
import ru.mibetec.model.shared.contracts.ContractSummary

fun ContractDto.toContractSummary(): ContractSummary = ContractDtoMapper.toSummary(this)
