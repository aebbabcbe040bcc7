/*
 * Builds the AvailableOrdersListPresenter for an AvailableOrdersListFragment. Repositories,
 * formatters, clock, time zone and selection provider pass straight through from the caller, while
 * the list mode, the authorization manager and the LocationManager are filled in here.
 */
package com.zenberel.delivery.ui.orders.available.list

import android.content.Context
import android.location.LocationManager

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.orders.OrderSelectionProvider

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.vehicle.VehicleRepository

import app.base.BaseApplication

import time.Clock

import timezone.TimeZoneProvider

import di.FragmentParamsModule

class AvailableOrdersListPresenterFactory :
    FragmentParamsModule<AvailableOrdersListFragment>() {
    /**
     * The mode is read from the fragment, so its arguments must already be set as newInstance
     * does, or requireArguments throws. The authorization manager comes from
     * AuthorizationManager.getInstance() and the LocationManager from the LOCATION_SERVICE of
     * BaseApplication.getContext() rather than from the fragment, so neither is a parameter of
     * this method; the cast expects that service to be a LocationManager.
     */
    fun createPresenter(
        fragment: AvailableOrdersListFragment,
        appConfigProvider: AppConfigRepository,
        vehicleProvider: VehicleRepository,
        orderListItemsProvider: OrderListItemsRepository,
        country: Country,
        distanceFormatUtils: DistanceFormatter,
        timeZoneProvider: TimeZoneProvider,
        clock: Clock,
        dateFormatter: DateFormatterApi,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        orderSelectionProvider: OrderSelectionProvider,
    ) = AvailableOrdersListPresenter(
        mode = fragment.mode,
        authorizationManager = AuthorizationManager.getInstance(),
        appConfigProvider = appConfigProvider,
        vehicleProvider = vehicleProvider,
        orderListItemsProvider = orderListItemsProvider,
        country = country,
        distanceFormatUtils = distanceFormatUtils,
        timeZoneProvider = timeZoneProvider,
        clock = clock,
        dateFormatter = dateFormatter,
        currencyFormatUtils = currencyFormatUtils,
        locationManager = BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager,
        strings = strings,
        apiTemplateFormatterContract = apiTemplateFormatterContract,
        orderSelectionProvider = orderSelectionProvider,
    )
}
