/*
 * Shows a courier's quarantine screen: identity details from the current courier model plus a list
 * of quarantine documents that can be uploaded, downloaded or opened. bindCourierInfo fills every
 * view and rebuilds the document rows; it runs on each onStart and whenever the courier wrapper
 * reports a successful update. A row tap either starts the file picker or opens a bottom-sheet
 * menu whose choices are routed through handleButtonAction. Downloads go through prepareDocument,
 * which allows only one at a time via loadingDisposable. Uploads keep their target in
 * pendingDocument, which survives state saving, until onFileSelected converts images to PDF when
 * needed and sends the file.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.quarantine.data.QuarantineDocumentSource
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.PhotoTransform
import com.zenberel.utils.PicassoProvider
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.log.Logger
import org.json.JSONObject
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.alerts.showFragmentSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Quarantine
import ru.mibetec.model.region.RegionProviderContract
import app.base.Schedulers
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class QuarantineFragment : BaseScreenFragment(), OnFileSelectedListener {

    companion object {

        /**
         * Offered to the file picker only when the client config enables the image-to-PDF
         * converter; otherwise pickFileForUpload narrows the choice to PDF alone.
         */
        private val ALLOWED_MIME_TYPES = listOf(
            "image/jpeg",
            "image/jpg",
            "image/png",
            "application/pdf"
        )

        private const val TAG = "QuarantineFragment"

        /**
         * Bundle key under which pendingDocument is stored as a JSON string, so a picker result
         * that arrives after the fragment is recreated can still be matched to its document.
         */
        private const val ARGS_DOCUMENT = "args.document"

        fun newInstance(): QuarantineFragment {
            return QuarantineFragment()
        }
    }

    @Inject
    lateinit var quarantineDocumentsProvider: QuarantineDocumentSource

    @Inject
    lateinit var ProfileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var regionProvider: RegionProviderContract

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var phoneUtils: PhoneFormatter

    @Inject
    lateinit var translations: Translations

    @Inject
    lateinit var appConfigProviderContract: AppConfigRepository

    private var courierWrapper: CourierWrapper? = null

    /**
     * Document chosen for upload while the file picker is open. It is set in pickFileForUpload,
     * restored in onViewCreated and cleared in onFileSelected before the upload starts.
     */
    private var pendingDocument: Quarantine.Document.Upload? = null
    /**
     * Non-null while a download runs; prepareDocument uses it as a guard against starting a second
     * one.
     */
    private var loadingDisposable: Disposable? = null

    /**
     * Only a successful update triggers a redraw. The view check skips the redraw when an update
     * finishes after the view has been destroyed.
     */
    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(obj: Updatable) {}

        override fun onUpdateSucceeded(obj: Updatable) {
            view?.let {
                bindCourierInfo()
            }
        }

        override fun onUpdateFailed(obj: Updatable, error: Consts.Errors) {}
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached; the first use
     * happens during binding, after attachment.
     */
    private val strings: StringResources by lazy {
        AndroidStringsFactory.create(requireContext(), country, translations)
    }

    /**
     * Outcome of tapping a document row, chosen once per row in renderDocuments.
     */
    private sealed class DocViewAction {
        data class ShowContextualMenu(val document: Quarantine.Document) : DocViewAction()
        data class UploadDocument(val document: Quarantine.Document.Upload) : DocViewAction()
    }

    /**
     * Entries of the bottom-sheet menu. Each carries its title, icon and text colour, which
     * toSingleChoiceItem turns into a menu item.
     */
    private sealed class DocumentAction(
        @StringRes val titleResId: Int,
        @DrawableRes val imageResId: Int,
        @ColorRes val colorResId: Int
    ) {
        data class Upload(val document: Quarantine.Document.Upload) : DocumentAction(
            titleResId = R.string.quarantine_document_action_upload_again,
            imageResId = R.drawable.ic_quarantine_upload,
            colorResId = R.color.text_primary
        )

        object Download : DocumentAction(
            titleResId = R.string.quarantine_document_action_download,
            imageResId = R.drawable.ic_quarantine_download,
            colorResId = R.color.text_primary
        )

        object Show : DocumentAction(
            titleResId = R.string.quarantine_document_action_show,
            imageResId = R.drawable.ic_quarantine_open,
            colorResId = R.color.text_primary
        )

        object Cancel : DocumentAction(
            titleResId = R.string.cancel,
            imageResId = R.drawable.ic_shape_stub,
            colorResId = R.color.error
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.quarantine_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null pendingDocument stores a null string, which onViewCreated reads back as no
        // pending document.
        outState.putString(ARGS_DOCUMENT, pendingDocument?.toJson()?.toString())
    }

    override fun onStart() {
        super.onStart()
        // The wrapper is fetched again on every start, and the listener is added here and removed
        // in onStop, so that updates only arrive while the fragment is started.
        courierWrapper = AuthorizationManager.getInstance().courier
        courierWrapper?.addOnUpdateListener(updatableListener)
        bindCourierInfo()
    }

    override fun onStop() {
        super.onStop()
        courierWrapper?.removeOnUpdateListener(updatableListener)
        // Cancelling the download also clears loadingDisposable through its doFinally, so the next
        // prepareDocument call is not blocked.
        loadingDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.profile_sections_id)

        val document = savedInstanceState?.getString(ARGS_DOCUMENT)?.let {
            Quarantine.Document.parse(JSONObject(it))
        }
        // Only upload documents can be pending. A restored document of any other type is dropped
        // and leaves pendingDocument null.
        pendingDocument = document as? Quarantine.Document.Upload
    }

    override fun getScreen(): Screen = AnalyticsScreens.QUARANTINE

    /**
     * Renders the quarantine documents. Tapping a document either opens its
     * context menu or, if its requisite has no value yet, starts an upload.
     */
    private fun renderDocuments(documents: List<Quarantine.Document>) {

        // Clean documents list
        requireView().findViewById<LinearLayout>(R.id.quarantineDocumentsCard).removeAllViews()

        // Draw converted results
        for (document in documents) {
            // Simple documents always get the menu. An upload document gets the menu once the
            // courier model holds a value for its requisite, and an upload button while that value
            // is still null.
            val docViewAction = when (document) {
                is Quarantine.Document.Simple -> {
                    DocViewAction.ShowContextualMenu(document)
                }

                is Quarantine.Document.Upload -> {

                    val requisiteValue = courierWrapper?.model?.getRequisiteValue(document.requisite)

                    if (requisiteValue == null) {
                        DocViewAction.UploadDocument(document)
                    } else {
                        DocViewAction.ShowContextualMenu(document)
                    }
                }
            }

            // The row style follows the action: a "more" icon for the menu, or an upload icon with
            // a text label for a direct upload.
            val documentView = QuarantineDocumentView(
                requireContext(),
                document.title,
                when (docViewAction) {
                    is DocViewAction.ShowContextualMenu -> QuarantineDocumentView.DocumentStyle.Icon(
                        R.drawable.ic_more
                    )
                    is DocViewAction.UploadDocument -> QuarantineDocumentView.DocumentStyle.Text(
                        R.drawable.ic_quarantine_upload_shaped,
                        strings.getString(R.string.quarantine_document_action_upload)
                    )
                }
            )

            documentView.setOnClickListener {
                handleDocViewAction(docViewAction)
            }

            // The container was emptied at the top of this method, so repeated calls after each
            // courier update replace the rows and never duplicate them.
            requireView().findViewById<LinearLayout>(R.id.quarantineDocumentsCard)
                .addView(
                    documentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
        }
    }

    private fun handleDocViewAction(docViewAction: DocViewAction) = when (docViewAction) {
        is DocViewAction.ShowContextualMenu -> {
            showDocumentContextMenu(
                docViewAction.document,
                buildButtons(docViewAction.document)
            )
        }

        is DocViewAction.UploadDocument -> {
            pickFileForUpload(docViewAction.document)
        }
    }

    /**
     * An upload document whose requisite setting is enabled gets four entries: Upload, Download,
     * Show, Cancel. Any other document, or a disabled setting, gets only Download, Show and
     * Cancel.
     */
    private fun buildButtons(document: Quarantine.Document): List<DocumentAction> {

        if (document is Quarantine.Document.Upload &&
            courierWrapper?.model?.isSettingEnabled(document.requisite) == true
        ) {
            return listOf(
                DocumentAction.Upload(document),
                DocumentAction.Download,
                DocumentAction.Show,
                DocumentAction.Cancel
            )
        }

        return listOf(
            DocumentAction.Download,
            DocumentAction.Show,
            DocumentAction.Cancel
        )
    }

    private fun handleButtonAction(document: Quarantine.Document, action: DocumentAction) {
        when (action) {
            is DocumentAction.Upload -> {
                pickFileForUpload(action.document)
            }
            is DocumentAction.Download -> {
                // The downloaded file is shown in a child fragment placed over the screen root.
                // Because it is added to the back stack, Back removes it.
                prepareDocument(document) { file ->
                    childFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.quarantineFragmentRoot,
                            DownloadDocumentFragment.newInstance(file)
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
            is DocumentAction.Show -> {
                // Opens the file in whatever the helper resolves for it once the download, or the
                // cached fallback, is ready.
                prepareDocument(document) { file ->
                    FileHelper.openFile(requireContext(), file)
                }
            }
            is DocumentAction.Cancel -> {}
        }
    }

    /**
     * By default the dialog reports a failed download with an OK button. A requisites exception
     * changes the message: missing requisites take priority and replace OK with a button that
     * opens the profile; with none missing, the unapproved ones are listed and OK stays.
     */
    private fun showDownloadErrorDialog(error: Throwable) {
        val messageBuilder = AlertDialogBuilder()
        messageBuilder.setIcon(AlertIcon.Error)
        messageBuilder.setMessageRes(R.string.quarantine_download_failed)
        messageBuilder.setPrimaryButtonRes(R.string.ok, null)

        if (error is QuarantineDocumentRequisitesException) {
            val missingRequisites = error.missingRequisites

            if (missingRequisites.isNotEmpty()) {
                // Each requisite description goes on its own line, so two missing requisites give
                // a two-line block that fills the "requisites" placeholder of the format string.
                val missingRequisitesText = missingRequisites.joinToString("\n") { strings.getString(it.readableDescription) }
                messageBuilder.setMessage(strings.format(
                    R.string.quarantine_requisites_required,
                    mapOf("requisites" to missingRequisitesText)
                ))
                messageBuilder.setPrimaryButton(
                    strings.getString(R.string.quarantine_requisites_fill_in_button)
                ) { _, _ ->
                    ProfileActivity.start(requireContext())
                }
            } else {
                val unapprovedRequisitesText = error.unapprovedRequisites.joinToString("\n") { strings.getString(it.readableDescription) }

                messageBuilder.setMessage(strings.format(
                    R.string.quarantine_requisites_waiting_for_approval,
                    mapOf("requisites" to unapprovedRequisitesText)
                ))
            }
        }

        DAlertDialog(requireContext(), messageBuilder.create()).show()
    }

    private fun uploadDocumentFile(
        document: Quarantine.Document.Upload,
        file: File
    ): Completable {
        // The requisite is saved with PDF as its only allowed type. This matches onFileSelected,
        // which hands over either a PDF the user picked or one produced by renderDocumentToPdf.
        val requisite = FileRequisite(
            document.requisite,
            0,
            0,
            0,
            listOf("application/pdf")
        )

        return ProfileSettingsProvider.saveFileRequisite(requisite, file)
    }

    /**
     * Wraps one image in a single-page PDF named after the document's fileName inside folder. It
     * runs off the main thread from onFileSelected and overwrites any earlier file with that name.
     */
    private fun renderDocumentToPdf(
        doc: Quarantine.Document,
        folder: File,
        file: File
    ): File {
        val bitmap = ImageFileUtils.loadBitmap(file)

        // MediaSize takes thousandths of an inch, so the bitmap's pixel size becomes the page size
        // in mils. For example, 1000×2000 pixels gives a 1×2 inch page, which PrintedPdfDocument
        // draws on a 72×144 point canvas.
        val attrs = PrintAttributes.Builder()
            .setMediaSize(
                PrintAttributes.MediaSize(
                    doc.code,
                    "android",
                    bitmap.width,
                    bitmap.height
                )
            )
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        val document = PrintedPdfDocument(requireContext(), attrs)
        val pageInfo = document.startPage(0)

        val paint = Paint()
        paint.isAntiAlias = true
        // A null source rect draws the whole bitmap, scaled to fill the page canvas, which has no
        // margins.
        pageInfo.canvas.drawBitmap(
            bitmap,
            null,
            Rect(
                0,
                0,
                pageInfo.canvas.width,
                pageInfo.canvas.height
            ),
            paint
        )

        document.finishPage(pageInfo)

        val pdfFile = File(folder, doc.fileName)
        // The page is written out before close(), since a closed document can no longer be
        // written.
        FileOutputStream(pdfFile).use { document.writeTo(it) }
        document.close()

        return pdfFile
    }

    private fun prepareDocument(document: Quarantine.Document, onReady: (File) -> Unit) {
        // A tap made while a download is already running is ignored rather than queued.
        if (loadingDisposable != null) return

        // Results are moved to the main thread before the progress transformer and callbacks,
        // because both of them touch UI.
        loadingDisposable = quarantineDocumentsProvider
            .downloadDocument(document)
            .observeOn(Schedulers.mainScheduler())
            .compose(
                DelayedProgressSingleDialogTransformer<File>(
                    requireContext()
                )
            )
            .doFinally {
                // doFinally runs after success, error or disposal, which always frees the guard
                // for the next request.
                loadingDisposable = null
            }
            .subscribe(
                { file ->
                    onReady(file)
                },
                { throwable ->
                    // Fall back to a previously downloaded copy if there is one
                    val documentFile = quarantineDocumentsProvider.getDocumentFile(document)

                    // A zero-length leftover is not used as a fallback, so an empty or broken
                    // earlier download still leads to the error dialog.
                    if (documentFile.exists() && documentFile.length() > 0) {
                        onReady(documentFile)
                    } else {
                        showDownloadErrorDialog(throwable)
                    }
                }
            )
    }

    private fun bindCourierInfo() {

        // Nothing is bound before onStart has fetched a wrapper.
        val wrapper = courierWrapper ?: return
        val courier = wrapper.model

        requireView().findViewById<TextView>(R.id.nameTextView).text =
            if (country == Country.RU) {
                listOfNotNull(
                    courier.nickname,
                    courier.firstName,
                    courier.city
                ).joinToString(separator = " ")
            } else {
                wrapper.fullName
            }

        requireView().findViewById<TextView>(R.id.ordersCountTextView).text =
            "ID-${courier.ordersCount}"

        requireView().findViewById<TextView>(R.id.regionTextView).text =
            regionProvider.getCurrentRegion().name

        // The text shown is the courier's avatarUrl value as formatted by the phone formatter.
        requireView().findViewById<TextView>(R.id.mainNumberTextView).text =
            phoneUtils.formatForDisplay(courier.avatarUrl)

        val servicePhone = requireContext().getString(R.string.quarantine_service_phone_value)
        // Blank resource values leave the layout's own text in place.
        if (servicePhone.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.servicePhoneTextView).text = servicePhone
        }

        val serviceEmail = requireContext().getString(R.string.quarantine_service_email_value)
        if (serviceEmail.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.serviceEmailTextView).text = serviceEmail
        }

        // A 10-character value is shown split after its first 4 characters
        val formattedSimNumber = courier.middleName?.takeIf { it.length == 10 }
            ?.let { simNumber -> "${simNumber.substring(0, 4)} ${simNumber.substring(4)}" }
            ?: courier.middleName

        requireView().findViewById<TextView>(R.id.simCodeTextView).text = formattedSimNumber

        // The image view is only loaded when a face photo URL exists; otherwise it keeps whatever
        // it showed before.
        if (courier.getPhotoUrl(Photo.Type.FACE) != null) {
            PicassoProvider.createPicasso(requireContext()).load(
                Uri.parse(
                    courier.getPhotoUrl(Photo.Type.FACE)
                )
            ).transform(PhotoTransform()).into(requireView().findViewById<ImageView>(R.id.idImageView))
        }

        val quarantine = courier.quarantine
        // Falls back to the generic explanation when there is no quarantine or when its
        // description is null.
        val explanation = quarantine?.description ?: requireContext()
            .getString(R.string.quarantine_explanation)
        requireView().findViewById<TextView>(R.id.explanationTextView).text = explanation

        // A null document list becomes an empty one, which clears every row.
        renderDocuments(courier.quarantineDocuments ?: emptyList())
    }

    private fun showDocumentContextMenu(
        document: Quarantine.Document,
        buttons: List<DocumentAction>
    ) {

        // Items are built in the same order as buttons, so the index chosen in the dialog maps
        // straight back to its action.
        val items = buttons.map { it.toSingleChoiceItem() }

        showFragmentSingleChoiceDialogWithDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            title = document.title,
            items = items
        ) { indexChecked ->
            val action = buttons[indexChecked]
            handleButtonAction(document, action)
        }
    }

    private fun pickFileForUpload(document: Quarantine.Document.Upload) {
        // Returns silently when the courier or setting is missing or the setting is disabled, so
        // the picker never opens for a requisite that cannot be changed.
        if (courierWrapper?.model?.isSettingEnabled(document.requisite) != true) return

        pendingDocument = document

        val allowedTypes = if (appConfigProviderContract.clientConfig.isQuarantineImageToPdfConverterEnabled) {
            ALLOWED_MIME_TYPES
        } else {
            listOf("application/pdf")
        }

        FilePickerUtils.launchFilePicker(
            this,
            allowedTypes
        )
    }

    override fun onFileSelected(file: File) {
        // Results that arrive with no pending document, such as a second callback after an upload
        // has started, are ignored.
        val document = pendingDocument ?: return

        // Non-PDF files are converted to a single-page PDF before upload
        val completable = if (file.extension == "pdf") {
            uploadDocumentFile(document, file)
        } else {
            Single.fromCallable {
                renderDocumentToPdf(document, requireContext().cacheDir, file)
            }
                .subscribeOn(Schedulers.networkScheduler)
                .flatMapCompletable { cachedFile ->
                    uploadDocumentFile(document, cachedFile)
                }
                .doFinally {
                    // Deletes the converted copy at the same path renderDocumentToPdf wrote to,
                    // whether the upload succeeded or failed.
                    File(requireContext().cacheDir, document.fileName).delete()
                }
        }

        val progressDialog = DProgressDialog.show(requireContext())
        // Cleared before subscribing so that a later save of state does not restore a document
        // whose upload has already started.
        pendingDocument = null

        completable
            .observeOn(Schedulers.mainScheduler())
            .doFinally {
                progressDialog.dismiss()
            }
            .subscribe(
                {
                    showFragmentAlert(message = getString(R.string.profile_upload_complete))
                },
                { e ->
                    showFragmentAlert(message = getString(R.string.upload_photo_failure))
                    Logger.errorTaggedWithStackTrace(TAG, "upload of $document failed", e)
                }
            )
            .disposeBeforeStop()
    }

    /**
     * Cancel gets no background resource (0), while every other entry is drawn on an oval shape.
     */
    private fun DocumentAction.toSingleChoiceItem(): SingleChoiceLayout.Item {
        return SingleChoiceLayout.Item(
            imageResource = imageResId,
            backgroundResource = if (this is DocumentAction.Cancel) 0 else R.drawable.bg_shape_oval,
            title = StringValue.Raw(strings.getString(titleResId)),
            titleColorResId = colorResId
        )
    }
}
