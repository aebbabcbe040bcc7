/*
 * Member injector for QrScannerActivity; the nested Builder creates one for each activity
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.code_checkin.qr.QrScannerActivity;

public interface QrScannerActivitySubcomponent extends AndroidInjector<QrScannerActivity> {
  interface Builder extends AndroidInjector.Factory<QrScannerActivity> {
  }
}
