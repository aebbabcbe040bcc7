/*
 * Writes the Android injector and the Store provider straight into a BaseTeaFragment's
 * package-visible fields. The provider is kept rather than called, so this class creates no Store
 * instance itself.
 */
package ru.mibetec.base.ui.base;

import com.talledor.base.tea.Store;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TeaFragmentMembersInjector<S extends Store<?, ?, ?, ?, E>, E> {

  public static <S extends Store<?, ?, ?, ?, E>, E> void injectAndroidInjector(BaseTeaFragment<S, E> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static <S extends Store<?, ?, ?, ?, E>, E> void injectStoreProvider(BaseTeaFragment<S, E> instance, Provider<S> storeProvider) {
    instance.storeProvider = storeProvider;
  }
}
