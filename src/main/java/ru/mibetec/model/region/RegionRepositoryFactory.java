/*
 * Builds the RegionProviderContract that the graph supplies and that RegionGatewayFactory adapts
 * into a TimeZoneProvider. It gathers seven dependencies, each behind its own Provider: courier
 * and app config repositories, an ApiCreator, a DaoProvider, a RawResourceReader, a CourierSync
 * and a Clock. It resolves all of them on every get() and passes them to the module's
 * provideRegionProvider through the static provideRegionRepository. That static method also serves
 * callers that already hold the concrete dependencies, and it turns a null module result into a
 * NullPointerException.
 */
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
    private final RegionModule module;
    /**
     * Like every other provider here, it is resolved only inside get(), so constructing this
     * factory touches no dependency.
     */
    private final Provider<CourierRepository> courierProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiCreator> apiCreatorProvider;
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<RawResourceReader> rawResourceReaderProvider;
    private final Provider<CourierSync> courierSyncProvider;
    private final  Provider<Clock> clockProvider;

    /**
     * Stores the providers without calling them. A null provider is noticed only when get()
     * dereferences it.
     */
    public RegionRepositoryFactory(RegionModule module,
                                   Provider<CourierRepository> courierProvider,
                                   Provider<AppConfigRepository> appConfigProvider,
                                   Provider<ApiCreator> apiCreatorProvider,
                                   Provider<DaoProvider> databaseProvider,
                                   Provider<RawResourceReader> rawResourceReaderProvider,
                                   Provider<CourierSync> courierSyncProvider,
                                   Provider<Clock> clockProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.apiCreatorProvider = apiCreatorProvider;
        this.databaseProvider = databaseProvider;
        this.rawResourceReaderProvider = rawResourceReaderProvider;
        this.courierSyncProvider = courierSyncProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Equivalent to the constructor, with the parameters in the same order.
     */
    public static RegionRepositoryFactory create(
            RegionModule module,
            Provider<CourierRepository> courierProvider,
            Provider<AppConfigRepository> appConfigProvider,
            Provider<ApiCreator> apiCreatorProvider,
            Provider<DaoProvider> databaseProvider,
            Provider<RawResourceReader> rawResourceReaderProvider,
            Provider<CourierSync> courierSyncProvider,
            Provider<Clock> clockProvider) {

        return new RegionRepositoryFactory(module,
                courierProvider,
                appConfigProvider,
                apiCreatorProvider,
                databaseProvider,
                rawResourceReaderProvider,
                courierSyncProvider,
                clockProvider);
    }

    /**
     * Arguments are forwarded to provideRegionProvider in the declared order, from
     * courierRepository first to clock last. checkNotNullFromProvides throws NullPointerException
     * if that call returns null.
     */
    public static RegionProviderContract provideRegionRepository(RegionModule module,
                                                               CourierRepository courierRepository,
                                                                 AppConfigRepository appConfigRepository,
                                                                 ApiCreator apiCreator,
                                                                 DaoProvider database,
                                                                 RawResourceReader rawResourceReader,
                                                                 CourierSync courierSync,
                                                                 Clock clock) {
        return Preconditions.checkNotNullFromProvides(
                module.provideRegionProvider(courierRepository,
                                             appConfigRepository,
                                             apiCreator,
                                             database,
                                             rawResourceReader,
                                             courierSync,
                                             clock));
    }

    @Override
    public RegionProviderContract get() {
        // Calls every provider's get() in declaration order each time. A failing dependency stops
        // construction before the module is reached, and nothing is cached between calls.
        return provideRegionRepository(module,
                courierProvider.get(),
                appConfigProvider.get(),
                apiCreatorProvider.get(),
                databaseProvider.get(),
                rawResourceReaderProvider.get(),
                courierSyncProvider.get(),
                clockProvider.get());
    }
}
