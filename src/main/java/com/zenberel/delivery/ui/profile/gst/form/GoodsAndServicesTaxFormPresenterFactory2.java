/*
 * Dagger factory that builds the GST form presenter. It keeps a
 * GoodsAndServicesTaxFormPresenterFactory module plus seven providers for date formatting,
 * authorization, GST data, strings, currency formatting, profile settings and routing. On get()
 * every provider is resolved and the values go, in that same order, to the module's
 * createPresenter. A null result is rejected and nothing is cached, so each call builds anew
 * through the module.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;

import javax.inject.Provider;

/**
 * Being a Factory, this object is itself a Provider<GoodsAndServicesTaxFormPresenter> that a
 * component can inject.
 */
public final class GoodsAndServicesTaxFormPresenterFactory2 implements Factory<GoodsAndServicesTaxFormPresenter> {
    private final GoodsAndServicesTaxFormPresenterFactory module;
    private final Provider<DateFormatterApi> dateFormatter;
    private final Provider<AuthorizationManager> authorizationManager;
    private final Provider<GoodsAndServicesTaxProvider> gstProvider;
    private final Provider<StringResources> stringResources;
    /**
     * Supplies the CurrencyFormatUtils the presenter receives. The form fragment gets its own
     * through GoodsAndServicesTaxFormFragmentMembersInjector, so whether both share one instance
     * depends on the provider bindings.
     */
    private final Provider<CurrencyFormatUtils> currencyFormat;
    private final Provider<ProfileSettingsProvider> profileSettingsProvider;
    private final Provider<AppRouter> router;

    /**
     * Only saves references. Dependencies are not created until get(), and null providers go
     * unnoticed until then.
     */
    public GoodsAndServicesTaxFormPresenterFactory2(GoodsAndServicesTaxFormPresenterFactory module, Provider<DateFormatterApi> dateFormatter, Provider<AuthorizationManager> authorizationManager, Provider<GoodsAndServicesTaxProvider> gstProvider, Provider<StringResources> stringResources, Provider<CurrencyFormatUtils> currencyFormat, Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<AppRouter> router) {
        this.module = module;
        this.dateFormatter = dateFormatter;
        this.authorizationManager = authorizationManager;
        this.gstProvider = gstProvider;
        this.stringResources = stringResources;
        this.currencyFormat = currencyFormat;
        this.profileSettingsProvider = profileSettingsProvider;
        this.router = router;
    }

    public static GoodsAndServicesTaxFormPresenterFactory2 create(GoodsAndServicesTaxFormPresenterFactory module, Provider<DateFormatterApi> dateFormatter, Provider<AuthorizationManager> authorizationManager, Provider<GoodsAndServicesTaxProvider> gstProvider, Provider<StringResources> stringResources, Provider<CurrencyFormatUtils> currencyFormat, Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<AppRouter> router) {
        return new GoodsAndServicesTaxFormPresenterFactory2(module, dateFormatter, authorizationManager, gstProvider, stringResources, currencyFormat, profileSettingsProvider, router);
    }

    /**
     * Takes already resolved values, so it can be called without a factory instance. The module's
     * createPresenter does the building; this method only guards against a null return.
     */
    public static GoodsAndServicesTaxFormPresenter provideGoodsAndServicesTaxFormPresenter(GoodsAndServicesTaxFormPresenterFactory module, DateFormatterApi dateFormatter, AuthorizationManager authorizationManager, GoodsAndServicesTaxProvider gstProvider, StringResources stringResources, CurrencyFormatUtils currencyFormat, ProfileSettingsProvider profileSettingsProvider, AppRouter router) {
        // Fails on a null result from the module.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(dateFormatter, authorizationManager, gstProvider, stringResources, currencyFormat, profileSettingsProvider, router));
    }

    @Override
    public GoodsAndServicesTaxFormPresenter get() {
        // Each get() calls all seven providers in field order. If, say, stringResources.get()
        // throws, then currencyFormat, profileSettingsProvider and router are never asked and no
        // presenter is made.
        return provideGoodsAndServicesTaxFormPresenter(module, dateFormatter.get(), authorizationManager.get(), gstProvider.get(), stringResources.get(), currencyFormat.get(), profileSettingsProvider.get(), router.get());
    }
}
