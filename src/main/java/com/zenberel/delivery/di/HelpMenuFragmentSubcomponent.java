/*
 * Dagger Android injector type for HelpMenuFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.menu.HelpMenuFragment;
import dagger.android.AndroidInjector;

public interface HelpMenuFragmentSubcomponent extends AndroidInjector<HelpMenuFragment> {
    interface Builder extends AndroidInjector.Factory<HelpMenuFragment> {}
}
