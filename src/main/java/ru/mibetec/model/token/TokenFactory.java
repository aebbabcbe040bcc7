/*
 * Dagger Factory that supplies PushTokenRegistry by calling createProvider on the held
 * PushTokenProviderFactory; it needs no other dependencies.
 */
package ru.mibetec.model.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenFactory implements Factory<PushTokenRegistry> {
    private final PushTokenProviderFactory module;

    public TokenFactory(PushTokenProviderFactory module) {
        this.module = module;
    }

    public static TokenFactory create(PushTokenProviderFactory module) {
        return new TokenFactory(module);
    }

    public static PushTokenRegistry provideToken(PushTokenProviderFactory module) {
        // Throws a NullPointerException if createProvider returns null.
        return Preconditions.checkNotNullFromProvides(module.createProvider());
    }

    @Override
    public PushTokenRegistry get() {
        return provideToken(module);
    }
}
