package onboardingsettings

interface OnboardingSettings {
    /** True makes every onboarding appear even when it was already viewed (dev menu). */
    fun shouldForceShow(): Boolean
}
