/*
 * Payout transaction as received from the server. Every field is nullable and defaults to null, so
 * absent keys still deserialize. The amount and timestamps stay strings until toPayoutTransaction
 * parses them.
 */
package courier.remote

import com.google.gson.annotations.SerializedName

data class PayoutTransactionDto(
        @SerializedName("payout_transaction_id") var id: Long? = null,
        @SerializedName("amount") var amount: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("created_datetime") var createdDatetime: String? = null,
        @SerializedName("approved_datetime") var approvedDatetime: String? = null,
        @SerializedName("completed_datetime") var completedDatetime: String? = null,
        @SerializedName("failed_message") var failedMessage: String? = null
)
