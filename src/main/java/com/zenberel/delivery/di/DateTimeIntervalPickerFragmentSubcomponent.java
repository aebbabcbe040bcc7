/*
 * Member injector for DateTimeIntervalPickerFragment, with a nested Builder that makes an injector
 * for a given fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment;

public interface DateTimeIntervalPickerFragmentSubcomponent extends AndroidInjector<DateTimeIntervalPickerFragment> {
  interface Builder extends AndroidInjector.Factory<DateTimeIntervalPickerFragment> {
  }
}
