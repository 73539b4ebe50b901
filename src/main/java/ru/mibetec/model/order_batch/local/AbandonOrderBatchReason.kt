/*
 * Abandon reason from DalveDor2; a null reasonId or name throws.
 */
package ru.mibetec.model.order_batch.local

import app.remote.DalveDor2

data class AbandonOrderBatchReason(val id: Long, val name: String) {
  constructor(dto: DalveDor2) : this(
    id = dto.reasonId!!, name = dto.name!!
  )
}
