package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.access.DaoProvider;
import app.network.helpers.ApiCreator;
import remote.VehicleRemoteSource;
import time.Clock;
import xk.a_2;

/**
 * Supplies VehicleRepository from four provided dependencies. createProvider runs on every get(),
 * so nothing is cached here.
 */
public final class VehicleFactory implements Factory<VehicleRepository> {

    private final VehicleProviderFactory module;
    private final a_2<ApiCreator> database;
    private final a_2<DaoProvider> preferences;
    private final a_2<VehicleRemoteSource> remote;
    private final a_2<Clock> mapper;

    public VehicleFactory(VehicleProviderFactory module, a_2<ApiCreator> database, a_2<DaoProvider> preferences, a_2<VehicleRemoteSource> remote, a_2<Clock> mapper) {
        this.module = module;
        this.database = database;
        this.preferences = preferences;
        this.remote = remote;
        this.mapper = mapper;
    }

    public static VehicleFactory create(VehicleProviderFactory module, a_2<ApiCreator> database, a_2<DaoProvider> preferences, a_2<VehicleRemoteSource> remote, a_2<Clock> mapper) {
        return new VehicleFactory(module, database, preferences, remote, mapper);
    }

    /**
     * Arguments go to createProvider by position: ApiCreator, DaoProvider, VehicleRemoteSource,
     * then Clock. get() takes them from their providers in that same order.
     */
    public static VehicleRepository provideVehicles(VehicleProviderFactory module, ApiCreator db, DaoProvider pr, VehicleRemoteSource re, Clock mapper) {
        return Preconditions.e(module.createProvider(db, pr, re, mapper));
    }

    @Override
    public VehicleRepository get() {
        return provideVehicles(module, database.get(), preferences.get(), remote.get(), mapper.get());
    }
}
