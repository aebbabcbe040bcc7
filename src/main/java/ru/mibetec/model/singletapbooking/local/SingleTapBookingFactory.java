package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import routes.RoutesApi;
import javax.inject.Provider;

/**
 * Each get() calls createApi again, and nothing is cached here.
 */
public final class SingleTapBookingFactory implements Factory<RoutesApi> {

    private final SingleTapBookingApiFactory apiFactory;
    private final Provider<ApiCreator> database;

    public SingleTapBookingFactory(SingleTapBookingApiFactory apiFactory, Provider<ApiCreator> database) {
        this.apiFactory = apiFactory;
        this.database = database;
    }

    public static SingleTapBookingFactory create(SingleTapBookingApiFactory apiFactory, Provider<ApiCreator> database) {
        return new SingleTapBookingFactory(apiFactory, database);
    }

    public static RoutesApi provideSingleTapBookingDao(SingleTapBookingApiFactory apiFactory, ApiCreator db) {
        return Preconditions.checkNotNullFromProvides(apiFactory.createApi(db));
    }

    @Override
    public RoutesApi get() {
        // The ApiCreator is taken from its provider on each get() call, not once at construction.
        return provideSingleTapBookingDao(apiFactory, database.get());
    }
}
