/*
 * Dagger Factory that supplies AddressSuggestionsSource. get() resolves AppConfigRepository,
 * ApiCreator and RegionProviderContract from their providers and hands them, with the
 * AddressSuggestionsFactory module, to provideSuggestions, which delegates to
 * module.createProvider.
 */
package ru.mibetec.model.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;
import javax.inject.Provider;

public final class SuggestionsFactory implements Factory<AddressSuggestionsSource> {

    /**
     * Held directly rather than through a Provider, so the same module instance serves every get()
     * call.
     */
    private final AddressSuggestionsFactory module;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiCreator> apiCreatorProvider;
    private final Provider<RegionProviderContract> regionProvider;

    public SuggestionsFactory(AddressSuggestionsFactory module, Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> apiCreatorProvider, Provider<RegionProviderContract> regionProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.apiCreatorProvider = apiCreatorProvider;
        this.regionProvider = regionProvider;
    }

    public static SuggestionsFactory create(AddressSuggestionsFactory module, Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> apiCreatorProvider, Provider<RegionProviderContract> regionProvider) {
        return new SuggestionsFactory(module, appConfigProvider, apiCreatorProvider, regionProvider);
    }

    public static AddressSuggestionsSource provideSuggestions(AddressSuggestionsFactory module, AppConfigRepository appConfigRepository, ApiCreator apiCreator, RegionProviderContract regionProvider) {
        // A null result from createProvider is rejected with a NullPointerException instead of
        // being returned.
        return Preconditions.checkNotNullFromProvides(module.createProvider(appConfigRepository, apiCreator, regionProvider));
    }

    @Override
    public AddressSuggestionsSource get() {
        // The three providers are resolved on each call, in the same order as createProvider's
        // parameters: config, api creator, region.
        return provideSuggestions(module, appConfigProvider.get(), apiCreatorProvider.get(), regionProvider.get());
    }
}
