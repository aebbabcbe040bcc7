package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTalbeNexFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsTalbeNexFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsTalbeNexSubcomponent extends AndroidInjector<ProfileSettingsTalbeNexFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsTalbeNexFragment> {}
}
