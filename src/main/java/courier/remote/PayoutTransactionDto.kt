package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, but the mapper requires id and created_datetime.
 */
data class PayoutTransactionDto(
        @c_2("payout_transaction_id") var id: Long? = null,
        @c_2("amount") var amount: String? = null,
        @c_2("status") var status: String? = null,
        @c_2("created_datetime") var createdDatetime: String? = null,
        @c_2("approved_datetime") var approvedDatetime: String? = null,
        @c_2("completed_datetime") var completedDatetime: String? = null,
        @c_2("failed_message") var failedMessage: String? = null
)
