package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankSelectorFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBankSelectorFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsBankSelectorSubcomponent extends AndroidInjector<ProfileSettingsBankSelectorFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBankSelectorFragment> {}
}
