/*
 * Wraps unrecognized failures when marking arrival at the start point.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class SetArrivedAtStartPointException(cause: Throwable) : RuntimeException(cause)
