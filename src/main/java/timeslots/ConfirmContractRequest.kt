/*
 * JSON body carrying only the id of the contract to confirm.
 */
package timeslots

import com.google.gson.annotations.SerializedName

internal data class ConfirmContractRequest(@SerializedName("contract_id") val contractId: Long)
