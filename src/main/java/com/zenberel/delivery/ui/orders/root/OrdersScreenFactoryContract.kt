package com.zenberel.delivery.ui.orders.root

import navigation.Screen2

/**
 * Supplies the navigation screens for the route, active and completed order lists.
 */
interface OrdersScreenFactoryContract {

    val routeScreen: Screen2

    val activeScreen: Screen2

    val completedScreen: Screen2
}
