package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import links.LinkScreenFactory;

/**
 * Supplies a CourierInfoScreenFactory through NavigationModule.provideCourierInfoScreen. Nothing
 * is cached, so every get() asks the module again.
 */
public final class CourierInfoStoreFactory implements Factory<CourierInfoScreenFactory> {
    private final NavigationModule component;
    private final Provider<ProfileSettingsProvider> profileSettings;
    private final Provider<LinkScreenFactory> service;

    public CourierInfoStoreFactory(NavigationModule component, Provider<ProfileSettingsProvider> profileSettings, Provider<LinkScreenFactory> service) {
        this.component = component;
        this.profileSettings = profileSettings;
        this.service = service;
    }

    @Override
    public CourierInfoScreenFactory get() {
        // Both providers are read on each call, not in the constructor, so building the factory
        // never creates them. Profile settings are read before the value provider, because Java
        // evaluates arguments left to right.
        return provideCourierInfoStore(component, profileSettings.get(), service.get());
    }

    /**
     * Static, so the value can be built without a factory instance.
     */
    public static CourierInfoScreenFactory provideCourierInfoStore(NavigationModule instance, ProfileSettingsProvider profileSettings, LinkScreenFactory service) {
        return Preconditions.checkNotNullFromProvides(instance.provideCourierInfoScreen(profileSettings, service));
    }

    public static CourierInfoStoreFactory create(NavigationModule component, Provider<ProfileSettingsProvider> profileSettings, Provider<LinkScreenFactory> service) {
        return new CourierInfoStoreFactory(component, profileSettings, service);
    }
}
