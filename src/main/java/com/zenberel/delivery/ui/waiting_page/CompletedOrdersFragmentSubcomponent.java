/*
 * Dagger-Android injector for CompletedOrdersFragment, with a nested Builder that is the
 * AndroidInjector.Factory creating it per fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragment;

import dagger.android.AndroidInjector;

public interface CompletedOrdersFragmentSubcomponent extends AndroidInjector<CompletedOrdersFragment> {
  interface Builder extends AndroidInjector.Factory<CompletedOrdersFragment> {}
}
