/*
 * Supplies a HeatmapProvider to Dagger from an AppConfigRepository, an ApiCreator, a Context and a
 * CourierRepository, passed in that order to HeatmapProviderFactory.create. get() resolves all
 * four providers per call and goes through provideHeatmap, which null-checks the result; no
 * instance is kept here.
 */
package ru.mibetec.model.heatmap;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierRepository;

import javax.inject.Provider;

public final class HeatmapProviderFactory2 implements Factory<HeatmapProvider> {
  private final HeatmapProviderFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<ApiCreator> configProvider;

  private final Provider<Context> context;

  /**
   * Resolved only inside get(), so the CourierRepository is obtained when a HeatmapProvider is
   * requested, not when this factory is made.
   */
  private final Provider<CourierRepository> courierProvider;

  public HeatmapProviderFactory2(HeatmapProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> configProvider,
      Provider<Context> context, Provider<CourierRepository> courierProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.configProvider = configProvider;
    this.context = context;
    this.courierProvider = courierProvider;
  }

  public static HeatmapProviderFactory2 create(HeatmapProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> configProvider,
      Provider<Context> context, Provider<CourierRepository> courierProvider) {
    return new HeatmapProviderFactory2(module, appConfigProvider, configProvider, context,
        courierProvider);
  }

  public static HeatmapProvider provideHeatmap(HeatmapProviderFactory module,
      AppConfigRepository appConfigProvider, ApiCreator configProvider, Context context,
      CourierRepository courierProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(module.create(appConfigProvider,
        configProvider, context, courierProvider));
  }

  @Override
  public HeatmapProvider get() {
    // Resolution order is app config, ApiCreator, Context, courier repository.
    return provideHeatmap(module, appConfigProvider.get(), configProvider.get(),
        context.get(), courierProvider.get());
  }
}
