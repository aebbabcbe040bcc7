/*
 * Shows the confirmation screen for adding a contract point at an address and passes its button
 * actions to the presenter. The address and optional coordinates come from the argument bundle
 * built by newInstance and are read lazily on first use. The presenter drives the screen through
 * the view methods, each of which looks up one view by id and sets its text or visibility, so they
 * rely on the fragment's view existing when called. Confirming opens the camera, and a successful
 * result is decoded and handed to the presenter as the photo.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.delivery.ui.camera.PhotoType
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.setHtmlText

class AddContractPointFragment : BaseMoxyFragment<AddContractPointPresenter>(),
    AddContractPointView {

    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * It is stored with putSerializable in newInstance, so it is read back the same way, and it
     * needs arguments to be set before first access.
     */
    val address: String by lazy {
        requireArguments().getSerializable("address") as String
    }

    // Optional; anything that is not Coordinates is treated as missing
    val addressLocation: Coordinates? by lazy {
        requireArguments().getParcelable<Parcelable>("address_location") as? Coordinates
    }

    /**
     * Setters like this find the view by id on every call instead of caching it.
     */
    override fun setCancelButtonTitle(title: String) {
        (view?.findViewById<View>(R.id.cancelButton) as Button).text = title
    }

    override fun setConfirmButtonTitle(title: String) {
        (view?.findViewById<View>(R.id.confirmButton) as Button).text = title
    }

    override fun setConfirmationTitle(title: String) {
        (view?.findViewById<View>(R.id.confirmationTitle) as TextView).text = title
    }

    override fun setConfirmationMessage(message: String) {
        (view?.findViewById<View>(R.id.confirmationMessage) as TextView).text = message
    }

    /**
     * It only sets the close button's label and shows or hides nothing.
     */
    override fun showCloseWarning(title: String) {
        (view?.findViewById<View>(R.id.closeButton) as Button).text = title
    }

    override fun showMessage(title: String) {
        (view?.findViewById<View>(R.id.pointAddedTitle) as TextView).text = title
    }

    /**
     * The message is rendered through setHtmlText, so it is treated as HTML markup and not as
     * plain text.
     */
    override fun showTooEarlyMessage(message: String?) {
        val pointAddedWarningView = view?.findViewById<View>(R.id.pointAddedWarningView) as TextView
        pointAddedWarningView.setHtmlText(message)
    }

    /**
     * Makes pointAddedTooEarlyIcon visible, and hidePointAddedTooEarly removes the same icon from
     * the layout with GONE.
     */
    override fun showSuccess() {
        (view?.findViewById<View>(R.id.pointAddedTooEarlyIcon) as ImageView).visibility = View.VISIBLE
    }

    override fun hidePointAddedTooEarly() {
        (view?.findViewById<View>(R.id.pointAddedTooEarlyIcon) as ImageView).visibility = View.GONE
    }

    /**
     * Reveals pointAddedContainer, and showPhotoLoading hides the same container with INVISIBLE,
     * which keeps its space in the layout.
     */
    override fun closeScreen() {
        (view?.findViewById<View>(R.id.pointAddedContainer) as LinearLayout).visibility = View.VISIBLE
    }

    override fun showPhotoLoading() {
        (view?.findViewById<View>(R.id.pointAddedContainer) as LinearLayout).visibility = View.INVISIBLE
    }

    override fun showLoadingIndicator() {
        (view?.findViewById<View>(R.id.dialogContainer) as LinearLayout).visibility = View.VISIBLE
    }

    override fun hideConfirmationDialog() {
        (view?.findViewById<View>(R.id.dialogContainer) as LinearLayout).visibility = View.INVISIBLE
    }

    /**
     * Makes errorContainer visible, and showPhotoPrompt sets it back to INVISIBLE.
     */
    override fun hideAddressMarker() {
        (view?.findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.VISIBLE
    }

    override fun showPhotoPrompt() {
        (view?.findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.INVISIBLE
    }

    /**
     * OneExecution makes Moxy run this command once and not replay it when a view reattaches, so
     * the camera does not reopen after rotation.
     */
    @OneExecution
    override fun showPhotoPicker() {
        // The camera's answer comes back to this fragment's onActivityResult.
        CameraActivity.startFromFragment(this, 1112, null, PhotoType.ADD_CONTRACT_POINT, null)
    }

    override fun showError(message: String) {
        (view?.findViewById<View>(R.id.errorText) as TextView).text = message
    }

    override fun showProgress() {
        (view?.findViewById<View>(R.id.progressBar) as ProgressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        (view?.findViewById<View>(R.id.progressBar) as ProgressBar).visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK is treated as a new photo and read from the file path SelectImageUtils
        // gives for this context, while other results go to the default handling.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onPhotoTaken(
                ImageFileUtils.decodePhotoFile(
                    SelectImageUtils.getPhotoFilePath(requireContext())
                )!!
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.add_contract_point_fragment, container, false)
        return view
    }

    /**
     * Confirm asks the presenter for a photo, and cancel and close both lead to onCloseClicked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.confirmButton) as Button).setOnClickListener { presenter.requestPhoto() }
        (this.view?.findViewById<View>(R.id.cancelButton) as Button).setOnClickListener { presenter.onCloseClicked() }
        (this.view?.findViewById<View>(R.id.closeButton) as Button).setOnClickListener { presenter.onCloseClicked() }
    }

    companion object {

        /**
         * Builds the fragment with its arguments under the same keys that the lazy properties
         * read.
         */
        fun newInstance(address: String, addressLocation: Coordinates?): AddContractPointFragment {
            val args = Bundle()
            args.putSerializable("address", address)
            // The key is left out when the location is null, so addressLocation later reads null.
            if (addressLocation != null) {
                args.putParcelable("address_location", addressLocation)
            }
            val fragment = AddContractPointFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
