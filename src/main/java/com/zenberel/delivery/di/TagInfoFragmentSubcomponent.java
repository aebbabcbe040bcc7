/*
 * Member injector for TagInfoFragment; the nested Builder creates one for each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.timeslots.taginfo.TagInfoFragment;

public interface TagInfoFragmentSubcomponent extends AndroidInjector<TagInfoFragment> {
  interface Builder extends AndroidInjector.Factory<TagInfoFragment> {
  }
}
