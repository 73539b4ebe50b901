/*
 * Local state of a subsidy, built from its remote DTO.
 */
package com.zenberel.delivery.model.subsidies.local

import remote.GovernmentSubsidyDto

/**
 * Локальное состояние дотаций.
 */
data class GovernmentSubsidy(
    val id: Long,
    val title: String,
    val isActive: Boolean
) {
    /**
     * Throws on a null id or title; a missing isActive becomes false.
     */
    constructor(dto: GovernmentSubsidyDto) : this(
        dto.id!!,
        dto.title!!,
        dto.isActive ?: false
    )
}
