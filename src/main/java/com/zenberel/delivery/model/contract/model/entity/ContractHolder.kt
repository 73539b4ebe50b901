/*
 * Mutable holder grouping a contract entity with its orders and route points.
 */
package com.zenberel.delivery.model.contract.model.entity


class ContractHolder() {
    var entity: ContractEntity? = null
    var orders: List<OrderEntity> = ArrayList()
    var points: List<RoutePointEntity> = ArrayList()
}
