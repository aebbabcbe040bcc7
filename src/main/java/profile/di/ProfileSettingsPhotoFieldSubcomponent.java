package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsPhotoFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsPhotoFieldFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsPhotoFieldSubcomponent extends AndroidInjector<ProfileSettingsPhotoFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsPhotoFieldFragment> {}
}
