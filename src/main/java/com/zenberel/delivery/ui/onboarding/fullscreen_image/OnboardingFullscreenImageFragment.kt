/*
 * Shows one full-screen onboarding page, with an optional action button, a main image and an
 * optional background image. The screen data and the presenter both come from the
 * OnboardingScreenFragment base class. Setup runs once in onViewCreated: the button is configured,
 * the loading and error views are reset, and then Picasso loads are started for whichever image
 * URLs are present. A failed main-image load turns the image container into a retry target. A
 * button tap is passed to the presenter, which picks the onboarding action.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.OnboardingFullscreenImageFragmentBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.onboarding.OnboardingScreenFragment
import com.zenberel.utils.PicassoProvider
import com.squareup.picasso.Callback
import onboarding.OnboardingScreen
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.viewBinding

class OnboardingFullscreenImageFragment : OnboardingScreenFragment<Any?, OnboardingFullscreenImagePresenter>() {

    /**
     * onCreateView returns this binding's root, so every view below is reached through this one
     * binding.
     */
    private val binding by viewBinding(OnboardingFullscreenImageFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The button is shown only when the screen defines one. Its title, white text colour and
        // green curved background are applied only in that case.
        if (screen.button == null) {
            binding.buttonBackgound.isVisible = false
        } else {
            binding.buttonBackgound.isVisible = true
            binding.buttonText.text = screen.button!!.title
            binding.buttonText.setTextColor(requireContext().getColorCompat(R.color.white))
            binding.buttonBackgound.background = requireContext()
                .getDrawableCompat(R.drawable.curved_background_green)
        }
        // The listener is set in both branches. When the button is hidden, it is GONE, so it
        // cannot receive taps.
        binding.buttonBackgound.setOnClickListener(::onNextClick)

        // The error and progress views start hidden. Only loadImage shows progress again, so a
        // screen without an imageUrl keeps both of them hidden.
        binding.errorView.isInvisible = true
        binding.progressBar.isGone = true
        screen.imageUrl?.let { imageUrl: String ->
            loadImage(imageUrl)
        }
        screen.backgroundImageUrl?.let { backgroundImageUrl ->
            val picasso = PicassoProvider.createPicasso(requireContext())
            picasso
                .load(backgroundImageUrl)
                .fit()
                .centerCrop()
                .into(binding.background)
        }
    }

    private fun onPlaceholderClick(v: View) {
        // nothing
    }

    /**
     * Called on first display and again from the error callback on each retry. Each call shows
     * progress, hides the error view and makes container taps do nothing, so tapping during a load
     * cannot start a second one.
     */
    private fun loadImage(url: String) {
        binding.progressBar.isVisible = true
        binding.errorView.isInvisible = true
        binding.viewContainer.setOnClickListener { onPlaceholderClick(it) }
        val picasso = PicassoProvider.createPicasso(requireContext())
        // The same drawable serves as placeholder and error image, so a failed load shows the
        // empty image with errorView on top of it.
        picasso
            .load(url)
            .placeholder(R.drawable.bg_onboarding_empty_image)
            .error(R.drawable.bg_onboarding_empty_image)
            .into(
                binding.image, object : Callback {
                    override fun onSuccess() {
                        binding.progressBar.isInvisible = true
                    }

                    // After a failure, a tap on the container reloads the same url. loadImage then
                    // replaces that listener with the no-op one, so each failure allows exactly
                    // one retry tap.
                    override fun onError(e: Exception) {
                        binding.progressBar.isInvisible = true
                        binding.errorView.isVisible = true
                        binding.viewContainer.setOnClickListener { loadImage(url) }
                    }
                }
            )
    }

    private fun onNextClick(v: View) {
        presenter.onButtonClick()
    }

    companion object {
        /**
         * The screen is passed in through the arguments bundle built by createArguments, not
         * through a constructor.
         */
        fun newInstance(screen: OnboardingScreen) = OnboardingFullscreenImageFragment().apply {
            arguments = createArguments(screen)
        }
    }
}
