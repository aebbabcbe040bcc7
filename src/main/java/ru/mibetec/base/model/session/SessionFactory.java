/*
 * Supplies a SessionStore for dependency injection: get() pulls a Context and a Country from the
 * two providers on every call and passes them through provideSession to
 * SessionStoreFactory.INSTANCE.getStore, and a null result is rejected.
 */
package ru.mibetec.base.model.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;

public final class SessionFactory implements Factory<SessionStore> {
  private final Provider<Context> contextProvider;
  private final Provider<Country> countryProvider;

  public SessionFactory(Provider<Context> contextProvider,
                        Provider<Country> countryProvider) {
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
  }

  public static SessionFactory create(Provider<Context> contextProvider,
                                      Provider<Country> countryProvider) {
    return new SessionFactory(contextProvider, countryProvider);
  }

  /**
   * Throws a NullPointerException instead of returning null when getStore yields null, so an
   * injected SessionStore is never null.
   */
  public static SessionStore provideSession(Context context, Country country) {
    return Preconditions.checkNotNullFromProvides(SessionStoreFactory.INSTANCE.getStore(context, country));
  }

  @Override
  public SessionStore get() {
    return provideSession(contextProvider.get(), countryProvider.get());
  }
}
