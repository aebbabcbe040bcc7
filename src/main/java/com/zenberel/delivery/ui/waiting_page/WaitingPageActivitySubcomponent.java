/*
 * Dagger-Android injector for WaitingPageActivity, created through the nested Builder factory.
 */
package com.zenberel.delivery.ui.waiting_page;

import dagger.android.AndroidInjector;

public interface WaitingPageActivitySubcomponent extends AndroidInjector<WaitingPageActivity> {
  interface Builder extends AndroidInjector.Factory<WaitingPageActivity> {}
}
