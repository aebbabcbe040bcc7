/*
 * Declares what the route details screen can display: item lists, a cancel-route dialog for a
 * contract id, navigation, errors and messages, an empty state, a hidden order list, a title,
 * header expansion, tariff details and onboarding.
 */
package com.zenberel.delivery.ui.contract.details

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import onboarding.Onboarding
import ru.mibetec.base.ui.adapter.AdapterItem

interface RouteDetailsView {

    fun showItems(items: List<AdapterItem>)

    fun showCancelRouteDialog(body: String, contractId: Long)

    fun showNavigationRoute()

    fun showError(message: String)

    fun showMessage(title: String, message: String)

    fun showEmptyState()

    fun hideOrderList()

    fun showTitle(title: String)

    fun setHeaderExpanded(isExpanded: Boolean)

    fun showFullTariffDetails(tariffDetails: TariffDetails)

    fun showOnboarding(onboarding: Onboarding)
}
