/*
 * Dagger Factory that supplies VehicleRepository. get() takes an ApiCreator, a DaoProvider, a
 * RawResourceReader and a Clock from their providers and passes them, with the held
 * VehicleProviderFactory module, through provideVehicles to module.createProvider. Nothing is
 * cached here, so each get() call goes through createProvider again.
 */
package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.access.DaoProvider;
import app.network.helpers.ApiCreator;
import resources.RawResourceReader;
import time.Clock;
import javax.inject.Provider;

public final class VehicleFactory implements Factory<VehicleRepository> {

    /**
     * Held directly, so the same module instance is used on every call.
     */
    private final VehicleProviderFactory module;
    private final Provider<ApiCreator> apiCreatorProvider;
    private final Provider<DaoProvider> databaseProvider;
    private final Provider<RawResourceReader> rawResourceReaderProvider;
    private final Provider<Clock> clockProvider;

    public VehicleFactory(VehicleProviderFactory module, Provider<ApiCreator> apiCreatorProvider, Provider<DaoProvider> databaseProvider, Provider<RawResourceReader> rawResourceReaderProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.apiCreatorProvider = apiCreatorProvider;
        this.databaseProvider = databaseProvider;
        this.rawResourceReaderProvider = rawResourceReaderProvider;
        this.clockProvider = clockProvider;
    }

    public static VehicleFactory create(VehicleProviderFactory module, Provider<ApiCreator> apiCreatorProvider, Provider<DaoProvider> databaseProvider, Provider<RawResourceReader> rawResourceReaderProvider, Provider<Clock> clockProvider) {
        return new VehicleFactory(module, apiCreatorProvider, databaseProvider, rawResourceReaderProvider, clockProvider);
    }

    /**
     * Arguments go to createProvider by position: ApiCreator, DaoProvider, RawResourceReader,
     * then Clock. get() takes them from their providers in that same order.
     */
    public static VehicleRepository provideVehicles(VehicleProviderFactory module, ApiCreator apiCreator, DaoProvider database, RawResourceReader rawResourceReader, Clock clock) {
        // checkNotNullFromProvides throws a NullPointerException if createProvider returns null,
        // so get() never yields null.
        return Preconditions.checkNotNullFromProvides(module.createProvider(apiCreator, database, rawResourceReader, clock));
    }

    @Override
    public VehicleRepository get() {
        // All four providers are queried again on each call; whether their values are shared
        // between calls depends on those providers.
        return provideVehicles(module, apiCreatorProvider.get(), databaseProvider.get(), rawResourceReaderProvider.get(), clockProvider.get());
    }
}
