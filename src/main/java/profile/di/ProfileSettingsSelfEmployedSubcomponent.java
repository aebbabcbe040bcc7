package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsSelfEmployedFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsSelfEmployedFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsSelfEmployedSubcomponent extends AndroidInjector<ProfileSettingsSelfEmployedFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsSelfEmployedFragment> {}
}
