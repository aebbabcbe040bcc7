package com.zenberel.delivery.location.geofence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.order_list.OrderListItemsRepository;

public final class GeofenceManagerFactory implements Factory<GeofenceManager> {
  private final GeofenceProviderFactory module;

  private final xk.a_2<OrderListItemsRepository> provider;

  public GeofenceManagerFactory(GeofenceProviderFactory module,
      xk.a_2<OrderListItemsRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GeofenceManager get() {
    return provideGeofenceManager(module, provider.get());
  }

  public static GeofenceManagerFactory create(GeofenceProviderFactory module,
      xk.a_2<OrderListItemsRepository> provider) {
    return new GeofenceManagerFactory(module, provider);
  }

  public static GeofenceManager provideGeofenceManager(GeofenceProviderFactory module,
      OrderListItemsRepository orderListItemsProvider) {
    return Preconditions.e(module.createManager(orderListItemsProvider));
  }
}
