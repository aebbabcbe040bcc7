/*
 * Member injector for TestUtilsActivity; the nested Builder creates one for each activity
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.test_utils.TestUtilsActivity;

public interface TestUtilsActivitySubcomponent extends AndroidInjector<TestUtilsActivity> {
  interface Builder extends AndroidInjector.Factory<TestUtilsActivity> {
  }
}
