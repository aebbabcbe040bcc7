package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import routes.RoutesApi;
import xk.a_2;

/**
 * Each get() calls createApi again, and nothing is cached here.
 */
public final class SingleTapBookingFactory implements Factory<RoutesApi> {

    private final SingleTapBookingApiFactory apiFactory;
    private final a_2<ApiCreator> database;

    public SingleTapBookingFactory(SingleTapBookingApiFactory apiFactory, a_2<ApiCreator> database) {
        this.apiFactory = apiFactory;
        this.database = database;
    }

    public static SingleTapBookingFactory create(SingleTapBookingApiFactory apiFactory, a_2<ApiCreator> database) {
        return new SingleTapBookingFactory(apiFactory, database);
    }

    public static RoutesApi provideSingleTapBookingDao(SingleTapBookingApiFactory apiFactory, ApiCreator db) {
        return Preconditions.e(apiFactory.createApi(db));
    }

    @Override
    public RoutesApi get() {
        // The ApiCreator is taken from its provider on each get() call, not once at construction.
        return provideSingleTapBookingDao(apiFactory, database.get());
    }
}
