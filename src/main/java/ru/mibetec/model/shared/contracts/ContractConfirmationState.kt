/*
 * Lists the five confirmation states a contract can have.
 */
package ru.mibetec.model.shared.contracts

enum class ContractConfirmationState {
    CONFIRMED,
    NOT_CONFIRMED,
    NOT_REQUIRED,
    PENDING,
    WAITING
}
