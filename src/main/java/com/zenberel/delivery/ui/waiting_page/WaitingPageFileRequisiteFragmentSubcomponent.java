/*
 * Dagger-Android injector for WaitingPageFileRequisiteFragment, with a nested Builder that is the
 * AndroidInjector.Factory creating one injector from a given fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment;

import dagger.android.AndroidInjector;

public interface WaitingPageFileRequisiteFragmentSubcomponent extends AndroidInjector<WaitingPageFileRequisiteFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingPageFileRequisiteFragment> {}
}
