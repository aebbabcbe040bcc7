package onboarding.di;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the parent OnboardingDialogPresenter by asking the module for one, keyed to the current
 * VideoOnboardingFragment.
 */
public final class OnboardingPresenterFactory implements Factory<OnboardingDialogPresenter> {
    private final VideoOnboardingScreenModule module;
    private final Provider<VideoOnboardingFragment> provider;

    public OnboardingPresenterFactory(VideoOnboardingScreenModule module, Provider<VideoOnboardingFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static OnboardingPresenterFactory create(
            VideoOnboardingScreenModule module, Provider<VideoOnboardingFragment> provider) {
        return new OnboardingPresenterFactory(module, provider);
    }

    public static OnboardingDialogPresenter providePresenter(VideoOnboardingScreenModule instance, VideoOnboardingFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideParentPresenter(fragment));
    }

    @Override
    public OnboardingDialogPresenter get() {
        // The fragment is fetched from its provider on each get(), not when the factory is built.
        return providePresenter(module, provider.get());
    }
}
