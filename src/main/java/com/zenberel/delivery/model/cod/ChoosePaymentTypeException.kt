/*
 * Runtime exception that wraps the cause of a failed payment-type choice.
 */
package com.zenberel.delivery.model.cod

class ChoosePaymentTypeException(
    cause: Throwable
) : RuntimeException(cause)
