/*
 * Dagger Factory that wraps a RoutesApi in a SingleTapBookingProvider, taking the api from its
 * provider and passing it to the static provideSingleTapBookingProvider.
 */
package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import routes.RoutesApi;
import javax.inject.Provider;

public final class SingleTapBookingProviderFactory implements Factory<SingleTapBookingProvider> {

    private final Provider<RoutesApi> routesApiProvider;

    public SingleTapBookingProviderFactory(Provider<RoutesApi> routesApiProvider) {
        this.routesApiProvider = routesApiProvider;
    }

    public static SingleTapBookingProviderFactory create(Provider<RoutesApi> routesApiProvider) {
        return new SingleTapBookingProviderFactory(routesApiProvider);
    }

    /**
     * Static so that code already holding a RoutesApi can build the provider without a factory
     * instance.
     */
    public static SingleTapBookingProvider provideSingleTapBookingProvider(RoutesApi routesApi) {
        // Constructs a new object on every call, so each get() returns a distinct
        // SingleTapBookingProvider.
        return new SingleTapBookingProvider(routesApi);
    }

    @Override
    public SingleTapBookingProvider get() {
        // RoutesApi is taken from routesApiProvider on each call, not at construction.
        return provideSingleTapBookingProvider(routesApiProvider.get());
    }
}
