package profile.di;

import com.zenberel.delivery.ui.profile.wallet.WalletFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for WalletFragment; Builder creates one per fragment instance.
 */
public interface WalletSubcomponent extends AndroidInjector<WalletFragment> {
    public interface Builder extends AndroidInjector.Factory<WalletFragment> {}
}
