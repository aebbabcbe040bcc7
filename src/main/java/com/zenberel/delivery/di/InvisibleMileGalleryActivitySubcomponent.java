/*
 * Dagger Android injector type for InvisibleMileGalleryActivity, with a nested Builder that serves
 * as its AndroidInjector.Factory for that activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;
import dagger.android.AndroidInjector;

public interface InvisibleMileGalleryActivitySubcomponent extends AndroidInjector<InvisibleMileGalleryActivity> {
    interface Builder extends AndroidInjector.Factory<InvisibleMileGalleryActivity>{}
}
