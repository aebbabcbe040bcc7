/*
 * Dagger Android injector type for UploadFileFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment;
import dagger.android.AndroidInjector;

public interface FileUploadFragmentSubcomponent extends AndroidInjector<UploadFileFragment> {
    interface Builder extends AndroidInjector.Factory<UploadFileFragment> { }
}
