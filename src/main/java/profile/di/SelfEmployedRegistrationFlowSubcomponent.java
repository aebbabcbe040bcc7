package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfEmployedRegistrationFlowFragment; Builder creates one per fragment
 * instance.
 */
public interface SelfEmployedRegistrationFlowSubcomponent extends AndroidInjector<SelfEmployedRegistrationFlowFragment> {
    public interface Builder extends AndroidInjector.Factory<SelfEmployedRegistrationFlowFragment> {}
}
