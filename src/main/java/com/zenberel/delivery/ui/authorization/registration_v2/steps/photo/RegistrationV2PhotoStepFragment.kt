/*
 * Shows one photo registration step and passes every user action to the presenter, which sets all
 * screen state through the view interface. The buttons and system back go to the presenter. When
 * the presenter asks for a picker through pickImage, the picked file comes back through
 * onActivityResult, is decoded to a bitmap and is handed back with onPhotoSelected. While loading,
 * the action button is swapped in place for a progress bar.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationV2PhotoStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import com.zenberel.utils.SelectImageUtils.SelectImageCallback
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Photo
import java.io.File

class RegistrationV2PhotoStepFragment : RegistrationV2StepFragment<RegistrationV2PhotoStepPresenter>(), RegistrationV2PhotoStepView {

    companion object {

        /**
         * The step index is stored in the arguments bundle under "stepIndex", so it is still
         * available when the system recreates the fragment from its arguments.
         */
        fun create(stepIndex: Int): RegistrationV2PhotoStepFragment {
            val fragment = RegistrationV2PhotoStepFragment()
            val args = Bundle()
            args.putInt("stepIndex", stepIndex)
            fragment.arguments = args
            return fragment
        }

    }

    private val binding by viewBinding(RegistrationV2PhotoStepFragmentBinding::inflate)

    /**
     * The presenter comes from the injected provider. moxyPresenter keeps one instance across view
     * recreation, so presenter state such as a pending dual photo pick is not lost.
     */
    override val presenter: RegistrationV2PhotoStepPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BaseLinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener { presenter.onBackClicked() }
        binding.actionButton.setOnClickListener { presenter.onNextClicked() }
        binding.reuploadButton.setOnClickListener { presenter.onRetakeRequested() }
    }

    /**
     * Returning true marks back as handled, so only the presenter decides where back navigation
     * goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the progress bar takes its place
     * without shifting the layout.
     */
    override fun showLoading() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.actionButtonProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButtonProgressBar.visibility = View.INVISIBLE
    }

    override fun setToolbarTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setSubtitle(title: String) {
        binding.toolbar.stepView.text = title
    }

    override fun setDescription(description: String) {
        binding.hintView.text = description
    }

    /**
     * Both views are toggled together. When hidden they are GONE, so they take no space while the
     * field is still unfilled.
     */
    override fun showRetakeControls() {
        binding.reuploadButton.visibility = View.VISIBLE
        binding.reuploadHint.visibility = View.VISIBLE
    }

    override fun hideRetakeControls() {
        binding.reuploadButton.visibility = View.GONE
        binding.reuploadHint.visibility = View.GONE
    }

    override fun setRetakeTitle(title: String) {
        binding.reuploadButton.text = title
    }

    override fun setRetakeDescription(description: String) {
        binding.reuploadHint.text = description
    }

    override fun pickImage(photoType: Photo.Type) {
        SelectImageUtils.launchPicker(this, photoType)
    }

    /**
     * Only images are used: the file is decoded to a bitmap before the presenter sees it, and
     * picked videos are ignored.
     */
    private val imageListener = object : SelectImageCallback {
        override fun onImageSelected(image: File, data: Intent?) {
            val photo = ImageFileUtils.decodeBitmap(image)
            presenter.onPhotoSelected(photo)
        }

        override fun onVideoSelected(video: File, data: Intent?) {
            // no op
        }
    }

    /**
     * Only successful results reach the picker helper. A cancelled or failed pick never calls the
     * presenter, so the presenter's field values and pending flag stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.handleResult(this, imageListener, false, requestCode, resultCode, data)
        }
    }

    override fun setButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    /**
     * Old children are removed first, so that repeated calls, for example when the view state is
     * replayed, show one explanation layout instead of stacking several.
     */
    override fun setPhotoLayout(layoutRes: Int) {
        binding.explanationContainer.removeAllViews()
        layoutInflater.inflate(layoutRes, binding.explanationContainer, true)
    }
}
