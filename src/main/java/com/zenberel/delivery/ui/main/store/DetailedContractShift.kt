package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import org.joda.time.DateTime

/**
 * True while the contract's shift runs: from its start (inclusive) until its end.
 */
internal fun DetailedContract.hasCurrentlyActiveContract(): Boolean {
    val now = DateTime.now()
    return !now.isBefore(startedDatetime) && now.isBefore(finishedDatetime)
}
