/*
 * Dagger Android injector type for SingleMessageActivity, with a nested Builder that serves as its
 * AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.SingleMessageActivity;
import dagger.android.AndroidInjector;

public interface SingleMessageActivitySubcomponent extends AndroidInjector<SingleMessageActivity> {
    interface Builder extends AndroidInjector.Factory<SingleMessageActivity> {
    }
}
