/*
 * Assigns the Android injector and the presenter provider straight into a
 * BaseMoxyDialogFlowFragment's fields. Sharing the package lets it write those fields without
 * setters, and the two methods can run in either order.
 */
package ru.mibetec.base.ui.base;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DialogFlowFragmentMembersInjector<P extends BaseMoxyFlowPresenter<?>> {

  public static <P extends BaseMoxyFlowPresenter<?>> void injectAndroidInjector(BaseMoxyDialogFlowFragment<P> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }

  public static <P extends BaseMoxyFlowPresenter<?>> void injectPresenterProvider(BaseMoxyDialogFlowFragment<P> instance, Provider<P> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
