/*
 * Dagger Android injector for TestNotificationFragment; its Builder creates the injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment;

public interface TestNotificationFragmentSubcomponent extends AndroidInjector<TestNotificationFragment> {
  interface Builder extends AndroidInjector.Factory<TestNotificationFragment> {
  }
}
