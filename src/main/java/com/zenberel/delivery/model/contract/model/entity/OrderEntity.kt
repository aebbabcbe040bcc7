/*
 * Holds one delivery order as flat, mostly nullable fields; amounts and start times are kept as
 * strings. fromDto copies an OrderDto field by field, taking only the id from its
 * interceptedOrder. Every property except interceptedOrderId is var, so callers can change an
 * instance in place after creating it. Because this is a data class, all constructor properties,
 * parentId included, take part in equals and hashCode. Changing a field therefore changes the hash
 * of an instance already stored in a hash-based set or map.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.delivery.OrderDto

data class OrderEntity(
    var orderId: Int?,
    val interceptedOrderId: Int?,
    var matter: String?,
    var status: String?,
    var backpaymentAmount: String?,
    var whenStart: String?,
    var orderName: String?,
    var dispatcherPhone: String?,
    var contactPerson: String?,
    var contactPhone: String?,
    var contactPhoneAlt: String?,
    var requireLoading: Boolean,
    var note: String?,
    var noteForCourier: String?,
    var noteForOrder: String?,
    var totalWeightKg: Int?,
    var totalWeightLabel: String?,
    var detailCurrencyFromClient: String?,
    var paymentMethod: String?,
    var backpaymentDetails: String?,
    var backpaymentComplete: Boolean,
    var isBackpaymentPhotoRequired: Boolean,
    var isMotoboxRequired: Boolean,
    var parentId: Int? = null
) {

    /**
     * Replaces the generated data-class toString, but every field is written out by hand. A new
     * constructor property will not show up in this output unless it is also added here.
     */
    override fun toString(): String {
        return "OrderEntity(orderId=$orderId, interceptedOrderId=$interceptedOrderId, matter=$matter, status=$status" +
                ", backpaymentAmount=$backpaymentAmount, whenStart=$whenStart" +
                ", orderName=$orderName, dispatcherPhone=$dispatcherPhone, contactPerson=$contactPerson" +
                ", contactPhone=$contactPhone, contactPhoneAlt=$contactPhoneAlt, requireLoading=$requireLoading" +
                ", note=$note, noteForCourier=$noteForCourier, noteForOrder=$noteForOrder, totalWeightKg=$totalWeightKg, totalWeightLabel=$totalWeightLabel" +
                ", detailCurrencyFromClient=$detailCurrencyFromClient" +
                ", paymentMethod=$paymentMethod, backpaymentDetails=$backpaymentDetails, backpaymentComplete=$backpaymentComplete" +
                ", isBackpaymentPhotoRequired=$isBackpaymentPhotoRequired, " +
                "isMotoboxRequired=$isMotoboxRequired, parentId=$parentId)"
    }

    companion object {

        /**
         * orderId is forced non-null with !!, so a DTO without an id throws NullPointerException
         * even though the entity's property is nullable. orderName is always left null and
         * parentId keeps its default of null; both are var, so callers can fill them in later.
         */
        fun fromDto(orderDto: OrderDto) = OrderEntity(
            orderId = orderDto.orderId!!,
            interceptedOrderId = orderDto.interceptedOrder?.orderId,
            matter = orderDto.matter,
            status = orderDto.status,
            backpaymentAmount = orderDto.backpaymentAmount,
            whenStart = orderDto.whenStart,
            orderName = null,
            dispatcherPhone = orderDto.dispatcherPhone,
            contactPerson = orderDto.contactPerson,
            contactPhone = orderDto.contactPhone,
            contactPhoneAlt = orderDto.contactPhoneAlt,
            requireLoading = orderDto.requireLoading,
            note = orderDto.note,
            noteForCourier = orderDto.noteForCourier,
            noteForOrder = orderDto.noteForOrder,
            totalWeightKg = orderDto.totalWeightKg,
            totalWeightLabel = orderDto.totalWeightLabel,
            detailCurrencyFromClient = orderDto.detailCurrencyFromClient,
            paymentMethod = orderDto.paymentMethod,
            backpaymentDetails = orderDto.backpaymentDetails,
            backpaymentComplete = orderDto.backpaymentComplete,
            isBackpaymentPhotoRequired = orderDto.isBackpaymentPhotoRequired,
            isMotoboxRequired = orderDto.isMotoboxRequired
        )
    }
}
