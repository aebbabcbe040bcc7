/*
 * Dagger factory that builds a GstWarningManager by resolving a CountryProvider,
 * AppConfigRepository, Context, AuthorizationManager and Clock from their providers and passing
 * them, with a GstWarningFactory module, to module.create. get() resolves all five providers on
 * every call and delegates to the static provideInstance. provideInstance does the real work, and
 * Preconditions.checkNotNullFromProvides throws a NullPointerException if create returns null. The
 * static create method only wraps the constructor.
 */
package app.di;

import android.content.Context;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ApiServiceFactory implements Factory<GstWarningManager> {
    /**
     * Module whose create method builds the manager; it is held directly rather than through a
     * Provider.
     */
    private final GstWarningFactory module;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuthorizationManager> sessionProvider;
    private final Provider<Clock> settingsProvider;

    public ApiServiceFactory(GstWarningFactory module, Provider<CountryProvider> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<Context> contextProvider, Provider<AuthorizationManager> sessionProvider, Provider<Clock> settingsProvider) {
        this.module = module;
        this.countryProvider = countryProvider;
        this.appConfigProvider = appConfigProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public GstWarningManager get() {
        // Providers are asked again on each call, so whether instances are shared depends on each
        // provider's own scoping.
        return provideInstance(this.module, this.countryProvider.get(), this.appConfigProvider.get(), this.contextProvider.get(), this.sessionProvider.get(), this.settingsProvider.get());
    }

    public static GstWarningManager provideInstance(GstWarningFactory module, CountryProvider country, AppConfigRepository appConfig, Context context, AuthorizationManager session, Clock clock) {
        return Preconditions.checkNotNullFromProvides(module.create(country, appConfig, context, session, clock));
    }

    public static ApiServiceFactory create(GstWarningFactory module, Provider<CountryProvider> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<Context> contextProvider, Provider<AuthorizationManager> sessionProvider, Provider<Clock> settingsProvider) {
        return new ApiServiceFactory(module, countryProvider, appConfigProvider, contextProvider, sessionProvider, settingsProvider);
    }
}
