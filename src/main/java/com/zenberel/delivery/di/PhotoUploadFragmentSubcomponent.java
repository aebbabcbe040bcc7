/*
 * Dagger Android injector type for UploadPhotoFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment;
import dagger.android.AndroidInjector;

public interface PhotoUploadFragmentSubcomponent extends AndroidInjector<UploadPhotoFragment> {
    interface Builder extends AndroidInjector.Factory<UploadPhotoFragment> { }
}
