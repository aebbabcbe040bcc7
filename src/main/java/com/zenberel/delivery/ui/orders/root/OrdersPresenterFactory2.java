/*
 * Produces OrdersPresenter objects for Dagger by pairing a module object with seventeen providers.
 * The constructor and the static create shortcut only store those references. Every get call
 * resolves the providers in declaration order and passes the values to the static createPresenter.
 * That method forwards them to the module's createPresenter and throws if the module returns null.
 * Among the inputs are the OrdersFragment itself, an Android Handler and an
 * OrdersScreenFactoryContract, all obtained from the graph at get time.
 */
package com.zenberel.delivery.ui.orders.root;

import android.os.Handler;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import review.proposal.ReviewProposalPolicy;

import app.migration.MigrationPopupStorage;

import infopopup.InfoPopupManager;

import approval.ApprovedStatusManager;

import navigation.AppRouter;

import javax.inject.Provider;

/**
 * Fields are final and set once, so repeated get calls differ only in what the providers return.
 */
public final class OrdersPresenterFactory2 implements Factory<OrdersPresenter> {
    /**
     * The module whose createPresenter does the real construction. It is used directly rather than
     * through a provider.
     */
    private final OrdersPresenterFactory module;

    /**
     * Supplies the ReviewProposalPolicy, which reaches the module first, as the store parameter.
     */
    private final Provider<ReviewProposalPolicy> ordersStore;

    private final Provider<AppConfigRepository> appConfigProvider;

    /**
     * Supplies the MigrationPopupStorage, the third argument to the module.
     */
    private final Provider<MigrationPopupStorage> locationProvider;

    private final Provider<Country> countryProvider;

    /**
     * Supplies the InfoPopupManager, the fifth argument to the module.
     */
    private final Provider<InfoPopupManager> orderActionsProvider;

    private final Provider<StringResources> stringsProvider;

    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

    private final Provider<OrderListItemsRepository> orderListProvider;

    private final Provider<AuthorizationManager> userProvider;

    /**
     * Supplies the ApprovedStatusManager, the tenth argument to the module.
     */
    private final Provider<ApprovedStatusManager> cacheProvider;

    private final Provider<NotificationsList> notificationsProvider;

    private final Provider<ContractProvider> contractProvider;

    /**
     * Supplies the OrderSelectionProvider, the thirteenth argument.
     */
    private final Provider<OrderSelectionProvider> tabsProvider;

    /**
     * Supplies the OrdersFragment itself. The fragment must therefore be obtainable from the graph
     * before a presenter can be built here.
     */
    private final Provider<OrdersFragment> fragmentProvider;

    /**
     * Supplies the AppRouter, the fifteenth argument.
     */
    private final Provider<AppRouter> activityBarProvider;

    /**
     * Supplies the Android Handler, the sixteenth argument. Its binding, not this class, decides
     * which looper it posts to.
     */
    private final Provider<Handler> handlerProvider;

    /**
     * Supplies the OrdersScreenFactoryContract, the last argument.
     */
    private final Provider<OrdersScreenFactoryContract> schedulerProvider;

