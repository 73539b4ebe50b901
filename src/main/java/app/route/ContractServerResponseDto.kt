/*
 * Wraps one server reply carrying a contract, its time slot and the orders offered for manual
 * assignment, with value equality over those three properties. contractDto and timeslot are var,
 * so replacing either after the object is put in a hash-based collection changes its hash.
 */
package app.route

import app.network.ApiResponse
import com.zenberel.delivery.model.contract.model.dto.TimeslotDto
import com.google.gson.annotations.SerializedName

class ContractServerResponseDto(
    @SerializedName("contract")
    var contractDto: ContractDto? = null,
    @SerializedName("time_slot")
    var timeslot: TimeslotDto? = null,
    @SerializedName("orders_for_manual_assign")
    val manualAssignOrders: List<ManualAssignOrder> = emptyList(),
) : ApiResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractServerResponseDto) return false
        if (contractDto != other.contractDto) return false
        if (timeslot != other.timeslot) return false
        if (manualAssignOrders != other.manualAssignOrders) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contractDto?.hashCode() ?: 0
        result = result * 31 + (timeslot?.hashCode() ?: 0)
        // The list is non-nullable and hashed directly. An empty list hashes to 1, so with both
        // other properties null the result is 0 * 31 + 1 = 1.
        result = result * 31 + manualAssignOrders.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder("ContractServerResponseDto(")
            .append("contractDto=$contractDto, ")
            .append("timeslot=$timeslot, ")
            .append("manualAssignOrders=$manualAssignOrders)")
            .toString()

    /**
     * Declares no equals, so manualAssignOrders equality compares these elements by instance, not
     * by content.
     */
    class ManualAssignOrder {

        @SerializedName("order_id")
        val orderId: Long? = null

        @SerializedName("matter")
        val matter: String? = null

        @SerializedName("points")
        val points: List<OrderPoint>? = null

        class OrderPoint {

            @SerializedName("address")
            val address: String? = null

            @SerializedName("client_order_id")
            val clientOrderId: String? = null
        }
    }
}
