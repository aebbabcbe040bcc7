package ru.mibetec.base.translations;

import android.content.Context;

import app.network.helpers.ApiCreator;

import time.Clock;

import dagger.internal.Preconditions;

import db.access.DaoProvider;

import javax.inject.Provider;

/**
 * Dagger factory for Translations. Field names do not follow their types: configProvider holds the
 * ApiCreator, storageProvider the database and parserProvider the Clock. create and
 * provideTranslations keep that same argument order.
 */
public final class TranslationsFactory implements dagger.internal.Factory<Translations> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiCreator> configProvider;
  private final Provider<DaoProvider> storageProvider;
  private final Provider<Clock> parserProvider;
  public TranslationsFactory(
      Provider<Context> contextProvider,
      Provider<ApiCreator> configProvider,
      Provider<DaoProvider> storageProvider,
      Provider<Clock> parserProvider
  ) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.parserProvider = parserProvider;
  }
  public static TranslationsFactory create(
      Provider<Context> contextProvider,
      Provider<ApiCreator> configProvider,
      Provider<DaoProvider> storageProvider,
      Provider<Clock> parserProvider
  ) {
    return new TranslationsFactory(contextProvider, configProvider, storageProvider, parserProvider);
  }

  public static Translations provideTranslations(Context context, ApiCreator apiCreator, DaoProvider storage, Clock parser) {
    return Preconditions.checkNotNullFromProvides(TranslationsProviderFactory.INSTANCE.create(context, apiCreator, storage, parser));
  }

  @Override
  public Translations get() {
    // Each call pulls fresh values from all four providers before delegating.
    return provideTranslations(contextProvider.get(), configProvider.get(), storageProvider.get(), parserProvider.get());
  }
}
