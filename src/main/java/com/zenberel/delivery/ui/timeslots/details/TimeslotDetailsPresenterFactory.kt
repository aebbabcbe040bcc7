/*
 * Builds a TimeslotDetailsPresenter for a TimeslotDetailsFragment by combining the fragment's own
 * arguments with injected services. The fragment supplies its timeslot argument and analytics
 * flag. The region provider is asked once for the current region. A TimeslotDetailsProvider is
 * assembled from the clock and the contract, timeslot and vehicle sources, and every other
 * dependency is passed straight through.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import time.DefaultClock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.timeslots.TimeslotsContract as TimeslotsProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository as VehicleProviderContract
import di.FragmentParamsModule

internal class TimeslotDetailsPresenterFactory : FragmentParamsModule<TimeslotDetailsFragment>() {

    /**
     * Each call creates a new presenter and a new TimeslotDetailsProvider, and nothing is cached.
     * The fragment's timeslotDetailsArg and analyticsSent are read at the moment of the call.
     */
    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatterApi,
        fragment: TimeslotDetailsFragment,
        timeslotsProviderContract: TimeslotsProviderContract,
        regionProviderContract: RegionProviderContract,
        vehicleProviderContract: VehicleProviderContract,
        onboardingProvider: OnboardingRepository,
        strings: StringResources,
        apiTemplateFormatter: ApiTemplateFormatter,
        contractProvider: ContractProvider,
        appConfigProviderContract: AppConfigRepository,
        clock: Clock,
        globalPushHandlerContract: GlobalPushHandlerContract,
        mainThreadHandler: Handler
    ): TimeslotDetailsPresenter {
        // Arguments are positional and must follow the presenter constructor's order. The clock
        // and the timeslot and contract providers go both to the presenter and to the
        // TimeslotDetailsProvider, so both work with the same instances. getCurrentRegion() is
        // called only once, here, at creation time.
        return TimeslotDetailsPresenter(
            fragment.timeslotDetailsArg,
            fragment.analyticsSent,
            clock,
            currencyFormatUtils,
            formatter,
            regionProviderContract.getCurrentRegion(),
            onboardingProvider,
            strings,
            apiTemplateFormatter,
            TimeslotDetailsProvider(
                clock,
                contractProvider,
                timeslotsProviderContract,
                vehicleProviderContract
            ),
            appConfigProviderContract,
            timeslotsProviderContract,
            contractProvider,
            globalPushHandlerContract,
            mainThreadHandler
        )
    }
}
