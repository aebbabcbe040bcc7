/*
 * Builds DistrictPresenter instances for Dagger: it takes a fragment, a DistrictProvider and
 * string resources from the stored providers and passes them, with the module, to the module's
 * createPresenter. The instance path get() delegates to the static provideDistrictPresenter, so
 * both paths make the same call and reject a null result the same way. Nothing is cached, and each
 * get() resolves its arguments again.
 */
package ru.mibetec.ui.district;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.district.DistrictProvider;

import javax.inject.Provider;

/**
 * Фабрика DistrictPresenter.
 */
public final class DistrictPresenterFactory2 implements Factory<DistrictPresenter> {
    /**
     * The module does the actual construction. It is held for the factory's whole life and reused
     * on every get().
     */
    private final DistrictPresenterFactory module;

    /**
     * Each provider is asked again on every get(), so the providers decide whether these
     * dependencies are shared or fresh, not this class.
     */
    private final Provider<DistrictFragment> fragmentProvider;
    private final Provider<DistrictProvider> providerProvider;
    private final Provider<StringResources> stringResourcesProvider;

    public DistrictPresenterFactory2(DistrictPresenterFactory module,
                                     Provider<DistrictFragment> fragmentProvider,
                                     Provider<DistrictProvider> providerProvider,
                                     Provider<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.providerProvider = providerProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Static equivalent of the constructor. It adds no checks, so a null provider only fails
     * later, when get() calls it.
     */
    public static DistrictPresenterFactory2 create(DistrictPresenterFactory module,
                                                   Provider<DistrictFragment> fragmentProvider,
                                                   Provider<DistrictProvider> providerProvider,
                                                   Provider<StringResources> stringResourcesProvider) {
        return new DistrictPresenterFactory2(module, fragmentProvider, providerProvider, stringResourcesProvider);
    }

    /**
     * Static form usable without a factory instance; the module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static DistrictPresenter provideDistrictPresenter(DistrictPresenterFactory module,
                                                             DistrictFragment fragment,
                                                             DistrictProvider districtProvider,
                                                             StringResources stringResources) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, districtProvider, stringResources));
    }

    @Override
    public DistrictPresenter get() {
        // Providers are resolved left to right in createPresenter's parameter order, and then the
        // static method applies the null check. A null presenter throws NullPointerException
        // instead of being returned.
        return provideDistrictPresenter(module, fragmentProvider.get(), providerProvider.get(), stringResourcesProvider.get());
    }
}
