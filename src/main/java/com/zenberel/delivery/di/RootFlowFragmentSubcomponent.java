/*
 * Declares the injector for RootFlowFragment members and the factory interface that builds one per
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.root.RootFlowFragment;

import dagger.android.AndroidInjector;

public interface RootFlowFragmentSubcomponent extends AndroidInjector<RootFlowFragment> {
  public interface RootFlowFragmentSubcomponentBuilder extends AndroidInjector.Factory<RootFlowFragment> {}
}
