/*
 * Carries the CheckInError that failed-delivery calls report to callers.
 */
package ru.mibetec.model.fail_delivery.local

import checkin.domain.CheckInError

class FailDeliveryException(val error: CheckInError) : RuntimeException()
