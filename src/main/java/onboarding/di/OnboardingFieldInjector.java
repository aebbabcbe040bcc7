package onboarding.di;

import app.network.helpers.AppUserAgent;

public final class OnboardingFieldInjector {
    /**
     * Writes the fragment's agent field directly, so that field must stay package-visible.
     */
    public static void injectField(VideoOnboardingFragment instance, AppUserAgent field) {
        instance.agent = field;
    }
}
