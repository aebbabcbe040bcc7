/*
 * Dagger-Android injector for WaitingPageBooleanRequisiteFragment, with a nested Builder that is
 * the AndroidInjector.Factory creating one injector from a given fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageBooleanRequisiteFragment;

import dagger.android.AndroidInjector;

public interface WaitingPageBooleanRequisiteFragmentSubcomponent extends AndroidInjector<WaitingPageBooleanRequisiteFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingPageBooleanRequisiteFragment> {}
}
