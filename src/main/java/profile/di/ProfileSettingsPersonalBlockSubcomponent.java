package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.TextFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects TextFieldFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsPersonalBlockSubcomponent extends AndroidInjector<TextFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<TextFieldFragment> {}
}
