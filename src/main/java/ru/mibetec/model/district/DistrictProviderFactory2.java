package ru.mibetec.model.district;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.network.helpers.ApiCreator;

import inject.Provider;

/**
 * Supplies a DistrictProvider that the module builds from an ApiCreator alone.
 */
public final class DistrictProviderFactory2 implements d_2<DistrictProvider> {
  private final DistrictProviderFactory module;

  private final Provider<ApiCreator> configProvider;

  public DistrictProviderFactory2(DistrictProviderFactory module,
      Provider<ApiCreator> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static DistrictProviderFactory2 create(DistrictProviderFactory module,
      Provider<ApiCreator> configProvider) {
    return new DistrictProviderFactory2(module, configProvider);
  }

  public static DistrictProvider provideDistrict(DistrictProviderFactory module,
      ApiCreator configProvider) {
    return g_2.e(module.create(configProvider));
  }

  /**
   * The ApiCreator is fetched from its provider on each call, not once at construction.
   */
  @Override
  public DistrictProvider get() {
    return provideDistrict(module, configProvider.get());
  }
}
