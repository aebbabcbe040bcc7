package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.complete.TalbeNexCompleteFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for TalbeNexCompleteFragment; Builder creates one per fragment instance.
 */
public interface TalbeNexCompleteSubcomponent extends AndroidInjector<TalbeNexCompleteFragment> {
    public interface Builder extends AndroidInjector.Factory<TalbeNexCompleteFragment> {}
}
