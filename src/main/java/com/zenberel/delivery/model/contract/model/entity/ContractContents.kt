/*
 * Holds a contract together with its route-point tariffs and orders; both lists start empty.
 */
package com.zenberel.delivery.model.contract.model.entity

class ContractContents {
    var contract: ContractEntity? = null
    var tariffs: List<RoutePointEntity> = ArrayList()
    var orders: List<OrderEntity> = ArrayList()
}
