package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import xk.a_2;

/**
 * Builds the flow presenter through the module, reading fragment, router and strings from the held
 * fields on every get().
 */
public final class AddContractPointFlowPresenterFactory2 implements Factory<AddContractPointFlowPresenter> {
    private final AddContractPointFlowPresenterFactory module;
    private final a_2<AddContractPointFlowFragment> fragmentProvider;
    private final a_2<AddContractPointScreenFactory> routerProvider;
    private final a_2<StringResources> stringResourcesProvider;

    public AddContractPointFlowPresenterFactory2(AddContractPointFlowPresenterFactory module, a_2<AddContractPointFlowFragment> fragmentProvider, a_2<AddContractPointScreenFactory> routerProvider, a_2<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.routerProvider = routerProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Throws instead of returning when the module's createFlowPresenter yields null, so callers
     * never receive null.
     */
    public static AddContractPointFlowPresenter provideFlowPresenter(AddContractPointFlowPresenterFactory module, AddContractPointFlowFragment fragment, AddContractPointScreenFactory addContractPointRouter, StringResources stringResources) {
        return Preconditions.checkNotNullFromProvides(module.createFlowPresenter(fragment, addContractPointRouter, stringResources));
    }
    public static AddContractPointFlowPresenterFactory2 create(AddContractPointFlowPresenterFactory module, a_2<AddContractPointFlowFragment> fragmentProvider, a_2<AddContractPointScreenFactory> routerProvider, a_2<StringResources> stringResourcesProvider) {
        return new AddContractPointFlowPresenterFactory2(module, fragmentProvider, routerProvider, stringResourcesProvider);
    }

    @Override
    public AddContractPointFlowPresenter get() {
        // Nothing is cached here, so each call gets whatever the module creates from the current
        // dependencies.
        return provideFlowPresenter(module, fragmentProvider.get(), routerProvider.get(), stringResourcesProvider.get());
    }
}
