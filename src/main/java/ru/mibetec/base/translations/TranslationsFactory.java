/*
 * Supplies Translations for dependency injection: each get() reads a Context, an ApiCreator, a
 * DaoProvider and a Clock from its four providers and passes them to
 * TranslationsProviderFactory.INSTANCE.create. The providers are only queried when get() runs, so
 * building the factory touches none of the dependencies.
 */
package ru.mibetec.base.translations;

import android.content.Context;

import app.network.helpers.ApiCreator;

import time.Clock;

import dagger.internal.Preconditions;

import db.access.DaoProvider;

import javax.inject.Provider;

/**
 * Dagger factory for Translations. create and provideTranslations keep the constructor's argument
 * order.
 */
public final class TranslationsFactory implements dagger.internal.Factory<Translations> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiCreator> apiCreatorProvider;
  private final Provider<DaoProvider> databaseProvider;
  private final Provider<Clock> clockProvider;
  public TranslationsFactory(
      Provider<Context> contextProvider,
      Provider<ApiCreator> apiCreatorProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<Clock> clockProvider
  ) {
    this.contextProvider = contextProvider;
    this.apiCreatorProvider = apiCreatorProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }
  public static TranslationsFactory create(
      Provider<Context> contextProvider,
      Provider<ApiCreator> apiCreatorProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<Clock> clockProvider
  ) {
    return new TranslationsFactory(contextProvider, apiCreatorProvider, databaseProvider, clockProvider);
  }

  /**
   * This static path works without a factory instance. checkNotNullFromProvides throws a
   * NullPointerException if create returns null, so callers never receive a null Translations.
   */
  public static Translations provideTranslations(Context context, ApiCreator apiCreator, DaoProvider database, Clock clock) {
    return Preconditions.checkNotNullFromProvides(TranslationsProviderFactory.INSTANCE.create(context, apiCreator, database, clock));
  }

  @Override
  public Translations get() {
    // Every call asks each provider again, so whether the four inputs are shared or fresh depends
    // on how those providers are scoped.
    return provideTranslations(contextProvider.get(), apiCreatorProvider.get(), databaseProvider.get(), clockProvider.get());
  }
}
