/*
 * Shows one onboarding screen taken from the fragment arguments: title, text, either a next or an
 * action button, and optional images. Both buttons call the presenter's onButtonClicked, which
 * picks the action. newInstance stores the arguments built by createArguments(screen), which
 * onViewCreated then reads through screen.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.onboarding.OnboardingScreenFragment
import com.zenberel.utils.PicassoProvider
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.views.LinkableTextView

class OnboardingRegularScreenFragment : OnboardingScreenFragment<Any, OnboardingRegularScreenPresenter>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboarding_regular_screen_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = screen.title
        // A null text is shown as an empty string.
        requireView().findViewById<LinkableTextView>(R.id.text).text = screen.text.orEmpty()
        // With no button, only the next button shows. Otherwise only the action button shows,
        // titled from the button.
        if (screen.button == null) {
            requireView().findViewById<Button>(R.id.nextButton).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.actionButton).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.nextButton).visibility = View.GONE
            requireView().findViewById<Button>(R.id.actionButton).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.actionButton).text = screen.button!!.title
        }
        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            presenter.onButtonClicked()
        }
        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener {
            presenter.onButtonClicked()
        }
        // The placeholder and the error image use the same empty drawable, so a failed load looks
        // the same as loading.
        screen.imageUrl?.let {
            PicassoProvider.createPicasso(requireContext())
                .load(it)
                .placeholder(R.drawable.bg_onboarding_empty_image)
                .error(R.drawable.bg_onboarding_empty_image)
                .into(requireView().findViewById<ImageView>(R.id.image))
        }
        // The background has no placeholder and is scaled to fill the view with fit and
        // centerCrop.
        screen.backgroundImageUrl?.let {
            PicassoProvider.createPicasso(requireContext()).load(it).fit().centerCrop()
                .into(requireView().findViewById<ImageView>(R.id.background))
        }
    }

    companion object Factory {
        fun newInstance(screen: OnboardingScreen): OnboardingRegularScreenFragment =
            OnboardingRegularScreenFragment().apply { arguments = OnboardingScreenFragment.createArguments(screen) }
    }
}
