/*
 * Builds CompletedOrdersListPresenter instances under Dagger's Factory contract. The constructor
 * stores a module object plus eleven providers. Each call to get resolves every provider once, in
 * a fixed order, and passes the results to the static createPresenter. That method delegates to
 * the module's create method and rejects a null result. The static create is only a shortcut for
 * the constructor. No field changes after construction, so one factory can serve any number of get
 * calls.
 */
package com.zenberel.delivery.ui.orders.completed;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import time.Clock;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import javax.inject.Provider;

/**
 * Implementing Factory lets this object act as the Provider of CompletedOrdersListPresenter. Each
 * get returns whatever the module builds, and nothing is cached here.
 */
public final class CompletedOrdersListPresenterFactory2 implements Factory<CompletedOrdersListPresenter> {
    /**
     * The module whose create method actually constructs the presenter. It is held as a plain
     * reference, not a provider, because the same module serves every call.
     */
    private final CompletedOrdersListPresenterFactory module;

    private final Provider<OrderListItemsRepository> orderListProvider;

    private final Provider<OrderRepository> orderProvider;

    private final Provider<AppConfigRepository> appConfigProvider;

    private final Provider<Country> countryProvider;

    /**
     * Supplies the ApiTemplateFormatter, which is passed fifth to the module.
     */
    private final Provider<ApiTemplateFormatter> paymentProvider;

    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;

    private final Provider<DistanceFormatter> distanceFormatterProvider;

    private final Provider<DateFormatterApi> dateFormatterProvider;

    /**
     * Supplies the Clock, which is passed ninth to the module.
     */
    private final Provider<Clock> analyticsProvider;

    private final Provider<StringResources> stringsProvider;

    private final Provider<AuthorizationManager> userProvider;

    /**
     * Only stores the providers. None is queried until get runs, so building the factory does not
     * build any dependency.
     */
    public CompletedOrdersListPresenterFactory2(
            CompletedOrdersListPresenterFactory module,
            Provider<OrderListItemsRepository> orderListProvider,
            Provider<OrderRepository> orderProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<Country> countryProvider,
            Provider<ApiTemplateFormatter> paymentProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<DistanceFormatter> distanceFormatterProvider,
            Provider<DateFormatterApi> dateFormatterProvider,
            Provider<Clock> analyticsProvider,
            Provider<StringResources> stringsProvider,
            Provider<AuthorizationManager> userProvider) {

        this.module = module;

        this.orderListProvider = orderListProvider;

        this.orderProvider = orderProvider;

        this.appConfigProvider = appConfigProvider;

        this.countryProvider = countryProvider;

        this.paymentProvider = paymentProvider;

        this.currencyFormatterProvider = currencyFormatterProvider;

        this.distanceFormatterProvider = distanceFormatterProvider;

        this.dateFormatterProvider = dateFormatterProvider;

        this.analyticsProvider = analyticsProvider;

        this.stringsProvider = stringsProvider;

        this.userProvider = userProvider;
    }

    /**
     * Static, so callers that already hold resolved dependencies can use it without a factory
     * instance. The eleven values go to instance.create in the same order they arrive here.
     */
    public static CompletedOrdersListPresenter createPresenter(
            CompletedOrdersListPresenterFactory instance,
            OrderListItemsRepository orderListItemsProvider,
            OrderRepository orderProvider,
            AppConfigRepository appConfigProvider,
            Country countryProvider,
            ApiTemplateFormatter paymentProvider,
            CurrencyFormatUtils currencyFormatterProvider,
            DistanceFormatter distanceFormatterProvider,
            DateFormatterApi dateFormatterProvider,
            Clock analyticsProvider,
            StringResources stringsProvider,
            AuthorizationManager userProvider) {

        // checkNotNullFromProvides throws a NullPointerException if create returns null, so
        // callers of get never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(
                instance.create(
                        orderListItemsProvider,
                        orderProvider,
                        appConfigProvider,
                        countryProvider,
                        paymentProvider,
                        currencyFormatterProvider,
                        distanceFormatterProvider,
                        dateFormatterProvider,
                        analyticsProvider,
                        stringsProvider,
                        userProvider
                )
        );
    }

    /**
     * Does the same as the constructor and checks nothing. A null provider therefore fails only
     * later, when get calls it.
     */
    public static CompletedOrdersListPresenterFactory2 create(
            CompletedOrdersListPresenterFactory module,
            Provider<OrderListItemsRepository> orderListProvider,
            Provider<OrderRepository> orderProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<Country> countryProvider,
            Provider<ApiTemplateFormatter> paymentProvider,
            Provider<CurrencyFormatUtils> currencyFormatterProvider,
            Provider<DistanceFormatter> distanceFormatterProvider,
            Provider<DateFormatterApi> dateFormatterProvider,
            Provider<Clock> analyticsProvider,
            Provider<StringResources> stringsProvider,
            Provider<AuthorizationManager> userProvider) {

        return new CompletedOrdersListPresenterFactory2(
                module,
                orderListProvider,
                orderProvider,
                appConfigProvider,
                countryProvider,
                paymentProvider,
                currencyFormatterProvider,
                distanceFormatterProvider,
                dateFormatterProvider,
                analyticsProvider,
                stringsProvider,
                userProvider
        );
    }

    /**
     * Resolves each provider in declaration order, once per call, then builds a new presenter
     * through createPresenter. Java evaluates arguments left to right, so if one provider throws,
     * the later ones are never asked.
     */
    @Override
    public CompletedOrdersListPresenter get() {

        return createPresenter(
                this.module,
                this.orderListProvider.get(),
                this.orderProvider.get(),
                this.appConfigProvider.get(),
                this.countryProvider.get(),
                this.paymentProvider.get(),
                this.currencyFormatterProvider.get(),
                this.distanceFormatterProvider.get(),
                this.dateFormatterProvider.get(),
                this.analyticsProvider.get(),
                this.stringsProvider.get(),
                this.userProvider.get()
        );
    }
}
