/*
 * Route point row events: open an order by id, or show start-point time and address.
 */
package com.zenberel.delivery.ui.contract.details

sealed class RouteDetailsAction {
    class OpenOrderAction(val id: String) : RouteDetailsAction()
    class StartPointInfo(val dateTimeString: String, val address: String) : RouteDetailsAction()
}
