package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for TaxAppPermissionsFragment; Builder creates one per fragment instance.
 */
public interface TaxAppPermissionsSubcomponent extends AndroidInjector<TaxAppPermissionsFragment> {
    public interface Builder extends AndroidInjector.Factory<TaxAppPermissionsFragment> {}
}
