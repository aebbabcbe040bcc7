/*
 * Dagger Factory that supplies RoutesApi: get() takes an ApiCreator from its provider and passes
 * it, with the held SingleTapBookingApiFactory, to the static provideSingleTapBookingDao, which
 * calls createApi.
 */
package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import routes.RoutesApi;
import javax.inject.Provider;

public final class SingleTapBookingFactory implements Factory<RoutesApi> {

    private final SingleTapBookingApiFactory apiFactory;
    private final Provider<ApiCreator> apiCreatorProvider;

    public SingleTapBookingFactory(SingleTapBookingApiFactory apiFactory, Provider<ApiCreator> apiCreatorProvider) {
        this.apiFactory = apiFactory;
        this.apiCreatorProvider = apiCreatorProvider;
    }

    /**
     * Static counterpart of the constructor; it produces the same factory.
     */
    public static SingleTapBookingFactory create(SingleTapBookingApiFactory apiFactory, Provider<ApiCreator> apiCreatorProvider) {
        return new SingleTapBookingFactory(apiFactory, apiCreatorProvider);
    }

    public static RoutesApi provideSingleTapBookingDao(SingleTapBookingApiFactory apiFactory, ApiCreator apiCreator) {
        // checkNotNullFromProvides throws a NullPointerException if createApi returns null, so
        // callers never receive a null RoutesApi.
        return Preconditions.checkNotNullFromProvides(apiFactory.createApi(apiCreator));
    }

    @Override
    public RoutesApi get() {
        return provideSingleTapBookingDao(apiFactory, apiCreatorProvider.get());
    }
}
