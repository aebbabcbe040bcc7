/*
 * Dagger factory that builds the unauthorized-flow presenter from a module plus six providers: the
 * fragment, a courier repository, a country source, a host screen contract, string resources and a
 * Lifecycle. get() resolves the providers on each call and forwards their values in that order
 * through the static proxyProvidePresenter to the module's providePresenter. A null result from
 * the module becomes an exception in Preconditions.checkNotNullFromProvides instead of being
 * injected.
 */
package com.zenberel.delivery.ui.unauthorized;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.ids.Lifecycle;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;

public final class UnauthorizedFlowPresenterFactory implements Factory<UnauthorizedFlowPresenter> {
  private final UnauthorizedFlowPresenterModule module;

  private final Provider<UnauthorizedFlowFragment> fragmentProvider;

  private final Provider<CourierRepository> courierProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<UnauthorizedFlowScreenFactoryContract> hostDependencyProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * This provider is named navigatorProvider but is typed as Lifecycle, and its value reaches the
   * module as the parameter named navigator.
   */
  private final Provider<Lifecycle> navigatorProvider;

  public UnauthorizedFlowPresenterFactory(UnauthorizedFlowPresenterModule module,
      Provider<UnauthorizedFlowFragment> fragmentProvider,
      Provider<CourierRepository> courierProvider,
      Provider<CountryProvider> countryProvider,
      Provider<UnauthorizedFlowScreenFactoryContract> hostDependencyProvider,
      Provider<StringResources> stringsProvider,
      Provider<Lifecycle> navigatorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.countryProvider = countryProvider;
    this.hostDependencyProvider = hostDependencyProvider;
    this.stringsProvider = stringsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public UnauthorizedFlowPresenter get() {
    // The providers are queried in declaration order on every call and nothing is kept between
    // calls. Repeated get() calls can therefore yield distinct presenters unless the module or the
    // providers' scoping reuses one.
    return proxyProvidePresenter(module, fragmentProvider.get(), courierProvider.get(), countryProvider.get(), hostDependencyProvider.get(), stringsProvider.get(), navigatorProvider.get());
  }

  /**
   * create only wires references and does no validation, so a null provider surfaces only when
   * get() dereferences it.
   */
  public static UnauthorizedFlowPresenterFactory create(UnauthorizedFlowPresenterModule module,
      Provider<UnauthorizedFlowFragment> fragmentProvider,
      Provider<CourierRepository> courierProvider,
      Provider<CountryProvider> countryProvider,
      Provider<UnauthorizedFlowScreenFactoryContract> hostDependencyProvider,
      Provider<StringResources> stringsProvider,
      Provider<Lifecycle> navigatorProvider) {
    return new UnauthorizedFlowPresenterFactory(module, fragmentProvider, courierProvider, countryProvider, hostDependencyProvider, stringsProvider, navigatorProvider);
  }

  public static UnauthorizedFlowPresenter proxyProvidePresenter(
      UnauthorizedFlowPresenterModule instance, UnauthorizedFlowFragment fragment, CourierRepository courier,
      CountryProvider countryModel, UnauthorizedFlowScreenFactoryContract hostDependency, StringResources errorStrings,
      Lifecycle navigator) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(fragment, courier, countryModel, hostDependency, errorStrings, navigator));
  }
}
