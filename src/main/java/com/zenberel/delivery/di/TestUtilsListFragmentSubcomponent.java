/*
 * Dagger Android injector for TestUtilsListFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment;

public interface TestUtilsListFragmentSubcomponent extends AndroidInjector<TestUtilsListFragment> {
  interface Builder extends AndroidInjector.Factory<TestUtilsListFragment> {
  }
}
