/*
 * Dagger-Android injector for WaitingForApprovalFragment, with a nested Builder that is the
 * AndroidInjector.Factory building it from the fragment.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment;

import dagger.android.AndroidInjector;

public interface WaitingForApprovalFragmentSubcomponent extends AndroidInjector<WaitingForApprovalFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingForApprovalFragment> {}
}
