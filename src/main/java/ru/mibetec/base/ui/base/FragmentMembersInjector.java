/*
 * Writes the Android injector and the presenter provider directly into a BaseMoxyFragment's
 * package-visible fields. The provider is stored, not called, so no presenter is created here.
 */
package ru.mibetec.base.ui.base;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<P extends BaseMoxyPresenter<?>> {

  public static <P extends BaseMoxyPresenter<?>> void injectAndroidInjector(BaseMoxyFragment<P> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static <P extends BaseMoxyPresenter<?>> void injectPresenterProvider(BaseMoxyFragment<P> instance, Provider<P> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
