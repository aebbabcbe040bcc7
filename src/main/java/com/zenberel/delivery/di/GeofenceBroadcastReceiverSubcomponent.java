/*
 * Declares the injector that fills GeofenceBroadcastReceiver dependencies, plus the factory
 * interface that creates it for each receiver instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface GeofenceBroadcastReceiverSubcomponent extends AndroidInjector<GeofenceBroadcastReceiver> {
  public interface GeofenceBroadcastReceiverSubcomponentBuilder extends AndroidInjector.Factory<GeofenceBroadcastReceiver> {}
}
