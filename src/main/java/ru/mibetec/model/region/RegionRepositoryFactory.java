package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import db.access.DaoProvider;

import time.Clock;

import resources.RawResourceReader;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.courier.CourierSync;

import javax.inject.Provider;

/**
 * For possible provides see {@link RegionModule}
 */
public final class RegionRepositoryFactory implements Factory<RegionProviderContract> {
    /**
     * orderProvider supplies the ApiCreator, analyticsProvider the DaoProvider, gatewayProvider
     * the RawResourceReader and courierGatewayProvider the CourierSync.
     */
    private final RegionModule module;
    private final Provider<CourierRepository> courierProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiCreator> orderProvider;
    private final Provider<DaoProvider> analyticsProvider;
    private final Provider<RawResourceReader> gatewayProvider;
    private final Provider<CourierSync> courierGatewayProvider;
    private final  Provider<Clock> clockProvider;

    public RegionRepositoryFactory(RegionModule module,
                                   Provider<CourierRepository> courierProvider,
                                   Provider<AppConfigRepository> appConfigProvider,
                                   Provider<ApiCreator> orderProvider,
                                   Provider<DaoProvider> analyticsProvider,
                                   Provider<RawResourceReader> gatewayProvider,
                                   Provider<CourierSync> courierGatewayProvider,
                                   Provider<Clock> clockProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.orderProvider = orderProvider;
        this.analyticsProvider = analyticsProvider;
        this.gatewayProvider = gatewayProvider;
        this.courierGatewayProvider = courierGatewayProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Static creator mirroring the constructor. Keep both parameter lists identical when
     * dependencies change.
     */
    public static RegionRepositoryFactory create(
            RegionModule module,
            Provider<CourierRepository> courierProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> orderProvider,
            Provider<DaoProvider> analyticsProvider,
            Provider<RawResourceReader> gatewayProvider,
            Provider<CourierSync> courierGatewayProvider,
            Provider<Clock> clockProvider) {

        return new RegionRepositoryFactory(module,
                courierProvider,
                appConfigProvider,
                orderProvider,
                analyticsProvider,
                gatewayProvider,
                courierGatewayProvider,
                clockProvider);
    }

    /**
     * Forwards all seven dependencies to provideRegionProvider in exactly this order. The types
     * are distinct, so a reordering is caught at compile time.
     */
    public static RegionProviderContract provideRegionRepository(RegionModule module,
                                                               CourierRepository courierRepository,
                                                                 AppConfigRepository appConfigLocalClient,
                                                                 ApiCreator orderClient,
                                                                 DaoProvider appDatabase2,
                                                                 RawResourceReader vehicleRemoteSource,
                                                                 CourierSync courierSync,
                                                                 Clock clock) {
        return Preconditions.checkNotNullFromProvides(
                module.provideRegionProvider(courierRepository,
                                             appConfigLocalClient,
                                             orderClient,
                                             appDatabase2,
                                             vehicleRemoteSource,
                                             courierSync,
                                             clock));
    }

    /**
     * Nothing is cached. Each call fetches every dependency again and builds a new
     * RegionProviderContract through the module.
     */
    @Override
    public RegionProviderContract get() {
        return provideRegionRepository(module,
                courierProvider.get(),
                appConfigProvider.get(),
                orderProvider.get(),
                analyticsProvider.get(),
                gatewayProvider.get(),
                courierGatewayProvider.get(),
                clockProvider.get());
    }
}
