/*
 * Five confirmation states, declared as plain constants with no data.
 */
package ru.mibetec.model.shared.contracts

enum class ContractConfirmationState {
    NOT_REQUIRED, WAITING, PENDING, CONFIRMED, NOT_CONFIRMED
}
