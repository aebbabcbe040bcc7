/*
 * Dagger Android injector type for TrivialBottomPanelFlowFragment, with a nested Builder that
 * serves as its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment;

public interface TrivialBottomPanelFlowFragmentSubcomponent extends AndroidInjector<TrivialBottomPanelFlowFragment> {
    interface Builder extends AndroidInjector.Factory<TrivialBottomPanelFlowFragment> {
    }
}
