/*
 * Outcome of a COD payment: success, or failure with a StringValue message.
 */
package com.zenberel.delivery.model.cod

import ru.mibetec.base.utils.StringValue

sealed class CodPaymentResult {
    object Success : CodPaymentResult()
    data class Failure(val message: StringValue) : CodPaymentResult()
}
