/*
 * Dagger factory for the GST agreement presenter. It stores a GoodsAndServicesTaxPresenterFactory
 * module and three providers. On get() it resolves the AuthorizationManager, AppRouter and
 * ProfileSettingsProvider, then calls the module's providePresenter. The result is null-checked
 * and not cached, so each get() asks the module again.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import javax.inject.Provider;

public final class GoodsAndServicesTaxPresenterFactory2 implements Factory<GoodsAndServicesTaxPresenter> {
    /**
     * Named module but typed as GoodsAndServicesTaxPresenterFactory; its providePresenter does the
     * actual construction.
     */
    private final GoodsAndServicesTaxPresenterFactory module;
    private final Provider<AuthorizationManager> authorizationManager;
    private final Provider<AppRouter> router;
    private final Provider<ProfileSettingsProvider> profileSettingsProvider;

    public GoodsAndServicesTaxPresenterFactory2(GoodsAndServicesTaxPresenterFactory module, Provider<AuthorizationManager> authorizationManager, Provider<AppRouter> router, Provider<ProfileSettingsProvider> profileSettingsProvider) {
        this.module = module;
        this.authorizationManager = authorizationManager;
        this.router = router;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    public static GoodsAndServicesTaxPresenterFactory2 create(GoodsAndServicesTaxPresenterFactory module, Provider<AuthorizationManager> authorizationManager, Provider<AppRouter> router, Provider<ProfileSettingsProvider> profileSettingsProvider) {
        return new GoodsAndServicesTaxPresenterFactory2(module, authorizationManager, router, profileSettingsProvider);
    }

    /**
     * Static form for callers that hold resolved values; it adds nothing to providePresenter
     * except the null check.
     */
    public static GoodsAndServicesTaxPresenter provideGoodsAndServicesTaxPresenter(GoodsAndServicesTaxPresenterFactory module, AuthorizationManager authorizationManager, AppRouter router, ProfileSettingsProvider profileSettingsProvider) {
        // Fails on a null result from the module.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(authorizationManager, router, profileSettingsProvider));
    }

    @Override
    public GoodsAndServicesTaxPresenter get() {
        // Resolves the three providers left to right on every call; a provider that throws
        // prevents the presenter from being built.
        return provideGoodsAndServicesTaxPresenter(module, authorizationManager.get(), router.get(), profileSettingsProvider.get());
    }
}
