/*
 * Supplies StringResources for dependency injection: each get() fetches a Context, a Country and a
 * Translations from its providers and hands them through provideStrings to
 * AndroidStringsFactory.INSTANCE.create. The static create and provideStrings let callers build
 * the factory or the value directly, without going through an instance.
 */
package ru.mibetec.base.resource.strings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.translations.Translations;

public final class StringsFactory implements Factory<StringResources> {
  private final Provider<Context> contextProvider;
  private final Provider<Country> countryProvider;
  private final Provider<Translations> translationsProvider;

  public StringsFactory(Provider<Context> contextProvider,
                        Provider<Country> countryProvider,
                        Provider<Translations> translationsProvider) {
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.translationsProvider = translationsProvider;
  }
  public static StringsFactory create(Provider<Context> contextProvider,
                                      Provider<Country> countryProvider,
                                      Provider<Translations> translationsProvider) {
    return new StringsFactory(contextProvider, countryProvider, translationsProvider);
  }
  /**
   * The arguments go in the order context, country, translations, the same order the constructor
   * and create use. A null result from the underlying factory becomes a NullPointerException here.
   */
  public static StringResources provideStrings(Context context, Country country, Translations translations) {
    return Preconditions.checkNotNullFromProvides(AndroidStringsFactory.INSTANCE.create(context, country, translations));
  }

  @Override
  public StringResources get() {
    return provideStrings(contextProvider.get(), countryProvider.get(), translationsProvider.get());
  }
}
