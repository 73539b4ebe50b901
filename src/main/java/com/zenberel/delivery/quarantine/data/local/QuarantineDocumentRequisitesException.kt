package com.zenberel.delivery.quarantine.data.local

import com.zenberel.delivery.model.user.requisites.structure.Requisite

/**
 * Содержит незаполненные и неподтверждённые реквизиты
 */
class QuarantineDocumentRequisitesException(
    val missingRequisites: List<Requisite>,
    val unapprovedRequisites: List<Requisite>
) : RuntimeException()
