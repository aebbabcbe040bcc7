package onboarding.di;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VideoOnboardingPresenter from the module, passing it both the fragment and the parent
 * dialog presenter.
 */
public final class OnboardingFlowFactory implements Factory<VideoOnboardingPresenter> {
    private final VideoOnboardingScreenModule module;
    private final Provider<VideoOnboardingFragment> provider;
    private final Provider<OnboardingDialogPresenter> presenterProvider;

    public OnboardingFlowFactory(
            VideoOnboardingScreenModule module,
            Provider<VideoOnboardingFragment> provider,
            Provider<OnboardingDialogPresenter> presenterProvider) {
        this.module = module;
        this.provider = provider;
        this.presenterProvider = presenterProvider;
    }

    public static OnboardingFlowFactory create(
            VideoOnboardingScreenModule module,
            Provider<VideoOnboardingFragment> provider,
            Provider<OnboardingDialogPresenter> presenterProvider) {
        return new OnboardingFlowFactory(module, provider, presenterProvider);
    }

    /**
     * The third argument is the OnboardingDialogPresenter that the module receives, despite being
     * named flow.
     */
    public static VideoOnboardingPresenter provideFlow(
            VideoOnboardingScreenModule instance, VideoOnboardingFragment fragment, OnboardingDialogPresenter flow) {
        return Preconditions.checkNotNullFromProvides(instance.provideVideoPresenter(fragment, flow));
    }

    @Override
    public VideoOnboardingPresenter get() {
        // Each get() fetches the fragment first, then the presenter, and calls the module again.
        return provideFlow(module, provider.get(), presenterProvider.get());
    }
}
