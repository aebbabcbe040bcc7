/*
 * Dagger factory that builds an AddContractPointPresenter on demand. Each get() reads the
 * fragment, point-source, geocoder and string-resource providers in that order and passes the
 * results with the module to provideAddContractPointPresenter. That method calls the module's
 * createAddContractPointPresenter and throws through checkNotNullFromProvides if it returns null.
 * The constructor and create only store their arguments, so no dependency is resolved until get()
 * runs.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.add_contract_point.AddContractPointSource;
import ru.mibetec.model.geocoder.GeocoderContract;

import javax.inject.Provider;

public final class AddContractPointPresenterFactory2 implements Factory<AddContractPointPresenter> {
    private final AddContractPointPresenterFactory module;
    private final Provider<AddContractPointFragment> fragmentProvider;
    private final Provider<AddContractPointSource> interactorProvider;
    private final Provider<GeocoderContract> geocoderProvider;
    private final Provider<StringResources> stringResourcesProvider;

    public AddContractPointPresenterFactory2(AddContractPointPresenterFactory module, Provider<AddContractPointFragment> fragmentProvider, Provider<AddContractPointSource> interactorProvider, Provider<GeocoderContract> geocoderProvider, Provider<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.interactorProvider = interactorProvider;
        this.geocoderProvider = geocoderProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Static, so it can be called with dependencies that are already resolved; a null result from
     * the module surfaces as an exception instead of a null presenter.
     */
    public static AddContractPointPresenter provideAddContractPointPresenter(AddContractPointPresenterFactory module, AddContractPointFragment fragment, AddContractPointSource interactor, GeocoderContract geocoder, StringResources stringResources) {
        return Preconditions.checkNotNullFromProvides(module.createAddContractPointPresenter(fragment, interactor, geocoder, stringResources));
    }
    public static AddContractPointPresenterFactory2 create(AddContractPointPresenterFactory module, Provider<AddContractPointFragment> fragmentProvider, Provider<AddContractPointSource> interactorProvider, Provider<GeocoderContract> geocoderProvider, Provider<StringResources> stringResourcesProvider) {
        return new AddContractPointPresenterFactory2(module, fragmentProvider, interactorProvider, geocoderProvider, stringResourcesProvider);
    }

    @Override
    public AddContractPointPresenter get() {
        // No instance is kept between calls; each call reads every provider again and asks the
        // module again.
        return provideAddContractPointPresenter(module, fragmentProvider.get(), interactorProvider.get(), geocoderProvider.get(), stringResourcesProvider.get());
    }
}
