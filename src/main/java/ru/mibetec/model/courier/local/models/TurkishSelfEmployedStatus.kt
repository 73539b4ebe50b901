/*
 * Lists the self-employment states as plain values with no parsing.
 */
package ru.mibetec.model.courier.local.models

enum class TurkishSelfEmployedStatus {
    UNAVAILABLE, AVAILABLE, WAITING_FOR_CONFIRMATION, COMPLETED
}
