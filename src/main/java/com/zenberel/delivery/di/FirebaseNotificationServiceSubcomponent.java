package com.zenberel.delivery.di;

import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;

import dagger.android.AndroidInjector;

/**
 * Injects members into FirebaseNotificationService; its Builder makes one injector per instance.
 */
public interface FirebaseNotificationServiceSubcomponent extends AndroidInjector<FirebaseNotificationService> {
    interface Builder extends AndroidInjector.Factory<FirebaseNotificationService> { }
}
