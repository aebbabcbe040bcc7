/*
 * Dagger Android injector type for UnauthorizedActivity, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import dagger.android.AndroidInjector;

public interface UnauthorizedActivitySubcomponent extends AndroidInjector<UnauthorizedActivity> {
    interface Builder extends AndroidInjector.Factory<UnauthorizedActivity> {}
}
