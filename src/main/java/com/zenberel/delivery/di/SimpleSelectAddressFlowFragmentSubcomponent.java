/*
 * Dagger Android injector type for SimpleSelectAddressFlowFragment, with a nested Builder that
 * serves as its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowFragment;

public interface SimpleSelectAddressFlowFragmentSubcomponent extends AndroidInjector<SimpleSelectAddressFlowFragment> {
    interface Builder extends AndroidInjector.Factory<SimpleSelectAddressFlowFragment>{}
}
