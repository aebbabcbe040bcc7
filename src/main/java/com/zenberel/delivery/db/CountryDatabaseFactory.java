/*
 * Dagger factory that builds a DaoProvider by passing a Context and a Country to
 * DatabaseModule.createCountryDatabase. get() reads both inputs from their providers and hands
 * them to the static provideCountryDatabase. That method throws NullPointerException if the module
 * returns null.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;
import ru.mibetec.base.model.country.Country;
import javax.inject.Provider;

/**
 * Supplies the per-country DaoProvider from DatabaseModule. Nothing is kept here, so each get()
 * calls the module again.
 */
public final class CountryDatabaseFactory implements Factory<DaoProvider> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Country> countryProvider;

  public CountryDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<Country> countryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
  }

  public static CountryDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<Country> countryProvider) {
    return new CountryDatabaseFactory(module, contextProvider, countryProvider);
  }

  public static DaoProvider provideCountryDatabase(DatabaseModule instance, Context context,
      Country country) {
    // Being static, this can be called with values that are already resolved, and no factory
    // instance is needed.
    return Preconditions.checkNotNullFromProvides(instance.createCountryDatabase(context, country));
  }

  @Override
  public DaoProvider get() {
    // Both providers are queried on every call, context first and then country, so the Country
    // used is whatever its binding yields at that moment.
    return provideCountryDatabase(module, contextProvider.get(), countryProvider.get());
  }
}
