package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfEmployedActivity; Builder creates one per activity instance.
 */
public interface SelfEmployedActivitySubcomponent extends AndroidInjector<SelfEmployedActivity> {
    public interface Builder extends AndroidInjector.Factory<SelfEmployedActivity> {}
}
