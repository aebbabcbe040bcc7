/*
 * Dagger Android injector type for UnauthorizedFlowFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;
import dagger.android.AndroidInjector;

public interface UnauthorizedFlowFragmentSubcomponent extends AndroidInjector<UnauthorizedFlowFragment> {
    interface Builder extends AndroidInjector.Factory<UnauthorizedFlowFragment> {}
}
