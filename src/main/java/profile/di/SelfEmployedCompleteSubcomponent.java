package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmployedCompleteFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfEmployedCompleteFragment; Builder creates one per fragment instance.
 */
public interface SelfEmployedCompleteSubcomponent extends AndroidInjector<SelfEmployedCompleteFragment> {
    public interface Builder extends AndroidInjector.Factory<SelfEmployedCompleteFragment> {}
}
