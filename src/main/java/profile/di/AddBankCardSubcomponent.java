package profile.di;

import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for AddBankCardActivity; Builder creates one per activity instance.
 */
public interface AddBankCardSubcomponent extends AndroidInjector<AddBankCardActivity> {
    public interface Builder extends AndroidInjector.Factory<AddBankCardActivity> {}
}
