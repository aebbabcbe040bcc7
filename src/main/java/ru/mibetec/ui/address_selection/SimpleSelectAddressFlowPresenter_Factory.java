/*
 * Supplies SimpleSelectAddressFlowPresenter instances to Dagger. get resolves the fragment and
 * ScreenFactory providers and passes them with the module to the static providePresenter, which
 * calls module.createPresenter and throws a NullPointerException if it returns null.
 */
package ru.mibetec.ui.address_selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimpleSelectAddressFlowPresenter_Factory implements Factory<SimpleSelectAddressFlowPresenter> {
  private final SimpleSelectAddressFlowPresenterProvider module;

  private final Provider<SimpleSelectAddressFlowFragment> fragmentProvider;

  private final Provider<ScreenFactory> screenFactoryProvider;

  /**
   * Only stores its arguments, so nothing is resolved before get runs.
   */
  public SimpleSelectAddressFlowPresenter_Factory(SimpleSelectAddressFlowPresenterProvider module,
      Provider<SimpleSelectAddressFlowFragment> fragmentProvider,
      Provider<ScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static SimpleSelectAddressFlowPresenter_Factory create(
      SimpleSelectAddressFlowPresenterProvider module,
      Provider<SimpleSelectAddressFlowFragment> fragmentProvider,
      Provider<ScreenFactory> screenFactoryProvider) {
    return new SimpleSelectAddressFlowPresenter_Factory(module, fragmentProvider, screenFactoryProvider);
  }

  public static SimpleSelectAddressFlowPresenter providePresenter(
      SimpleSelectAddressFlowPresenterProvider module,
      SimpleSelectAddressFlowFragment fragment, ScreenFactory screenFactory) {
    // A null from createPresenter fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, screenFactory));
  }

  @Override
  public SimpleSelectAddressFlowPresenter get() {
    // Both providers are queried on every call, the fragment first and then the screen factory.
    return providePresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
  }
}
