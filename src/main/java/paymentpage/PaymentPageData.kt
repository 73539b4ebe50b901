package paymentpage

import balancetopup.PaymentMethodDto

/**
 * The payment web page to open, and the addresses it goes to when the payment ends.
 */
class PaymentPageData(method: PaymentMethodDto) {
    val pageUrl: String = method.pageUrl
    val successUrl: String? = method.successUrl
    val secondarySuccessUrl: String? = method.secondarySuccessUrl
    val failUrl: String? = method.failUrl
}
