/*
 * Supplies GeofenceManager instances for dependency injection. get takes a repository from the
 * provider and passes it to GeofenceProviderFactory.create.
 */
package com.zenberel.delivery.location.geofence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.order_list.OrderListItemsRepository;

public final class GeofenceManagerFactory implements Factory<GeofenceManager> {
  private final GeofenceProviderFactory module;

  private final javax.inject.Provider<OrderListItemsRepository> provider;

  public GeofenceManagerFactory(GeofenceProviderFactory module,
      javax.inject.Provider<OrderListItemsRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GeofenceManager get() {
    // Nothing is cached here: each call fetches the repository again and asks the module for a new
    // manager.
    return provideGeofenceManager(module, provider.get());
  }

  public static GeofenceManagerFactory create(GeofenceProviderFactory module,
      javax.inject.Provider<OrderListItemsRepository> provider) {
    return new GeofenceManagerFactory(module, provider);
  }

  public static GeofenceManager provideGeofenceManager(GeofenceProviderFactory module,
      OrderListItemsRepository orderListItemsProvider) {
    // Throws a NullPointerException if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.create(orderListItemsProvider));
  }
}
