/*
 * Replies of the two BalanceTransactionApi requests: the transactions together with their
 * contracts. Every field is nullable, because Gson fills in only what the server sends.
 */
package api

import app.route.ContractDto
import com.google.gson.annotations.SerializedName

/**
 * A page of balance transactions, with a list of contracts.
 */
class TransactionsResponse(
    @SerializedName("items") val items: List<TransactionDto>?,
    @SerializedName("contracts") val contracts: List<ContractDto>?,
)

/**
 * One order's transactions, with a single contract.
 */
class OrderTransactionsResponse(
    @SerializedName("items") val items: List<TransactionDto>?,
    @SerializedName("contract") val contract: ContractDto?,
)

/**
 * Amount and creation time stay as the text the server sent.
 */
class TransactionDto(
    @SerializedName("transaction_id") val id: Long?,
    @SerializedName("order_id") val orderId: Long?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("created_datetime") val createdDate: String?,
    @SerializedName("contract_id") val contractId: String?,
)
