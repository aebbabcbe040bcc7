package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for GovernmentSubsidiesFragment; Builder creates one per fragment instance.
 */
public interface GovernmentSubsidiesSubcomponent extends AndroidInjector<GovernmentSubsidiesFragment> {
    public interface Builder extends AndroidInjector.Factory<GovernmentSubsidiesFragment> {}
}
