package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsBlockEditFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBlockEditFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsBlockEditSubcomponent extends AndroidInjector<ProfileSettingsBlockEditFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBlockEditFragment> {}
}
