/*
 * Dagger Android injector type for InstructionsFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import xh.InstructionsFragment;

public interface ActivityInjectorSubcomponent extends AndroidInjector<InstructionsFragment> {
    interface Builder extends AndroidInjector.Factory<InstructionsFragment> {}
}
