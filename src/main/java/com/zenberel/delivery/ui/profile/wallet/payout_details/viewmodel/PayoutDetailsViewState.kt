/*
 * Holds the display-ready text for one payout: each value is paired with its own title string, and
 * a status block is shown either as an error message or as a list of steps.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel

data class PayoutDetailsViewState(
    val title: String,
    val transactionIdTitle: String,
    val transactionId: String,
    val createdTitle: String,
    val createdDate: String,
    val createdTime: String,
    val amountTitle: String,
    val amount: String,
    val statusBlock: PayoutStatusBlock
) {
    /**
     * Sealed, so a when over the block needs only these two cases.
     */
    sealed interface PayoutStatusBlock {
        data class ErrorBlock(val title: String, val blockTitle: String, val errorMessage: String) : PayoutStatusBlock
        data class NormalBlock(
            val title: String,
            val blockTitle: String,
            val steps: List<Step>
        ) : PayoutStatusBlock {
            /**
             * Date and time are nullable, so a step can be shown without a timestamp.
             */
            data class Step(
                val isDone: Boolean,
                val title: String,
                val date: String?,
                val time: String?
            )
        }
    }
}
