/*
 * Injector contract for ResubmitRequisitesFragment under Dagger-Android, with a nested Builder
 * serving as the AndroidInjector.Factory that creates it.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment;

import dagger.android.AndroidInjector;

public interface ResubmitRequisitesFragmentSubcomponent extends AndroidInjector<ResubmitRequisitesFragment> {
  interface Builder extends AndroidInjector.Factory<ResubmitRequisitesFragment> {}
}
