package profile.di;

import com.zenberel.delivery.ui.profile.ProfileActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileActivity; Builder creates one per activity instance.
 */
public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    public interface Builder extends AndroidInjector.Factory<ProfileActivity> {}
}
