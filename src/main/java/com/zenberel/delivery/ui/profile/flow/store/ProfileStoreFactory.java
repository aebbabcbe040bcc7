/*
 * Builds a ProfileStore for Dagger by resolving a Country, a SettingsNavigator and an
 * InitialPathFragment from their providers and passing them to the module's createStore, whose
 * result is checked for null. No instance is kept, so every get() makes a fresh call to
 * createStore.
 */
package com.zenberel.delivery.ui.profile.flow.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.profile.initialpath.InitialPathFragment;
import app.profile.initialpath.SettingsNavigator;

import ru.mibetec.base.model.country.Country;

import javax.inject.Provider;

public final class ProfileStoreFactory implements Factory<ProfileStore> {
    private final ProfilePresentationModule module;
    /**
     * Supplies a Country value itself, not a country source; it is read again on each get().
     */
    private final Provider<Country> countryProvider;
    private final Provider<SettingsNavigator> settingsNavigatorProvider;
    private final Provider<InitialPathFragment> initialPathProvider;

    public ProfileStoreFactory(ProfilePresentationModule module, Provider<Country> countryProvider, Provider<SettingsNavigator> settingsNavigatorProvider, Provider<InitialPathFragment> initialPathProvider) {
        this.module = module;
        this.countryProvider = countryProvider;
        this.settingsNavigatorProvider = settingsNavigatorProvider;
        this.initialPathProvider = initialPathProvider;
    }

    public static ProfileStoreFactory create(ProfilePresentationModule module, Provider<Country> countryProvider, Provider<SettingsNavigator> settingsNavigatorProvider, Provider<InitialPathFragment> initialPathProvider) {
        return new ProfileStoreFactory(module, countryProvider, settingsNavigatorProvider, initialPathProvider);
    }

    public static ProfileStore provideProfileStore(ProfilePresentationModule module, Country country, SettingsNavigator settingsNavigator, InitialPathFragment initialPathFragment) {
        // Fails on a null result from the module.
        return Preconditions.checkNotNullFromProvides(module.createStore(country, settingsNavigator, initialPathFragment));
    }

    @Override
    public ProfileStore get() {
        // Providers are resolved in field order. An exception from any of them stops the call
        // before the module is reached.
        return provideProfileStore(module, countryProvider.get(), settingsNavigatorProvider.get(), initialPathProvider.get());
    }
}
