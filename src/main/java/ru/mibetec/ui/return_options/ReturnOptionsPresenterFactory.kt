/*
 * Builds a ReturnOptionsPresenter for a ReturnOptionsFragment by joining two sources. The order
 * id, address id, checkin issue and courier location come from the fragment's parameters, and the
 * services, router, strings and screen factory are passed in by the caller.
 */
package ru.mibetec.ui.return_options

import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.fail_delivery.FailDeliveryService

internal class ReturnOptionsPresenterFactory : FragmentParamsModule<ReturnOptionsFragment>() {
    /**
     * The fragment must already hold its parameters, since all four per-screen values are read
     * from them here.
     */
    fun createPresenter(
            fragment: ReturnOptionsFragment,
            failedDeliveryProvider: FailDeliveryService,
            dateFormatter: DateFormatterApi,
            currencyFormatUtils: CurrencyFormatUtils,
            router: AppRouter,
            strings: StringResources,
            screenFactoryContract: ReturnOptionsScreenFactory
    ): ReturnOptionsPresenter {
        return ReturnOptionsPresenter(
                orderId = fragment.parameters.orderId,
                addressId = fragment.parameters.addressId,
                checkinIssue = fragment.parameters.checkinIssue,
                courierLocation = fragment.parameters.courierLocation,
                failedDeliveryProvider = failedDeliveryProvider,
                dateFormatter = dateFormatter,
                currencyFormatUtils = currencyFormatUtils,
                router = router,
                strings = strings,
                screenFactoryContract = screenFactoryContract
        )
    }
}
