/*
 * Loads regions for the list, switches the current region on click and then applies the screen's
 * country. Attaching subscribes to the region stream before calling refresh, so the refreshed list
 * arrives through that subscription. A click highlights a row, then calls the region provider.
 * Success clears the highlight, redraws the list and commits the country. Failure shows one of two
 * dialogs, and one of them can commit the country anyway through confirmCountryChange.
 */
package com.zenberel.delivery.ui.region

import analytics.properties.CountryProperty
import com.delivery.korea.R
import app.log.Logger
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import app.base.Schedulers
import app.ui.region.RegionViewItem

class RegionListPresenter(
    private val country: Country,
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val strings: StringResources
) : BasePresenter<RegionListView>() {

    override fun onViewAttached(view: RegionListView) {
        regionProviderContract.observeRegions()
            .map { it.buildRegionItems() }
            .observeOn(Schedulers.mainScheduler)
            .subscribe({
                Logger.infoTagged("SelectRegionListPresenter", "success - regionListNetworkResource")
                view.showRegions(it)
            }, {
                Logger.errorTaggedWithStackTrace("SelectRegionListPresenter", "failure - regionListNetworkResource", it)
            }).disposeAfterDetach()

        // Called after subscribing so the refreshed emission is not missed.
        regionProviderContract.refresh()
    }

    fun onRegionClicked(index: Int, item: RegionViewItem) {
        view!!.highlightRegion(index)

        regionProviderContract.changeCurrentRegion(item.region)
            .observeOn(Schedulers.mainScheduler)
            .doOnComplete {
                view!!.clearSelection()
            }
            .subscribe(
                {
                    Logger.infoTagged("SelectRegionListPresenter", "success - changeCurrentRegion")
                    // The list is rebuilt synchronously from getRegions, so each row's
                    // current-region flag reflects the change that just completed.
                    val newRegionItems = regionProviderContract.getRegions().buildRegionItems()
                    view!!.showRegions(newRegionItems)

                    applyCountryChange()
                },
                { e ->
                    Logger.errorTaggedWithStackTrace("SelectRegionListPresenter", "failure - changeCurrentRegion", e)
                    // Only an ApiException whose first error code is API_METHOD_NOT_ALLOWED gets
                    // the final alert. Every other failure, including one that is not an
                    // ApiException, gets the retry or continue dialog.
                    val isFraud = (e as? ApiException)?.error?.codes?.first() == ApiErrorCode.API_METHOD_NOT_ALLOWED
                    if (isFraud) {
                        view!!.showAlert(
                            strings.getString(R.string.error),
                            strings.getString(R.string.profile_change_region_not_allowed)
                        )
                    } else {
                        view!!.showChangeRegionError(index, item, strings)
                    }
                }).disposeAfterDetach()

    }

    fun confirmCountryChange() {
        applyCountryChange()
    }

    private fun applyCountryChange() {
        Analytics.setUserProperty(CountryProperty(country))
        // The refresh is not tied to the view, so it keeps running after detach. Its failure is
        // only logged.
        orderListItemsProvider.refreshActiveAndAvailableLists().subscribe({}, {
            Logger.errorTaggedWithStackTrace("SelectRegionListPresenter", "failure - refreshActiveAndAvailableLists", it)
        })

        // The check must come before the assignment, or it would always be false. For example, if
        // the current country already equals the chosen one, no loading is shown.
        val needsToShowLoading = countryProviderContract.currentCountry != country
        countryProviderContract.currentCountry = country

        view!!.showLoading(needsToShowLoading)
    }

    /**
     * Marks a row as current when its id matches getCurrentRegion, which is asked again for each
     * region.
     */
    private fun List<Region>.buildRegionItems(): List<RegionViewItem> {
        return this
            .map { region ->
                RegionViewItem(region, regionProviderContract.getCurrentRegion().id == region.id)
            }
    }
}
