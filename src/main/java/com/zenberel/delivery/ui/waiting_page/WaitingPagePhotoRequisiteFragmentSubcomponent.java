/*
 * Dagger-Android injector for WaitingPagePhotoRequisiteFragment, with a nested Builder that is the
 * AndroidInjector.Factory creating one injector from a given fragment instance.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment;

import dagger.android.AndroidInjector;

public interface WaitingPagePhotoRequisiteFragmentSubcomponent extends AndroidInjector<WaitingPagePhotoRequisiteFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingPagePhotoRequisiteFragment> {}
}
