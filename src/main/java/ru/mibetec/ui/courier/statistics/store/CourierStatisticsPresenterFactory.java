/*
 * Supplies Dagger with a courier statistics store. It keeps a presentation module and eight
 * providers, and each get() reads every provider and passes the values, in a fixed order, to the
 * module's createStore. The static provide method holds the construction and the null check, so
 * get() and direct callers share them. create is a static alternative to the constructor.
 */
package ru.mibetec.ui.courier.statistics.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider;
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment;

import javax.inject.Provider;

import currency.CurrencyFormatProvider;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

public final class CourierStatisticsPresenterFactory implements Factory<CourierStatisticsStore> {
    /**
     * Module whose createStore builds the store; this factory only collects its arguments.
     */
    private final CourierStatisticsPresentationModule module;

    private final Provider<CourierStatisticsFragment> fragmentProvider;

    private final Provider<CourierRepository> courierRepositoryProvider;

    private final Provider<CourierStatisticsProvider> statisticsProvider;

    private final Provider<CurrencyFormatProvider> currencyFormatProvider;

    private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

    private final Provider<DateFormatterApi> dateFormatterProvider;

    private final Provider<AppRouter> routerProvider;

    private final Provider<StringResources> stringsProvider;

    public CourierStatisticsPresenterFactory(final CourierStatisticsPresentationModule module,
            final Provider<CourierStatisticsFragment> fragmentProvider,
            final Provider<CourierRepository> courierRepositoryProvider,
            final Provider<CourierStatisticsProvider> statisticsProvider,
            final Provider<CurrencyFormatProvider> currencyFormatProvider,
            final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
            final Provider<DateFormatterApi> dateFormatterProvider,
            final Provider<AppRouter> routerProvider,
            final Provider<StringResources> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierRepositoryProvider = courierRepositoryProvider;
        this.statisticsProvider = statisticsProvider;
        this.currencyFormatProvider = currencyFormatProvider;
        this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.routerProvider = routerProvider;
        this.stringsProvider = stringsProvider;
    }

    /**
     * Returns a new factory with exactly the constructor's arguments, so each call yields a
     * separate factory over the same providers.
     */
    public static CourierStatisticsPresenterFactory create(final CourierStatisticsPresentationModule module,
            final Provider<CourierStatisticsFragment> fragmentProvider,
            final Provider<CourierRepository> courierRepositoryProvider,
            final Provider<CourierStatisticsProvider> statisticsProvider,
            final Provider<CurrencyFormatProvider> currencyFormatProvider,
            final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
            final Provider<DateFormatterApi> dateFormatterProvider,
            final Provider<AppRouter> routerProvider,
            final Provider<StringResources> stringsProvider) {
        return new CourierStatisticsPresenterFactory(module, fragmentProvider,  courierRepositoryProvider,  statisticsProvider, currencyFormatProvider,  apiTemplateFormatterProvider,  dateFormatterProvider,  routerProvider,  stringsProvider);
    }

    /**
     * Despite the presenter in its name, it returns what createStore produces, a
     * CourierStatisticsStore. checkNotNullFromProvides throws a NullPointerException if
     * createStore returns null.
     */
    public static CourierStatisticsStore provideCourierStatisticsPresenter(
            final CourierStatisticsPresentationModule instance,
            final CourierStatisticsFragment fragment, final CourierRepository courierRepository,
            final CourierStatisticsProvider provider,
            final CurrencyFormatProvider currencyFormatProvider,
            final ApiTemplateFormatter apiTemplateFormatter,
            final DateFormatterApi dateFormatter, final AppRouter router,
            final StringResources strings) {
        return Preconditions.checkNotNullFromProvides(instance.createStore(fragment, courierRepository, provider, currencyFormatProvider,apiTemplateFormatter,dateFormatter,router,strings));
    }

    /**
     * Nothing is cached: each call queries all eight providers again and calls createStore again,
     * so any reuse of a store comes from the providers' or component's scoping, not from this
     * class.
     */
    @Override
    public CourierStatisticsStore get() {
        // Providers are read left to right before the module is called, so one that throws stops
        // creation before createStore runs.
        return provideCourierStatisticsPresenter(module, fragmentProvider.get(), courierRepositoryProvider.get(), statisticsProvider.get(), currencyFormatProvider.get(), apiTemplateFormatterProvider.get(), dateFormatterProvider.get(), routerProvider.get(), stringsProvider.get());
    }
}
