/*
 * Displays the waiting-for-approval page as a passive view that only carries out the presenter's
 * commands through view binding. Those commands set the title, description, an icon or remote
 * image, the loading and content visibility, and the information button. A tap on the information
 * button goes to the presenter's openInformation, which calls back either openHelp or openLink.
 * Remote images load through Picasso with DensityTransformation applied.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.WaitingForApprovalBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageStateFragment
import com.zenberel.utils.PicassoProvider
import com.squareup.picasso.Transformation
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.events.HelpEvents
import android.net.Uri

/**
 * Фрагмент страницы ожидания проверки
 */
class WaitingForApprovalFragment : WaitingPageStateFragment<WaitingForApprovalView, WaitingForApprovalPresenter>(WaitingPageState.WAITING),
    WaitingForApprovalView
{
    // moxyPresenter builds the presenter once from the inherited presenterProvider and keeps it
    // when the fragment's view is recreated, so commands from the view state are replayed to the
    // new view.
    override val presenter: WaitingForApprovalPresenter by moxyPresenter {
        presenterProvider.get()
    }

    // onCreateView returns this binding's root, so every setter below must run only while the
    // fragment has a view.
    private val binding by viewBinding(WaitingForApprovalBinding::inflate)

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingProgress.setVisible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentContainer.setVisible(visible)
    }

    override fun setInformationButtonVisible(visible: Boolean) {
        binding.informationButton.setVisible(visible)
    }

    // Each call builds a Picasso instance and loads the URL straight into the same icon view that
    // showIcon uses, so the last call wins.
    override fun loadImage(imageUrl: String) {
        PicassoProvider.createPicasso(requireContext())
            .load(imageUrl)
            .transform(DensityTransformation())
            .into(binding.icon)

    }

    override fun showIcon(iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    override fun setInformationButtonText(text: CharSequence) {
        binding.informationButton.text = text
    }

    override fun openHelp() {
        HelpActivity.start(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }

    override fun openLink(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment does not decide where the button leads; the presenter chooses between help
        // and an external link.
        binding.informationButton.setOnClickListener { presenter.openInformation() }
    }

    companion object {
        /**
         * Создание фрагмента
         */
        fun newInstance()
                =
            WaitingForApprovalFragment()
    }

    /**
     * Forces the density of the loaded image to 320 dpi.
     */
    internal class DensityTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // The bitmap is changed in place and returned itself, so Android treats it as a 320
            // dpi image when scaling it for display, and Picasso has no separate bitmap to
            // recycle.
            source.density = 320
            return source
        }

        override fun key(): String {
            // Picasso adds this key to its cache key, and a constant is enough because the
            // transformation takes no parameters.
            return "density"
        }
    }
}
