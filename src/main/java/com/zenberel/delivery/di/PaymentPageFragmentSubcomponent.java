/*
 * Dagger Android injector for PaymentPageFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment;

public interface PaymentPageFragmentSubcomponent extends AndroidInjector<PaymentPageFragment> {
  interface Builder extends AndroidInjector.Factory<PaymentPageFragment> {
  }
}
