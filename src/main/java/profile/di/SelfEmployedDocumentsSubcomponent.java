package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfEmployedDocumentsFragment; Builder creates one per fragment instance.
 */
public interface SelfEmployedDocumentsSubcomponent extends AndroidInjector<SelfEmployedDocumentsFragment> {
    public interface Builder extends AndroidInjector.Factory<SelfEmployedDocumentsFragment> {}
}
