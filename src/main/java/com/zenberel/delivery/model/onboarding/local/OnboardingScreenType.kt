/*
 * Names the layouts an onboarding screen can use: regular, full-screen image or video.
 */
package com.zenberel.delivery.model.onboarding.local

enum class OnboardingScreenType {
    REGULAR,
    FULLSCREEN_IMAGE,
    VIDEO,
}
