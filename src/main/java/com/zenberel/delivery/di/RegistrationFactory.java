/*
 * Dagger factory with no provider inputs: each get() obtains a RegistrationFormScreenFactory from
 * NavigationModule.provideRegistrationScreen and rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationFormScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationFactory implements Factory<RegistrationFormScreenFactory> {
    private final NavigationModule component;

    public RegistrationFactory(NavigationModule component) {
        this.component = component;
    }

    @Override
    public RegistrationFormScreenFactory get() {
        return provideRegistration(component);
    }

    public static RegistrationFormScreenFactory provideRegistration(NavigationModule instance) {
        // A null return from the module makes checkNotNullFromProvides throw a
        // NullPointerException instead of passing null on.
        return Preconditions.checkNotNullFromProvides(instance.provideRegistrationScreen());
    }

    public static RegistrationFactory create(NavigationModule component) {
        return new RegistrationFactory(component);
    }
}
