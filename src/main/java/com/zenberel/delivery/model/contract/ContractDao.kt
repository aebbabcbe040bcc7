/*
 * Storage interface for contract data. Contracts, order details and route point status are written
 * through separate calls, while reads return combined contents wrapped in a Single.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.ContractContents
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.OrderEntity
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity
import io.reactivex.Single

interface ContractDao {

    fun save(contract: ContractEntity)

    fun getContracts(): Single<List<ContractContents>>

    fun saveDetails(order: OrderEntity)

    fun updateStatus(point: RoutePointEntity)

    fun clear()
}
