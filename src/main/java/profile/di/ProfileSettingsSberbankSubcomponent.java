package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsSberbankCodRussiaFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsSberbankCodRussiaFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsSberbankSubcomponent extends AndroidInjector<ProfileSettingsSberbankCodRussiaFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsSberbankCodRussiaFragment> {}
}
