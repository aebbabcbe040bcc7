/*
 * Supplies navigation screens for the route, active and completed order views.
 */
package com.zenberel.delivery.ui.orders.root

import navigation.AppScreen

interface OrdersScreenFactoryContract {

    fun getRouteScreen(): AppScreen

    fun getActiveScreen(): AppScreen

    fun getCompletedScreen(): AppScreen
}
