/*
 * Supplies a RouteDetailsItemMapper to Dagger. It resolves six providers and passes their values,
 * with the module, to RouteDetailsPresenterFactory.createItemMapper. The instance form stores the
 * providers at construction and resolves them on every get call. The static provideRouteDetails
 * does the same work for callers that already hold the values, and create only wraps the
 * constructor. Every result passes a non-null check, so a null from the module surfaces here as a
 * NullPointerException rather than later in a consumer.
 */
package com.zenberel.delivery.ui.contract.details;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import colors.ColorResolver;

import dagger.internal.Factory;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class RouteDetailsFactory implements Factory<RouteDetailsItemMapper> {
    /**
     * Module whose createItemMapper builds the result; it is held directly, never through a
     * provider.
     */
    private final RouteDetailsPresenterFactory module;

    /**
     * Each provider field is resolved only inside get, so a dependency that cannot be supplied
     * fails when the mapper is requested, not when this factory is built.
     */
    private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

    private final javax.inject.Provider<CurrencyFormatUtils> currencyFormatProvider;

    private final javax.inject.Provider<StringResources> stringsProvider;

    private final javax.inject.Provider<DateFormatterApi> dateFormatterProvider;

    private final javax.inject.Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

    private final javax.inject.Provider<ColorResolver> colorsProvider;

    public RouteDetailsFactory(RouteDetailsPresenterFactory module,
                               javax.inject.Provider<AppConfigRepository> appConfigProvider,
                               javax.inject.Provider<CurrencyFormatUtils> currencyFormatProvider,
                               javax.inject.Provider<StringResources> stringsProvider,
                               javax.inject.Provider<DateFormatterApi> dateFormatterProvider,
                               javax.inject.Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
                               javax.inject.Provider<ColorResolver> colorsProvider) {

        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.currencyFormatProvider = currencyFormatProvider;
        this.stringsProvider = stringsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
        this.colorsProvider = colorsProvider;
    }

    /**
     * Static form taking resolved dependencies. It returns module.createItemMapper's result
     * through Preconditions.checkNotNullFromProvides.
     */
    public static RouteDetailsItemMapper provideRouteDetails(RouteDetailsPresenterFactory module,
                                                             AppConfigRepository appConfig,
                                                             CurrencyFormatUtils currencyFormat,
                                                             StringResources strings,
                                                             DateFormatterApi dateFormatter,
                                                             ApiTemplateFormatter apiTemplateFormatter,
                                                             ColorResolver colors) {

        // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws a
        // NullPointerException otherwise. The arguments reach createItemMapper in the same order
        // as this method's parameters.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createItemMapper(appConfig,
                currencyFormat,
                strings,
                dateFormatter,
                apiTemplateFormatter,
                colors));
    }

    /**
     * Equivalent to calling the constructor; nothing is checked or resolved here, so a null module
     * or provider only fails later inside get.
     */
    public static RouteDetailsFactory create(RouteDetailsPresenterFactory module,
                                             javax.inject.Provider<AppConfigRepository> appConfigProvider,
                                             javax.inject.Provider<CurrencyFormatUtils> currencyFormatProvider,
                                             javax.inject.Provider<StringResources> stringsProvider,
                                             javax.inject.Provider<DateFormatterApi> dateFormatterProvider,
                                             javax.inject.Provider<ApiTemplateFormatter> apiTemplateFormatterProvider,
                                             javax.inject.Provider<ColorResolver> colorsProvider) {

        return new RouteDetailsFactory(
                module,
                appConfigProvider,
                currencyFormatProvider,
                stringsProvider,
                dateFormatterProvider,
                apiTemplateFormatterProvider,
                colorsProvider);
    }

    @Override
    public RouteDetailsItemMapper get() {
        // Each call resolves all six providers again, left to right in argument order, and calls
        // the module again through provideRouteDetails; this class keeps no result between calls.
        return provideRouteDetails(module,
                appConfigProvider.get(),
                currencyFormatProvider.get(),
                stringsProvider.get(),
                dateFormatterProvider.get(),
                apiTemplateFormatterProvider.get(),
                colorsProvider.get());
    }
}
