/*
 * Declares an injector for FormBlock instances, with a nested factory interface that creates that
 * injector from a FormBlock.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.FormBlock;

import dagger.android.AndroidInjector;

public interface FormBlockSubcomponent extends AndroidInjector<FormBlock> {
  interface FormBlockSubcomponentBuilder extends AndroidInjector.Factory<FormBlock> {

  }
}
