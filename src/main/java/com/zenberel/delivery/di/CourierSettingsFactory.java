/*
 * Dagger factory that builds a SettingsNavigator from a CourierRepository and a
 * ProfileSettingsProvider, each read from its provider, through
 * NavigationModule.provideCourierScreen. get() reads both providers on every call and delegates to
 * the static provideCourierSettings, which rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.model.courier.CourierRepository;
import app.profile.initialpath.SettingsNavigator;

public final class CourierSettingsFactory implements Factory<SettingsNavigator> {
    private final NavigationModule component;
    private final Provider<CourierRepository> courier;
    private final Provider<ProfileSettingsProvider> profileSettings;

    public CourierSettingsFactory(NavigationModule component, Provider<CourierRepository> courier, Provider<ProfileSettingsProvider> profileSettings) {
        this.component = component;
        this.courier = courier;
        this.profileSettings = profileSettings;
    }

    @Override
    public SettingsNavigator get() {
        // The repository provider is read before the profile settings provider, because Java
        // evaluates arguments left to right.
        return provideCourierSettings(component, courier.get(), profileSettings.get());
    }

    public static SettingsNavigator provideCourierSettings(NavigationModule instance,
                                                           CourierRepository courier,
                                                           ProfileSettingsProvider profileSettings) {
        // A null result from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideCourierScreen(courier, profileSettings));
    }

    public static CourierSettingsFactory create(NavigationModule component, Provider<CourierRepository> courier,
                                                Provider<ProfileSettingsProvider> profileSettings) {
        return new CourierSettingsFactory(component, courier, profileSettings);
    }
}
