package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRecommenderFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsRecommenderFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsRecommenderSubcomponent extends AndroidInjector<ProfileSettingsRecommenderFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsRecommenderFragment> {}
}
