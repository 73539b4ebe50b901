/*
 * Holds one notification message; its id defaults to zero when omitted.
 */
package com.zenberel.delivery.model.contract.model.entity

data class ImportantContractNotification(
        val notificationId: Long = 0,
        val message: String
)
