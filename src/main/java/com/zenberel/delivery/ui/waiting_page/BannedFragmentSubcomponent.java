/*
 * Dagger-Android injector for BannedFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment;

import dagger.android.AndroidInjector;

public interface BannedFragmentSubcomponent extends AndroidInjector<BannedFragment> {
  interface Builder extends AndroidInjector.Factory<BannedFragment> {}
}
