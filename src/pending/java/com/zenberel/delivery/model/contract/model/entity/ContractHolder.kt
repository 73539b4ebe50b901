package com.zenberel.delivery.model.contract.model.entity

import order.manual.ManualAssignOrder

/**
 * A mutable holder. Both lists start empty, never null.
 */
class ContractHolder() {
    var entity: ContractEntity? = null
    var orders: List<ManualAssignOrder> = ArrayList()
    var points: List<ManualAssignOrder.Point> = ArrayList()
}
