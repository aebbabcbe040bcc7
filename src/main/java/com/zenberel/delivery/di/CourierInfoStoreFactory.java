/*
 * Dagger factory that supplies a CourierInfoScreenFactory by passing profile settings and a
 * LinkScreenFactory, each taken from its own provider, to
 * NavigationModule.provideCourierInfoScreen. The static provideCourierInfoStore holds that call,
 * so it can be used without a factory instance, and the result must pass a non-null check before
 * it is returned. No value is cached, so each get() builds through the module again.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import links.LinkScreenFactory;

public final class CourierInfoStoreFactory implements Factory<CourierInfoScreenFactory> {
    private final NavigationModule module;
    private final Provider<ProfileSettingsProvider> profileSettings;
    private final Provider<LinkScreenFactory> linkScreenFactory;

    public CourierInfoStoreFactory(NavigationModule module, Provider<ProfileSettingsProvider> profileSettings, Provider<LinkScreenFactory> linkScreenFactory) {
        this.module = module;
        this.profileSettings = profileSettings;
        this.linkScreenFactory = linkScreenFactory;
    }

    @Override
    public CourierInfoScreenFactory get() {
        // Both providers are read on each call, not in the constructor, so building the factory
        // never creates them. Profile settings are read before the link factory, because Java
        // evaluates arguments left to right.
        return provideCourierInfoStore(module, profileSettings.get(), linkScreenFactory.get());
    }

    public static CourierInfoScreenFactory provideCourierInfoStore(NavigationModule instance, ProfileSettingsProvider profileSettings, LinkScreenFactory linkScreenFactory) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null
        // instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(instance.provideCourierInfoScreen(profileSettings, linkScreenFactory));
    }

    /**
     * Only stores the module and providers; neither provider is read until get() is called.
     */
    public static CourierInfoStoreFactory create(NavigationModule module, Provider<ProfileSettingsProvider> profileSettings, Provider<LinkScreenFactory> linkScreenFactory) {
        return new CourierInfoStoreFactory(module, profileSettings, linkScreenFactory);
    }
}
