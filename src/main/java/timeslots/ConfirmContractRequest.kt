package timeslots

import com.google.gson.annotations.SerializedName as c_2

/**
 * Body carries a single contract_id field.
 */
internal data class ConfirmContractRequest(@c_2("contract_id") val contractId: Long)
