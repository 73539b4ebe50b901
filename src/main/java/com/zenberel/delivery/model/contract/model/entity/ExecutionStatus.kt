/*
 * Execution states; fromName ignores case and returns null for null or unknown names.
 */
package com.zenberel.delivery.model.contract.model.entity

enum class ExecutionStatus {
    COMPLETED,
    ACTIVE,
    PLANNED;


    companion object {
        fun fromName(statusName: String?) = values().firstOrNull { it.name.equals(statusName, ignoreCase = true) }
    }
}
