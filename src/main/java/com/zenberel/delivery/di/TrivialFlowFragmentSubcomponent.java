/*
 * Dagger Android injector type for TrivialFlowFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.base.ui.trivial.TrivialFlowFragment;

public interface TrivialFlowFragmentSubcomponent extends AndroidInjector<TrivialFlowFragment> {
    interface Builder extends AndroidInjector.Factory<TrivialFlowFragment> {
    }
}
