/*
 * Holds the three links of a bank card binding page, built from the network DTO.
 */
package payment.binding

import app.bankcard.BankCardBindingPageDto

data class BankCardBindingPage(
    val formUrl: String,
    val successUrl: String,
    val failUrl: String,
) {
    /**
     * Each DTO field must be non-null, or the !! throws NullPointerException when the page is
     * created.
     */
    constructor(dto: BankCardBindingPageDto) : this(
        formUrl = dto.formUrl!!,
        successUrl = dto.successUrl!!,
        failUrl = dto.failUrl!!,
    )
}
