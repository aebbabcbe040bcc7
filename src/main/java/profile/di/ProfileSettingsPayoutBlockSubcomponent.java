package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.InstructionLinkFragment;
import dagger.android.AndroidInjector;

/**
 * Injects InstructionLinkFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsPayoutBlockSubcomponent extends AndroidInjector<InstructionLinkFragment> {
    public interface Builder extends AndroidInjector.Factory<InstructionLinkFragment> {}
}
