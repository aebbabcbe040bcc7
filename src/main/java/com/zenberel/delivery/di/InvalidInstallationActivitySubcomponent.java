/*
 * Dagger Android injector type for InvalidInstallationActivity, with a nested Builder that serves
 * as its AndroidInjector.Factory for that activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;
import dagger.android.AndroidInjector;

public interface InvalidInstallationActivitySubcomponent extends AndroidInjector<InvalidInstallationActivity> {
    interface Builder extends AndroidInjector.Factory<InvalidInstallationActivity>{}
}
