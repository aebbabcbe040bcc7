/*
 * Dagger-Android injector for WaitingPageFragment, obtained through the nested Builder factory.
 */
package com.zenberel.delivery.ui.waiting_page;

import dagger.android.AndroidInjector;

public interface WaitingPageFragmentSubcomponent extends AndroidInjector<WaitingPageFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingPageFragment> {}
}
