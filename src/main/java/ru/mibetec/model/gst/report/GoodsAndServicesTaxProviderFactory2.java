/*
 * Supplies a GoodsAndServicesTaxProvider to Dagger: get() resolves the ApiCreator provider and
 * passes it through provideGoodsAndServicesTax to
 * GoodsAndServicesTaxProviderFactory.createProvider. A null result raises a NullPointerException,
 * and each get() calls the module again because nothing is cached.
 */
package ru.mibetec.model.gst.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import javax.inject.Provider;

public final class GoodsAndServicesTaxProviderFactory2 implements Factory<GoodsAndServicesTaxProvider> {
  private final GoodsAndServicesTaxProviderFactory module;

  private final Provider<ApiCreator> configProvider;

  public GoodsAndServicesTaxProviderFactory2(GoodsAndServicesTaxProviderFactory module,
      Provider<ApiCreator> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static GoodsAndServicesTaxProviderFactory2 create(GoodsAndServicesTaxProviderFactory module,
      Provider<ApiCreator> configProvider) {
    return new GoodsAndServicesTaxProviderFactory2(module, configProvider);
  }

  public static GoodsAndServicesTaxProvider provideGoodsAndServicesTax(
      GoodsAndServicesTaxProviderFactory module, ApiCreator configProvider) {
    // The module method used is createProvider, so renaming it in the module requires changing
    // this call too.
    return Preconditions.checkNotNullFromProvides(module.createProvider(configProvider));
  }

  @Override
  public GoodsAndServicesTaxProvider get() {
    return provideGoodsAndServicesTax(module, configProvider.get());
  }
}
