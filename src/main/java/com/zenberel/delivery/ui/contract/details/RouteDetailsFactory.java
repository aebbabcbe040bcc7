package com.zenberel.delivery.ui.contract.details;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import colors.ColorResolver;

import dagger.internal.Factory;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Dagger factory for RouteDetailsItemMapper. It uses the same RouteDetailsPresenterFactory module
 * that creates the presenter, and its output can feed the presenterProvider of
 * RouteDetailsPresenterFactory2.
 */
public final class RouteDetailsFactory implements Factory<RouteDetailsItemMapper> {
    private final RouteDetailsPresenterFactory module;

    private final inject.Provider<AppConfigRepository> appConfigProvider;

    private final inject.Provider<CurrencyFormatUtils> currencyFormatProvider;

    private final inject.Provider<StringResources> stringsProvider;

    private final inject.Provider<DateFormatterApi> dateFormatterProvider;

    private final inject.Provider<ApiTemplateFormatter> componentProvider;

    private final inject.Provider<ColorResolver> helperProvider;

    /**
     * Only stores the six providers; none is queried here.
     */
    public RouteDetailsFactory(RouteDetailsPresenterFactory module,
                               inject.Provider<AppConfigRepository> appConfigProvider,
                               inject.Provider<CurrencyFormatUtils> currencyFormatProvider,
                               inject.Provider<StringResources> stringsProvider,
                               inject.Provider<DateFormatterApi> dateFormatterProvider,
                               inject.Provider<ApiTemplateFormatter> componentProvider,
                               inject.Provider<ColorResolver> helperProvider) {

        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatProvider = currencyFormatProvider;
        this.stringsProvider = stringsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.componentProvider = componentProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Static form taking resolved dependencies. It returns module.createItemMapper's result
     * through Preconditions.e.
     */
    public static RouteDetailsItemMapper provideRouteDetails(RouteDetailsPresenterFactory module,
                                                             AppConfigRepository appConfig,
                                                             CurrencyFormatUtils currencyFormat,
                                                             StringResources strings,
                                                             DateFormatterApi dateFormatter,
                                                             ApiTemplateFormatter component,
                                                             ColorResolver helper) {

        return dagger.internal.Preconditions.e(module.createItemMapper(appConfig,
                currencyFormat,
                strings,
                dateFormatter,
                component,
                helper));
    }

    public static RouteDetailsFactory create(RouteDetailsPresenterFactory module,
                                             inject.Provider<AppConfigRepository> appConfigProvider,
                                             inject.Provider<CurrencyFormatUtils> currencyFormatProvider,
                                             inject.Provider<StringResources> stringsProvider,
                                             inject.Provider<DateFormatterApi> dateFormatterProvider,
                                             inject.Provider<ApiTemplateFormatter> componentProvider,
                                             inject.Provider<ColorResolver> helperProvider) {

        return new RouteDetailsFactory(
                module,
                appConfigProvider,
                currencyFormatProvider,
                stringsProvider,
                dateFormatterProvider,
                componentProvider,
                helperProvider);
    }

    @Override
    public RouteDetailsItemMapper get() {
        // Resolves every provider on each call, left to right, and asks the module for a new
        // mapper. Nothing is cached, so reuse has to come from the provider wrapping this factory.
        return provideRouteDetails(module,
                appConfigProvider.get(),
                currencyFormatProvider.get(),
                stringsProvider.get(),
                dateFormatterProvider.get(),
                componentProvider.get(),
                helperProvider.get());
    }
}
