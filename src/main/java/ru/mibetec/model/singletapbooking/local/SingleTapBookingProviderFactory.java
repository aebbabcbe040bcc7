package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import routes.RoutesApi;
import javax.inject.Provider;

/**
 * Each get() builds a new SingleTapBookingProvider, and nothing is cached here.
 */
public final class SingleTapBookingProviderFactory implements Factory<SingleTapBookingProvider> {

    private final Provider<RoutesApi> repositoryProvider;

    public SingleTapBookingProviderFactory(Provider<RoutesApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SingleTapBookingProviderFactory create(Provider<RoutesApi> repositoryProvider) {
        return new SingleTapBookingProviderFactory(repositoryProvider);
    }

    public static SingleTapBookingProvider provideSingleTapBookingProvider(RoutesApi dao) {
        return new SingleTapBookingProvider(dao);
    }

    @Override
    public SingleTapBookingProvider get() {
        // RoutesApi is taken from repositoryProvider on each call, not at construction.
        return provideSingleTapBookingProvider(repositoryProvider.get());
    }
}
