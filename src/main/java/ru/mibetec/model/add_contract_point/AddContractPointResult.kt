/*
 * Result of adding a contract point: whether early check-in is allowed.
 */
package ru.mibetec.model.add_contract_point

data class AddContractPointResult(val earlyCheckinAllowed: Boolean)
