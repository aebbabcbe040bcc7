package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankDetailsRussiaFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBankDetailsRussiaFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsBankDetailsRussiaSubcomponent extends AndroidInjector<ProfileSettingsBankDetailsRussiaFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBankDetailsRussiaFragment> {}
}
