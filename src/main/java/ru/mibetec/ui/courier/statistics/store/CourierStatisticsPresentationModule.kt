/*
 * Wires the courier statistics screen to its store. createStore builds the executor, the view
 * model mapper and the current courier's relations. It then hands them, with the reducer, the
 * default runtime and the fragment's initial period, to a CourierStatisticsStore obtained through
 * StoreCache under the fragment's uniqueId.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Store
import com.talledor.base.tea.StoreCache
import currency.CurrencyFormatProvider
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment

class CourierStatisticsPresentationModule : FragmentParamsModule<CourierStatisticsFragment>() {
    fun createStore(
        fragment: CourierStatisticsFragment,
        courierProvider: CourierRepository,
        courierStatisticsProvider: CourierStatisticsProvider,
        currencyFormatProvider: CurrencyFormatProvider,
        apiTemplateFormatter: ApiTemplateFormatter,
        dateFormatter: DateFormatterApi,
        router: AppRouter,
        strings: StringResources,
    ): CourierStatisticsStore = StoreCache.getOrCreate(fragment.uniqueId) {
        // These objects are built inside the StoreCache block, so they belong to the store kept
        // for fragment.uniqueId and not to this call.
        val executor = CourierStatisticsCommandExecutor(courierStatisticsProvider, router, strings)
        val viewModelMapper = CourierStatisticsViewModelMapper(
            currencyFormatProvider.currencyFormatUtils,
            apiTemplateFormatter,
            dateFormatter,
            strings
        )
        // A current courier is required. If getCurrent() returns null, the !! throws
        // NullPointerException and no store is created.
        val relations = courierProvider.getCurrent()!!
        // The reducer and the executor are passed separately. The reducer decides the state and
        // the effects, and the executor carries the effects out and feeds actions back.
        CourierStatisticsStore(
            CourierStatisticsReducerImpl,
            executor,
            viewModelMapper,
            Store.Runtime.DefaultRuntime,
            relations,
            fragment.initialPeriod,
        )
    }
}
