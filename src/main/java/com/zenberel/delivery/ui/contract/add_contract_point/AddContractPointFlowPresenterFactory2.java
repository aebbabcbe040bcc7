/*
 * Dagger factory that builds an AddContractPointFlowPresenter on demand. Each get() reads the
 * fragment, screen-factory and string-resource providers and passes the results with the module to
 * provideFlowPresenter. That method calls the module's createAddContractPointFlowPresenter and
 * throws through checkNotNullFromProvides if it returns null. The constructor and create only
 * store their arguments, so no provider is read until get() runs.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class AddContractPointFlowPresenterFactory2 implements Factory<AddContractPointFlowPresenter> {
    private final AddContractPointFlowPresenterFactory module;
    private final Provider<AddContractPointFlowFragment> fragmentProvider;
    private final Provider<AddContractPointScreenFactory> routerProvider;
    private final Provider<StringResources> stringResourcesProvider;

    public AddContractPointFlowPresenterFactory2(AddContractPointFlowPresenterFactory module, Provider<AddContractPointFlowFragment> fragmentProvider, Provider<AddContractPointScreenFactory> routerProvider, Provider<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.routerProvider = routerProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Static, so it can be called with already-resolved arguments and no factory instance; a null
     * from the module becomes an exception here rather than a null presenter.
     */
    public static AddContractPointFlowPresenter provideFlowPresenter(AddContractPointFlowPresenterFactory module, AddContractPointFlowFragment fragment, AddContractPointScreenFactory addContractPointRouter, StringResources stringResources) {
        return Preconditions.checkNotNullFromProvides(module.createAddContractPointFlowPresenter(fragment, addContractPointRouter, stringResources));
    }
    public static AddContractPointFlowPresenterFactory2 create(AddContractPointFlowPresenterFactory module, Provider<AddContractPointFlowFragment> fragmentProvider, Provider<AddContractPointScreenFactory> routerProvider, Provider<StringResources> stringResourcesProvider) {
        return new AddContractPointFlowPresenterFactory2(module, fragmentProvider, routerProvider, stringResourcesProvider);
    }

    @Override
    public AddContractPointFlowPresenter get() {
        // Nothing is cached: every call reads each provider again and asks the module again.
        return provideFlowPresenter(module, fragmentProvider.get(), routerProvider.get(), stringResourcesProvider.get());
    }
}
