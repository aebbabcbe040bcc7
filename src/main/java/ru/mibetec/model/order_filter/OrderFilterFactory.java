/*
 * Provides an OrderFilterRepository for the Dagger graph from a single ApiCreator dependency.
 * get() resolves that dependency and hands it, with the stored module, to provideOrderFilter, so
 * the module decides how the repository is built.
 */
package ru.mibetec.model.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import javax.inject.Provider;

/**
 * For possible provides see {@link OrderFilterProviderFactory}.
 */
public final class OrderFilterFactory implements Factory<OrderFilterRepository> {
    private final OrderFilterProviderFactory module;
    /**
     * Supplies the ApiCreator given to module.create. It is resolved anew on every get(), since
     * this class caches nothing.
     */
    private final Provider<ApiCreator> filterSourceProvider;

    public OrderFilterFactory(
            OrderFilterProviderFactory module, Provider<ApiCreator> filterSourceProvider) {
        this.module = module;
        this.filterSourceProvider = filterSourceProvider;
    }

    public static OrderFilterFactory create(
            OrderFilterProviderFactory module, Provider<ApiCreator> filterSourceProvider) {
        return new OrderFilterFactory(module, filterSourceProvider);
    }

    /**
     * Delegates to the module's create with the single ApiCreator dependency. The result goes
     * through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static OrderFilterRepository provideOrderFilter(
            OrderFilterProviderFactory module, ApiCreator filterSource) {
        return Preconditions.checkNotNullFromProvides(module.create(filterSource));
    }

    @Override
    public OrderFilterRepository get() {
        return provideOrderFilter(module, filterSourceProvider.get());
    }
}