    /**
     * Only stores references. No provider is queried, so building the factory cannot trigger
     * creation of the fragment or any other dependency.
     */
    public OrdersPresenterFactory2(
            OrdersPresenterFactory module,
            Provider<ReviewProposalPolicy> ordersStore,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<MigrationPopupStorage> locationProvider,
            Provider<Country> countryProvider,
            Provider<InfoPopupManager> orderActionsProvider,
            Provider<StringResources> stringsProvider,
            Provider<GlobalPushHandlerContract> pushHandlerProvider,
            Provider<OrderListItemsRepository> orderListProvider,
            Provider<AuthorizationManager> userProvider,
            Provider<ApprovedStatusManager> cacheProvider,
            Provider<NotificationsList> notificationsProvider,
            Provider<ContractProvider> contractProvider,
            Provider<OrderSelectionProvider> tabsProvider,
            Provider<OrdersFragment> fragmentProvider,
            Provider<AppRouter> activityBarProvider,
            Provider<Handler> handlerProvider,
            Provider<OrdersScreenFactoryContract> schedulerProvider) {

        this.module = module;

        this.ordersStore = ordersStore;

        this.appConfigProvider = appConfigProvider;

        this.locationProvider = locationProvider;

        this.countryProvider = countryProvider;

        this.orderActionsProvider = orderActionsProvider;

        this.stringsProvider = stringsProvider;

        this.pushHandlerProvider = pushHandlerProvider;

        this.orderListProvider = orderListProvider;

        this.userProvider = userProvider;

        this.cacheProvider = cacheProvider;

        this.notificationsProvider = notificationsProvider;

        this.contractProvider = contractProvider;

        this.tabsProvider = tabsProvider;

        this.fragmentProvider = fragmentProvider;

        this.activityBarProvider = activityBarProvider;

        this.handlerProvider = handlerProvider;

        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static, so it can be called with values that are already resolved. The parameters keep the
     * provider field names but carry instances, and all seventeen go to the module's
     * createPresenter in the same order.
     */
    public static OrdersPresenter createPresenter(
            OrdersPresenterFactory instance,
            ReviewProposalPolicy store,
            AppConfigRepository appConfigProvider,
            MigrationPopupStorage locationProvider,
            Country countryProvider,
            InfoPopupManager orderActionsProvider,
            StringResources stringsProvider,
            GlobalPushHandlerContract pushHandlerProvider,
            OrderListItemsRepository orderListProvider,
            AuthorizationManager userProvider,
            ApprovedStatusManager cacheProvider,
            NotificationsList notificationsProvider,
            ContractProvider contractProvider,
            OrderSelectionProvider tabsProvider,
            OrdersFragment fragmentProvider,
            AppRouter activityBarProvider,
            Handler handlerProvider,
            OrdersScreenFactoryContract schedulerProvider) {

        // If the module's createPresenter returns null, a NullPointerException is raised here
        // instead of the null reaching the caller.
        return Preconditions.checkNotNullFromProvides(
                instance.createPresenter(
                        store,
                        appConfigProvider,
                        locationProvider,
                        countryProvider,
                        orderActionsProvider,
                        stringsProvider,
                        pushHandlerProvider,
                        orderListProvider,
                        userProvider,
                        cacheProvider,
                        notificationsProvider,
                        contractProvider,
                        tabsProvider,
                        fragmentProvider,
                        activityBarProvider,
                        handlerProvider,
                        schedulerProvider
                )
        );
    }

    /**
     * Equivalent to calling the constructor. It does not check for null providers, so a missing
     * one surfaces only when get calls it.
     */
    public static OrdersPresenterFactory2 create(
            OrdersPresenterFactory module,
            Provider<ReviewProposalPolicy> ordersStore,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<MigrationPopupStorage> locationProvider,
            Provider<Country> countryProvider,
            Provider<InfoPopupManager> orderActionsProvider,
            Provider<StringResources> stringsProvider,
            Provider<GlobalPushHandlerContract> pushHandlerProvider,
            Provider<OrderListItemsRepository> orderListProvider,
            Provider<AuthorizationManager> userProvider,
            Provider<ApprovedStatusManager> cacheProvider,
            Provider<NotificationsList> notificationsProvider,
            Provider<ContractProvider> contractProvider,
            Provider<OrderSelectionProvider> tabsProvider,
            Provider<OrdersFragment> fragmentProvider,
            Provider<AppRouter> activityBarProvider,
            Provider<Handler> handlerProvider,
            Provider<OrdersScreenFactoryContract> schedulerProvider) {

        return new OrdersPresenterFactory2(
                module,
                ordersStore,
                appConfigProvider,
                locationProvider,
                countryProvider,
                orderActionsProvider,
                stringsProvider,
                pushHandlerProvider,
                orderListProvider,
                userProvider,
                cacheProvider,
                notificationsProvider,
                contractProvider,
                tabsProvider,
                fragmentProvider,
                activityBarProvider,
                handlerProvider,
                schedulerProvider
        );
    }

    /**
     * Each call asks all seventeen providers again and yields a new presenter from the module.
     * Nothing is cached in this class.
     */
    @Override
    public OrdersPresenter get() {

        // Providers are called in argument order. If one throws, the later providers are never
        // asked and no presenter is built.
        return createPresenter(
                this.module,
                this.ordersStore.get(),
                this.appConfigProvider.get(),
                this.locationProvider.get(),
                this.countryProvider.get(),
                this.orderActionsProvider.get(),
                this.stringsProvider.get(),
                this.pushHandlerProvider.get(),
                this.orderListProvider.get(),
                this.userProvider.get(),
                this.cacheProvider.get(),
                this.notificationsProvider.get(),
                this.contractProvider.get(),
                this.tabsProvider.get(),
                this.fragmentProvider.get(),
                this.activityBarProvider.get(),
                this.handlerProvider.get(),
                this.schedulerProvider.get()
        );
    }
}
