/*
 * Declares the injector for NewMessageActivity members and the factory interface that creates one
 * for each activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.NewMessageActivity;

import dagger.android.AndroidInjector;

public interface NewMessageActivitySubcomponent extends AndroidInjector<NewMessageActivity> {
  public interface NewMessageActivitySubcomponentBuilder extends AndroidInjector.Factory<NewMessageActivity> {}
}
