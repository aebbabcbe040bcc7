/*
 * Dagger factory with no provider inputs: each get() obtains a StepScreenFactory from
 * NavigationModule.provideRegistrationV2Screen and rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration_v2.StepScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationV2Factory implements Factory<StepScreenFactory> {
    private final NavigationModule component;

    public RegistrationV2Factory(NavigationModule component) {
        this.component = component;
    }

    @Override
    public StepScreenFactory get() {
        return provideRegistrationV2(component);
    }

    public static StepScreenFactory provideRegistrationV2(NavigationModule instance) {
        // A null return from the module makes checkNotNullFromProvides throw a
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideRegistrationV2Screen());
    }

    public static RegistrationV2Factory create(NavigationModule component) {
        return new RegistrationV2Factory(component);
    }
}
