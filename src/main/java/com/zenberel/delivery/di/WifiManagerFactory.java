package com.zenberel.delivery.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.zenberel.delivery.model.holiday.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a WifiManager built by ApplicationModule.INSTANCE from a Context.
 */
public final class WifiManagerFactory implements Factory<WifiManager> {
  private final xk.a_2<Context> contextProvider;

  public WifiManagerFactory(xk.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on every call, and nothing is kept between calls.
   */
  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static WifiManagerFactory create(xk.a_2<Context> contextProvider) {
    return new WifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    return Preconditions.e(ApplicationModule.INSTANCE.provideWifiManager(context));
  }
}
