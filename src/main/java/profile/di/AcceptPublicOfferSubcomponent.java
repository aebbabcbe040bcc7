package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance.AcceptPublicOfferFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for AcceptPublicOfferFragment; Builder creates one per fragment instance.
 */
public interface AcceptPublicOfferSubcomponent extends AndroidInjector<AcceptPublicOfferFragment> {
    public interface Builder extends AndroidInjector.Factory<AcceptPublicOfferFragment> {}
}
