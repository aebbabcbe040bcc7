package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankCardFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBankCardFragment; Builder creates one per fragment instance.
 */
public interface ProfileSettingsBankCardSubcomponent extends AndroidInjector<ProfileSettingsBankCardFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBankCardFragment> {}
}
