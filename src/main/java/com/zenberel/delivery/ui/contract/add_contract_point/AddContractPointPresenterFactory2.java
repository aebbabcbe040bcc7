package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.add_contract_point.AddContractPointSource;
import ru.mibetec.model.geocoder.GeocoderContract;

import xk.a_2;

/**
 * Builds AddContractPointPresenter through the module from fragment, source, geocoder and strings,
 * reading them from the held fields on every get().
 */
public final class AddContractPointPresenterFactory2 implements Factory<AddContractPointPresenter> {
    private final AddContractPointPresenterFactory module;
    private final a_2<AddContractPointFragment> fragmentProvider;
    private final a_2<AddContractPointSource> interactorProvider;
    private final a_2<GeocoderContract> geocoderProvider;
    private final a_2<StringResources> stringResourcesProvider;

    public AddContractPointPresenterFactory2(AddContractPointPresenterFactory module, a_2<AddContractPointFragment> fragmentProvider, a_2<AddContractPointSource> interactorProvider, a_2<GeocoderContract> geocoderProvider, a_2<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.interactorProvider = interactorProvider;
        this.geocoderProvider = geocoderProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Throws when module.createPresenter returns null, rather than passing null on to the caller.
     */
    public static AddContractPointPresenter provideAddContractPointPresenter(AddContractPointPresenterFactory module, AddContractPointFragment fragment, AddContractPointSource interactor, GeocoderContract geocoder, StringResources stringResources) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, interactor, geocoder, stringResources));
    }
    /**
     * Only stores its arguments; no dependency is read until get() runs.
     */
    public static AddContractPointPresenterFactory2 create(AddContractPointPresenterFactory module, a_2<AddContractPointFragment> fragmentProvider, a_2<AddContractPointSource> interactorProvider, a_2<GeocoderContract> geocoderProvider, a_2<StringResources> stringResourcesProvider) {
        return new AddContractPointPresenterFactory2(module, fragmentProvider, interactorProvider, geocoderProvider, stringResourcesProvider);
    }

    @Override
    public AddContractPointPresenter get() {
        // The argument order must match createPresenter: fragment, source, geocoder, then strings.
        return provideAddContractPointPresenter(module, fragmentProvider.get(), interactorProvider.get(), geocoderProvider.get(), stringResourcesProvider.get());
    }
}
