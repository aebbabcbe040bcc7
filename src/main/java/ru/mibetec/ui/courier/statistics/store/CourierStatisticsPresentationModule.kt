package ru.mibetec.ui.courier.statistics.store

import binding.StoreBinder
import com.talledor.base.tea.Store
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment
import settings.OrderPopupSettings

class CourierStatisticsPresentationModule : FragmentParamsModule<CourierStatisticsFragment>() {
    /**
     * Builds the store through StoreBinder, keyed by the fragment's uniqueId. It wires the shared
     * reducer object with a new executor and a new mapper.
     */
    fun createStore(
        fragment: CourierStatisticsFragment,
        courierProvider: CourierRepository,
        courierStatisticsProvider: CourierStatisticsProvider,
        currencyFormatProvider: OrderPopupSettings,
        apiTemplateFormatter: ApiTemplateFormatter,
        dateFormatter: DateFormatterApi,
        router: AppRouter,
        strings: StringResources,
    ): CourierStatisticsStore = StoreBinder.bind(fragment.uniqueId) {
        val executor = CourierStatisticsExecutorImpl(courierStatisticsProvider, router, strings)
        val viewModelMapper = CourierStatisticsViewModelMapper(
            currencyFormatProvider.currencyFormat,
            apiTemplateFormatter,
            dateFormatter,
            strings
        )
        // A current courier is required. If it is null, this throws before the store is built.
        val relations = courierProvider.current!!
        // The first selected period comes from the fragment.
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
