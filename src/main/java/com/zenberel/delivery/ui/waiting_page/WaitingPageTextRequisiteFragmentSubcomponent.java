/*
 * Dagger-Android injector for WaitingPageTextRequisiteFragment, with a nested Builder that is the
 * AndroidInjector.Factory creating one injector from a given fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment;

import dagger.android.AndroidInjector;

public interface WaitingPageTextRequisiteFragmentSubcomponent extends AndroidInjector<WaitingPageTextRequisiteFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingPageTextRequisiteFragment> {}
}
