package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.camera.CameraActivity;

import dagger.android.AndroidInjector;

/**
 * Injects members into CameraActivity; its Builder makes one injector per activity instance.
 */
public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {
    interface Builder extends AndroidInjector.Factory<CameraActivity> { }
}
