package profile.di;

import com.zenberel.delivery.ui.banks.BankSelectorFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for BankSelectorFragment; Builder creates one per fragment instance.
 */
public interface BankSelectorFragmentSubcomponent extends AndroidInjector<BankSelectorFragment> {
    public interface Builder extends AndroidInjector.Factory<BankSelectorFragment> {}
}
