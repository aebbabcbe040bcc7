/*
 * Exposes a RegionProviderContract as the graph's TimeZoneProvider. get() resolves the contract,
 * which is the type RegionRepositoryFactory yields, and passes it to module.bindRegionProvider. A
 * null result raises NullPointerException.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timezone.TimeZoneProvider;

import javax.inject.Provider;

public final class RegionGatewayFactory implements Factory<TimeZoneProvider> {
  private final RegionModule module;

  private final Provider<RegionProviderContract> repositoryProvider;

  public RegionGatewayFactory(RegionModule module, Provider<RegionProviderContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimeZoneProvider get() {
    // Resolves the repository on each call, so whether it is reused depends on scoping outside
    // this class.
    return provideRegionGateway(module, repositoryProvider.get());
  }

  public static RegionGatewayFactory create(RegionModule module,
      Provider<RegionProviderContract> repositoryProvider) {
    return new RegionGatewayFactory(module, repositoryProvider);
  }

  public static TimeZoneProvider provideRegionGateway(RegionModule module,
      RegionProviderContract repository) {
    return Preconditions.checkNotNullFromProvides(module.bindRegionProvider(repository));
  }
}
