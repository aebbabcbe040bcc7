/*
 * Supplies a GeocoderContract to Dagger by resolving an AppConfigRepository, an ApiCreator, a
 * Context and a RegionProviderContract and passing them to
 * GeocoderProviderFactory.createGeocoderProvider. The static provideGeocoder makes that call and
 * null-checks the result. get() feeds it freshly resolved values each time, so this class caches
 * no instance.
 */
package ru.mibetec.model.geocoder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class GeocoderProviderFactory2 implements Factory<GeocoderContract> {
  private final GeocoderProviderFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Holds the ApiCreator provider; its value goes to the module as the second argument, after the
   * app config.
   */
  private final Provider<ApiCreator> configProvider;

  private final Provider<Context> context;

  private final Provider<RegionProviderContract> regionProvider;

  public GeocoderProviderFactory2(
      GeocoderProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<ApiCreator> configProvider,
      Provider<Context> context,
      Provider<RegionProviderContract> regionProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.configProvider = configProvider;
    this.context = context;
    this.regionProvider = regionProvider;
  }

  public static GeocoderProviderFactory2 create(
      GeocoderProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<ApiCreator> configProvider,
      Provider<Context> context,
      Provider<RegionProviderContract> regionProvider) {
    return new GeocoderProviderFactory2(module, appConfigProvider, configProvider, context, regionProvider);
  }

  public static GeocoderContract provideGeocoder(
      GeocoderProviderFactory module,
      AppConfigRepository appConfigProvider,
      ApiCreator configProvider,
      Context context,
      RegionProviderContract regionProvider) {
    // The module method called is createGeocoderProvider, not create; a null result is turned into
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createGeocoderProvider(appConfigProvider, configProvider, context, regionProvider));
  }

  @Override
  public GeocoderContract get() {
    // Resolution order is app config, ApiCreator, Context, region.
    return provideGeocoder(module, appConfigProvider.get(), configProvider.get(), context.get(),
        regionProvider.get());
  }
}
