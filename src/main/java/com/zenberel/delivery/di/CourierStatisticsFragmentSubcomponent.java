/*
 * Dagger Android injector for CourierStatisticsFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment;

public interface CourierStatisticsFragmentSubcomponent extends AndroidInjector<CourierStatisticsFragment> {
  interface Builder extends AndroidInjector.Factory<CourierStatisticsFragment> {
  }
}
