/*
 * Dagger Android injector type for LatenessDialog, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import app.lateness.LatenessDialog;

public interface ServiceSubcomponent extends AndroidInjector<LatenessDialog> {
    interface Builder extends AndroidInjector.Factory<LatenessDialog>{}
}
