/*
 * Dagger Android injector type for TrivialFullscreenDialogFlowFragment, with a nested Builder that
 * serves as its AndroidInjector.Factory for that fragment type.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowFragment;

public interface TrivialFullscreenDialogFlowFragmentSubcomponent extends AndroidInjector<TrivialFullscreenDialogFlowFragment> {
    interface Builder extends AndroidInjector.Factory<TrivialFullscreenDialogFlowFragment> {
    }
}
