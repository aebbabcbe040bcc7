/*
 * Shows the approved-registration screen. The presenter is tied to WaitingPageState.APPROVED
 * through the base fragment and pushes the title, description, icon or image, button text and
 * loading/content visibility. Each view method writes one of these values into the inflated
 * binding. The start button is the only user input and goes back to the presenter.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationApprovedFragmentBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageStateFragment
import com.zenberel.utils.PicassoProvider
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding

class RegistrationApprovedFragment :
    WaitingPageStateFragment<RegistrationApprovedView, RegistrationApprovedPresenter>(
        WaitingPageState.APPROVED
    ),
    RegistrationApprovedView {
    /**
     * Moxy builds the presenter from presenterProvider and keeps it when this fragment is
     * recreated.
     */
    override val presenter: RegistrationApprovedPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationApprovedFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.startButton.setOnClickListener { presenter.onStartClicked() }
    }

    override fun setIcon(icon: Int) {
        binding.icon.setImageResource(icon)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentContainer.setVisible(visible)
    }

    override fun openProfileAndFinish() {
        // The profile screen is started before finishAffinity, which closes this activity and
        // those below it in the task with the same affinity, so Back does not return here.
        ProfileActivity.start(requireContext())
        requireActivity().finishAffinity()
    }

    override fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingProgress.setVisible(visible)
    }

    override fun loadImage(imageUrl: String) {
        // A new Picasso instance is built on each call. DensityTransformation marks the bitmap as
        // xhdpi, and the image replaces any icon set by setIcon on the same view.
        PicassoProvider.createPicasso(requireContext())
            .load(imageUrl)
            .transform(DensityTransformation())
            .into(binding.icon)
    }

    override fun setButtonText(title: CharSequence) {
        binding.startButton.text = title
    }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    companion object {
        fun newInstance(): RegistrationApprovedFragment = RegistrationApprovedFragment()
    }
}
