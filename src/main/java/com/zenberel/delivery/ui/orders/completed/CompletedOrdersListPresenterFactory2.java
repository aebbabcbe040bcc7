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

import xk.a_2;

/**
 * Builds a CompletedOrdersListPresenter by handing the module one value from each of eleven
 * dependency holders. The module's create does the construction; this class only collects and
 * forwards.
 */
public final class CompletedOrdersListPresenterFactory2 implements Factory<CompletedOrdersListPresenter> {
    private final CompletedOrdersListPresenterFactory module;

    private final a_2<OrderListItemsRepository> orderListProvider;

    private final a_2<OrderRepository> orderProvider;

    private final a_2<AppConfigRepository> appConfigProvider;

    private final a_2<Country> countryProvider;

    /**
     * The ApiTemplateFormatter is carried under the name paymentProvider.
     */
    private final a_2<ApiTemplateFormatter> paymentProvider;

    private final a_2<CurrencyFormatUtils> currencyFormatterProvider;

    private final a_2<DistanceFormatter> distanceFormatterProvider;

    private final a_2<DateFormatterApi> dateFormatterProvider;

    /**
     * The Clock travels under the name analyticsProvider. Go by the type, not the name.
     */
    private final a_2<Clock> analyticsProvider;

    private final a_2<StringResources> stringsProvider;

    private final a_2<AuthorizationManager> userProvider;

    public CompletedOrdersListPresenterFactory2(
            CompletedOrdersListPresenterFactory module,
            a_2<OrderListItemsRepository> orderListProvider,
            a_2<OrderRepository> orderProvider,
            a_2<AppConfigRepository> appConfigProvider,
            a_2<Country> countryProvider,
            a_2<ApiTemplateFormatter> paymentProvider,
            a_2<CurrencyFormatUtils> currencyFormatterProvider,
            a_2<DistanceFormatter> distanceFormatterProvider,
            a_2<DateFormatterApi> dateFormatterProvider,
            a_2<Clock> analyticsProvider,
            a_2<StringResources> stringsProvider,
            a_2<AuthorizationManager> userProvider) {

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
     * Argument order must follow the parameter list of module.create. The eleven types are
     * distinct, so a swapped pair fails to compile unless one type is assignable to the other.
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

        return Preconditions.e(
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
     * Static counterpart of the constructor. It adds no state beyond what it passes in.
     */
    public static CompletedOrdersListPresenterFactory2 create(
            CompletedOrdersListPresenterFactory module,
            a_2<OrderListItemsRepository> orderListProvider,
            a_2<OrderRepository> orderProvider,
            a_2<AppConfigRepository> appConfigProvider,
            a_2<Country> countryProvider,
            a_2<ApiTemplateFormatter> paymentProvider,
            a_2<CurrencyFormatUtils> currencyFormatterProvider,
            a_2<DistanceFormatter> distanceFormatterProvider,
            a_2<DateFormatterApi> dateFormatterProvider,
            a_2<Clock> analyticsProvider,
            a_2<StringResources> stringsProvider,
            a_2<AuthorizationManager> userProvider) {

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
     * Pulls a fresh value from every holder on each call and caches nothing between calls. Two
     * calls therefore mean two calls into the module, each with whatever the holders return at
     * that moment.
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
