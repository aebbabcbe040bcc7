/*
 * Runs the documents step of self-employed registration: a form with INN, INN photo, bank ID and
 * bank account fields. It forwards text edits, photo picks and the next-step tap to the presenter,
 * and the presenter drives the screen back through the view methods. Field views sit in a map
 * keyed by field, which is built in onViewCreated and emptied in onDestroyView. Photo picking goes
 * out through SelectImageUtils with the photo type packed into an intent extra. It comes back via
 * onActivityResult to a callback that loads the bitmap and posts it to the presenter on the main
 * thread.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationBaseFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import com.zenberel.utils.SelectImageUtils.SelectImageCallback
import io.intercom.android.sdk.utilities.KeyboardUtils
import kotlinx.android.synthetic.main.self_employed_documents_fragment.*
import moxy.ktx.MoxyKtxDelegate
import java.io.File
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.views.PhotoField
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.ui.views.TextField
import ru.mibetec.base.utils.setProgressColor
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.courier.local.models.Photo

class SelfEmployedDocumentsFragment : SelfEmployedRegistrationBaseFragment<SelfEmployedDocumentsPresenter>(), SelfEmployedDocumentsView {

    companion object {
        fun newInstance(): SelfEmployedDocumentsFragment = SelfEmployedDocumentsFragment()
    }

    /**
     * The presenter is held by MoxyKtxDelegate under a fixed tag built from the presenter class
     * name, and presenterProvider supplies the instance.
     */
    override val presenter by MoxyKtxDelegate(mvpDelegate, SelfEmployedDocumentsPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    override val step = SelfEmployedRegistrationStep.DOCUMENTS_CHECK

    // Form field views by field, set up in onViewCreated and cleared with the view
    private var fieldViews: Map<SelfEmployedDocumentsField, View> = emptyMap()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks stop here, so the image callback only sees results whose code
        // is RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        SelectImageUtils.handleActivityResult(this, selectImageCallback, false, requestCode, resultCode, data)
    }

    private val selectImageCallback = object : SelectImageCallback {
        override fun onImageSelected(image: File, intent: Intent?) {
            // The type is read from the extra that selectPhoto put into the return intent; a null
            // intent or a missing extra makes this non-null cast throw.
            val type = intent?.getSerializableExtra("photo_type") as Photo.Type
            val bitmap = ImageFileUtils.loadBitmap(image)
            // Posting to the main looper runs the presenter call on the UI thread after the
            // current work, whichever thread delivered the image.
            Handler(Looper.getMainLooper()).post { presenter.onPhotoSelected(type, bitmap) }
        }

        override fun onVideoSelected(video: File, intent: Intent?) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.self_employed_documents_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the map releases the destroyed views; after this, getTextField and
        // getPhotoField throw, because getValue finds no entry.
        fieldViews = emptyMap()
    }

    override fun onPause() {
        super.onPause()

        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepsGroupView.setActiveStep(step)

        longWaitProgress.setProgressColor(R.color.gray_0)

        // The masks use runs of 0 placeholders: 12 for INN, 9 for bank ID, and 20 for the account,
        // grouped 3-2-3-1-4-7 by dashes.
        innField.setMask("000000000000")
        bankAccountField.setMask("000-00-000-0-0000-0000000")
        bankIdField.setMask("000000000")

        fieldViews = mapOf(
                SelfEmployedDocumentsField.INN to innField,
                SelfEmployedDocumentsField.INN_PHOTO to innPhotoField,
                SelfEmployedDocumentsField.BANK_ID to bankIdField,
                SelfEmployedDocumentsField.BANK_ACCOUNT to bankAccountField)

        // The field's declared type picks the cast, so each enum entry must map to a view of the
        // matching class or setup crashes.
        fieldViews.forEach {
            when (it.key.type) {
                SelfEmployedDocumentsField.Type.TEXT -> {
                    (it.value as TextField).setOnTextChanged { text -> presenter.onFieldChanged(it.key, text.toString()) }
                }
                SelfEmployedDocumentsField.Type.PHOTO -> {
                    // A PHOTO field must declare a photoType; the !! fails here during setup
                    // rather than later on click.
                    val photoType = it.key.photoType!!
                    (it.value as PhotoField).setOnClickListener { selectPhoto(photoType) }
                }
            }
        }

        nextStepButton.setOnClickListener {
            // The keyboard is hidden before the presenter starts the next step, so it does not
            // cover progress or alerts.
            KeyboardUtils.hideKeyboard(view)
            presenter.onNextStepButtonClicked()
        }
    }

    private fun selectPhoto(type: Photo.Type) {
        val returnDataBundle = Intent()
        // The type travels with the request so the result can be matched to the photo field that
        // asked for it.
        returnDataBundle.putExtra("photo_type", type)
        SelectImageUtils.selectImage(this, type, returnDataBundle)
    }

    override fun showExtendedWait() {
        extendedWaitView.visibility = View.VISIBLE
    }

    override fun hideExtendedWait() {
        extendedWaitView.visibility = View.GONE
    }

    /**
     * needInn toggles only the INN section, while needBankRequisites toggles the bank container,
     * title and description together.
     */
    override fun showMissingFields(needInn: Boolean, needBankRequisites: Boolean) {
        missingFieldsContainer.visibility = View.VISIBLE
        innContainer.setVisible(needInn)
        bankRequisitesContainer.setVisible(needBankRequisites)
        bankRequisitesTitle.setVisible(needBankRequisites)
        bankRequisitesDescription.setVisible(needBankRequisites)
    }

    override fun hideMissingFields() {
        missingFieldsContainer.visibility = View.GONE
    }

    override fun showPhotoError(field: SelfEmployedDocumentsField, error: String) {
        getPhotoField(field).apply {
            setStatus(SelectField.Status.ERROR)
            setErrorText(error)
        }
    }

    override fun setFieldValue(field: SelfEmployedDocumentsField, value: String) {
        getTextField(field).setText(value)
    }

    override fun setFieldEnabled(field: SelfEmployedDocumentsField, enabled: Boolean) {
        when (field.type) {
            SelfEmployedDocumentsField.Type.TEXT -> {
                getTextField(field).setInputEnabled(enabled)
            }
            SelfEmployedDocumentsField.Type.PHOTO -> {
                // Photo fields are disabled by making them unclickable, which stops selectPhoto
                // from being reached.
                getPhotoField(field).setClickable(enabled)
            }
        }
    }

    override fun showInnConflict() {
        innConflictContainer.visibility = View.VISIBLE
    }

    override fun hideInnConflict() {
        innConflictContainer.visibility = View.GONE
    }

    override fun setPhotoStatus(field: SelfEmployedDocumentsField, status: SelectField.Status) {
        getPhotoField(field).setStatus(status)
    }

    override fun showNextStepProgress() {
        // INVISIBLE keeps the button's space in the layout, so the progress takes its place
        // without shifting the form; hideNextStepProgress reverses both.
        nextStepProgress.visibility = View.VISIBLE
        nextStepButton.visibility = View.INVISIBLE
    }

    override fun hideNextStepProgress() {
        nextStepProgress.visibility = View.GONE
        nextStepButton.visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        showFragmentAlert(
                icon = AlertIcon.Error,
                message = error
        )
    }

    override fun disableNextStepButton() {
        // Disabling hides the whole button container rather than greying out the button.
        nextStepButtonContainer.visibility = View.GONE
    }

    override fun enableNextStepButton() {
        nextStepButtonContainer.visibility = View.VISIBLE
    }

    override fun showFieldError(field: SelfEmployedDocumentsField, error: String) {
        getTextField(field).setError(error)
    }

    private fun getTextField(field: SelfEmployedDocumentsField): TextField {
        // getValue throws if the field has no view, for example before onViewCreated or after
        // onDestroyView; the cast assumes the field's type matches its view class.
        return fieldViews.getValue(field) as TextField
    }

    private fun getPhotoField(field: SelfEmployedDocumentsField): PhotoField {
        return fieldViews.getValue(field) as PhotoField
    }
}
