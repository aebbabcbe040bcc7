/*
 * Contract for anything that can supply an OrderPage on request.
 */
package com.zenberel.delivery.ui.orders

interface OrderPageProvider {

    fun getOrderPage(): OrderPage
}
