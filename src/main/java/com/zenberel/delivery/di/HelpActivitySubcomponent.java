/*
 * Dagger Android injector type for HelpActivity, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.HelpActivity;
import dagger.android.AndroidInjector;

public interface HelpActivitySubcomponent extends AndroidInjector<HelpActivity> {
    interface Builder extends AndroidInjector.Factory<HelpActivity> {}
}
