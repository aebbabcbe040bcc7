/*
 * Commands the presenter issues to drive playback and the error text.
 */
package onboarding.di

interface VideoOnboardingView {

    fun play()
    fun restart()
    fun showError()
    fun hideError()
    fun pause()
}
