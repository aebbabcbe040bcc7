/*
 * Supplies a DistrictProvider to Dagger: get() resolves the ApiCreator provider and hands the
 * value to DistrictProviderFactory.create via provideDistrict, which rejects a null result with a
 * NullPointerException. No instance is kept between calls.
 */
package ru.mibetec.model.district;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import javax.inject.Provider;

public final class DistrictProviderFactory2 implements Factory<DistrictProvider> {
  private final DistrictProviderFactory module;

  /**
   * Holds the ApiCreator provider, the only input module.create takes here.
   */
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
    return Preconditions.checkNotNullFromProvides(module.create(configProvider));
  }

  @Override
  public DistrictProvider get() {
    return provideDistrict(module, configProvider.get());
  }
}
