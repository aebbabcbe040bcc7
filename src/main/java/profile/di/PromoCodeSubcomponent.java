package profile.di;

import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for PromoCodeFragment; Builder creates one per fragment instance.
 */
public interface PromoCodeSubcomponent extends AndroidInjector<PromoCodeFragment> {

    public interface Builder extends AndroidInjector.Factory<PromoCodeFragment> {}
}
