package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.access.DaoProvider;
import app.network.helpers.ApiCreator;
import resources.RawResourceReader;
import time.Clock;
import javax.inject.Provider;

/**
 * Supplies VehicleRepository from four provided dependencies. createProvider runs on every get(),
 * so nothing is cached here.
 */
public final class VehicleFactory implements Factory<VehicleRepository> {

    private final VehicleProviderFactory module;
    private final Provider<ApiCreator> database;
    private final Provider<DaoProvider> preferences;
    private final Provider<RawResourceReader> remote;
    private final Provider<Clock> mapper;

    public VehicleFactory(VehicleProviderFactory module, Provider<ApiCreator> database, Provider<DaoProvider> preferences, Provider<RawResourceReader> remote, Provider<Clock> mapper) {
        this.module = module;
        this.database = database;
        this.preferences = preferences;
        this.remote = remote;
        this.mapper = mapper;
    }

    public static VehicleFactory create(VehicleProviderFactory module, Provider<ApiCreator> database, Provider<DaoProvider> preferences, Provider<RawResourceReader> remote, Provider<Clock> mapper) {
        return new VehicleFactory(module, database, preferences, remote, mapper);
    }

    /**
     * Arguments go to createProvider by position: ApiCreator, DaoProvider, RawResourceReader,
     * then Clock. get() takes them from their providers in that same order.
     */
    public static VehicleRepository provideVehicles(VehicleProviderFactory module, ApiCreator db, DaoProvider pr, RawResourceReader re, Clock mapper) {
        return Preconditions.checkNotNullFromProvides(module.createProvider(db, pr, re, mapper));
    }

    @Override
    public VehicleRepository get() {
        return provideVehicles(module, database.get(), preferences.get(), remote.get(), mapper.get());
    }
}
