/*
 * Shows the courier's selfie and lets the courier upload one only while none is stored. On each
 * start it takes the current courier from AuthorizationManager, subscribes to its updates and
 * draws the image. A successful update, a finished upload or a delayed retry redraws it through
 * updateImageView. Tapping the image opens the picker in SelectImageUtils; the result comes back
 * in onActivityResult, is decoded to a bitmap and saved through profileSettingsProvider behind a
 * progress dialog. onStop undoes the start by unsubscribing and cancelling any pending retry.
 */
package com.zenberel.delivery.ui.profile.selfie

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.PicassoProvider
import com.zenberel.utils.SelectImageUtils
import java.io.File
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus.Style
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.SelfieScreens
import ru.mibetec.model.courier.local.models.Photo

class SelfieFragment : BaseScreenFragment() {

    /**
     * Both lateinit fields are assigned from outside this class; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileSettingsProvider: ProfileSettingsProvider
    lateinit var strings: StringResources

    /**
     * Refreshed in every onStart; its model supplies the selfie URL for both the click check and
     * the redraw.
     */
    private var courierWrapper: CourierWrapper? = null

    /**
     * Holds the dialog of the latest upload so the Rx callbacks can close it.
     */
    private var progressDialog: Dialog? = null

    /**
     * Only success matters, because the courier data may now carry a new selfie URL. The view
     * check is needed because updateImageView calls requireView, which throws when the fragment
     * has no view.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {}
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}

        override fun onUpdateSucceeded(updatable: Updatable) {
            if (view != null) {
                updateImageView()
            }
        }
    }

    /**
     * Main-looper handler used to retry drawing until the container has been laid out.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getScreen(): Screen {
        return SelfieScreens.SELFIE
    }

    private fun retryUpdateSelfieView() {
        updateImageView()
    }

    /**
     * Uploading is allowed once: with no stored URL the picker opens, otherwise a snackbar says
     * the selfie cannot be replaced.
     */
    private fun onSelfieClicked(v: View) {
        val photoUrl =
            courierWrapper!!.model.getPhotoUrl(Photo.Type.SELFIE)
        if (TextUtils.isEmpty(photoUrl)) {
            // Можно загрузить селфи
            SelectImageUtils.pickPhoto(this, Photo.Type.SELFIE)
        } else {
            // Селфи уже загружено, загрузить повторно нельзя
            showFragmentSnackbar(
                this, strings.getString(R.string.selfie_only_once),
                Style.NEUTRAL
            )
        }
    }

    //---------- Утилиты -----------

    private fun updateImageView() {
        // A null courier, a null model or a blank URL all lead to the placeholder branch.
        val selfieUrl = courierWrapper?.model?.getPhotoUrl(Photo.Type.SELFIE)

        if (selfieUrl.isNullOrBlank()) {
            val imageView = requireView().findViewById<ImageButton>(R.id.selfieImage)
            // Wrap content lets the placeholder drawable show at its own size.
            imageView.layoutParams.width = LayoutParams.WRAP_CONTENT
            imageView.layoutParams.height = LayoutParams.WRAP_CONTENT
            imageView.setImageResource(R.drawable.photo_placeholder_face)
            imageView.requestLayout()
        } else {
            val containerView = requireView().findViewById<RelativeLayout>(R.id.selfieContainer)
            // Picasso's resize needs a positive size, and a container not yet laid out reports 0
            // by 0, so the draw is retried every 100 ms until it has a size. For a 300 by 400
            // container the photo is scaled to fit inside 300 by 400, keeping its aspect ratio.
            if (containerView.width <= 0 || containerView.height <= 0) {
                // контейнер ещё не отрисован
                handler.postDelayed(retryRunnable, 100)
            } else {
                // Можно использовать посчитанные размеры
                PicassoProvider.createPicasso(requireContext())
                    .load(selfieUrl)
                    .resize(containerView.width, containerView.height)
                    .centerInside()
                    .placeholder(R.drawable.photo_placeholder_face)
                    .into(requireView().findViewById<View>(R.id.selfieImage) as ImageButton)
            }
        }
    }

    /**
     * Kept as a single instance so onStop can cancel it with removeCallbacks.
     */
    private val retryRunnable = Runnable { retryUpdateSelfieView() }


    private fun uploadSelfie(selfieBitmap: Bitmap) {
        // The dialog is shown before subscribing, so it covers the whole upload.
        progressDialog = DProgressDialog.showDialog(
            requireContext(),
            strings.getString(R.string.please_wait),
            strings.getString(R.string.profile_uploading_image)
        )

        // Callbacks run on the main thread because they touch views. doOnTerminate runs before the
        // subscriber's onComplete or onError, so the dialog closes before the snackbar appears.
        // doOnDispose closes it when the upload is disposed before stop.
        val selfieUploadObservable = profileSettingsProvider.savePhoto(Photo.Type.SELFIE, selfieBitmap)
            .observeOnMainCompletable()
            .doOnTerminate { dismissProgressDialog() }
            .doOnDispose { dismissProgressDialog() }

        // On success a snackbar is shown and the image is redrawn with the new URL; any error only
        // shows an error snackbar.
        val disposable = selfieUploadObservable.subscribe({ this.onUploadComplete() }, this::onError)
        disposable.disposeBeforeStop()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun onUploadComplete() {
        showFragmentSnackbar(
            this, strings.getString(R.string.profile_upload_complete),
            Style.SUCCESS
        )
        updateImageView()
    }

    private fun onError(t: Throwable) {
        showFragmentSnackbar(
            this, strings.getString(R.string.profile_cannot_upload),
            Style.ERROR
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // SelectImageUtils decides from the request and result codes whether a photo was picked; a
        // picked file is decoded and uploaded at once.
        SelectImageUtils.handleActivityResult(this, object : SelectImageUtils.SelectImageCallback {
            override fun onImageSelected(image: File, intent: Intent?) {
                val bitmap =
                    ImageFileUtils.decodePhotoFile(image)
                uploadSelfie(bitmap)
            }

            override fun onVideoSelected(video: File, intent: Intent?) {

            }
        }, false, requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.selfie_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Fetched on each start so that a courier changed while the fragment was stopped is picked
        // up. The listener is added before the first draw.
        courierWrapper = AuthorizationManager.getInstance().courier
        courierWrapper?.addOnUpdateListener(updateListener)
        updateImageView()
    }

    override fun onStop() {
        super.onStop()

        // Unsubscribing and cancelling the retry keep both from running while stopped, when the
        // view may be gone and requireView would throw.
        courierWrapper?.removeOnUpdateListener(updateListener)
        handler.removeCallbacks(retryRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.profile_sections_appearance)

        // The listener is set once per view; whether a tap uploads is decided on each click from
        // the current URL.
        requireView().findViewById<ImageButton>(R.id.selfieImage)
            .setOnClickListener { this.onSelfieClicked(it) }
    }

    companion object {

        fun createFragment(): SelfieFragment {
            return SelfieFragment()
        }
    }
}
