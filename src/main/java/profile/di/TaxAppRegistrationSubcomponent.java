package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for TaxAppRegistrationFragment; Builder creates one per fragment instance.
 */
public interface TaxAppRegistrationSubcomponent extends AndroidInjector<TaxAppRegistrationFragment> {
    public interface Builder extends AndroidInjector.Factory<TaxAppRegistrationFragment> {}
}
