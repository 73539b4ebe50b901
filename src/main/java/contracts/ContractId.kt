package contracts

import java.io.Serializable

/**
 * Typed id of a contract (a booked time slot), kept apart from other Long ids.
 */
data class ContractId(val value: Long) : Serializable {

    fun unbox(): Long = value
}
