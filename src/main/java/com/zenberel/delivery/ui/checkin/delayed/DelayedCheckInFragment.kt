/*
 * Shows a cash-on-delivery payment link as a QR code and lets the user share it through an app
 * chooser or by SMS, while a Moxy presenter drives the screen through the DelayedCheckInView
 * callbacks. The payment and phone number live in the fragment's argument bundle through property
 * delegates. A number changed via onPhoneChanged is written back there and is sent to the
 * presenter again on every onResume. The presenter's startTime is saved with the instance state
 * and restored in onViewStateRestored. Success and failure results each use at most one dialog,
 * the two close each other, and confirming either one hands control back to the Coordinator.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import app.ui.binding.FragmentCheckInDelayedBinding
import com.zenberel.delivery.model.cod.CodPayment
import moxy.ktx.moxyPresenter
import org.joda.time.DateTime
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setOptionalText
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class DelayedCheckInFragment(
    private val coordinator: Coordinator
) : BaseMoxyFragment<DelayedCheckInPresenter>(), DelayedCheckInView, PhoneChangedListener {
    interface Coordinator {
        fun onCheckInFinished()
        fun editPhone(currentNumber: PhoneNumber?)
    }

    override val screen: Screen
        get() = AnalyticsScreens.CHECKIN_DELAYED

    /**
     * Read from the arguments on each access rather than cached, so it always reflects the bundle.
     */
    internal val payment: CodPayment.Link
        by PaymentArgumentDelegate("args.payment")

    /**
     * Assigning this writes through to the argument bundle, so later reads and onResume see the
     * new number.
     */
    internal var number: PhoneNumber?
            by NumberArgumentDelegate("args.number")

    private val binding: FragmentCheckInDelayedBinding
        by viewBinding(FragmentCheckInDelayedBinding::inflate)

    override val presenter: DelayedCheckInPresenter by moxyPresenter { presenterProvider.get() }
    private var successDialog: DAlertDialog? = null
    private var failureDialog: DAlertDialog? = null

    companion object {
        fun newInstance(
            coordinator: Coordinator,
            payment: CodPayment,
            number: PhoneNumber?
        ): DelayedCheckInFragment {
            return DelayedCheckInFragment(coordinator).apply {
                arguments = createArguments(payment, number)
            }
        }

        /**
         * The keys must match the ones the two delegates read, or their getters find nothing under
         * them.
         */
        private fun createArguments(payment: CodPayment, number: PhoneNumber?) = Bundle().apply {
            putSerializable("args.payment", payment)
            putSerializable("args.number", number)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent again on every resume so the presenter holds the current argument value whenever
        // the screen returns to the foreground.
        presenter.setPhoneNumber(number)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onViewStateRestored reads back.
        outState.putSerializable("state.lastSmsRequestDateTime", presenter.startTime)
    }

    override fun onStop() {
        super.onStop()
        // Dismissing fires the listeners set in showAlert, which null these fields, so a later
        // message opens a fresh dialog instead of updating a closed one.
        successDialog?.dismiss()
        failureDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            shareLinkViaAppButton.setOnClickListener { presenter.shareViaApp() }
            shareLinkViaSmsButton.setOnClickListener { presenter.onShareViaSmsClicked() }
            editPhoneButton.setOnClickListener { coordinator.editPhone(number) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // If the key is absent, the presenter falls back to EPOCH rather than keeping null.
            presenter.startTime = getSerializable("state.lastSmsRequestDateTime") as DateTime?
                ?: DelayedCheckInPresenter.EPOCH
        }
    }

    override fun showSuccessMessage(message: String) {
        // Only one result dialog shows at a time: an open failure dialog closes first, and an
        // existing success dialog just gets its text replaced.
        failureDialog?.dismiss()
        val dialog = successDialog
        if (dialog == null) {
            successDialog = showAlert(
                icon = AlertIcon.SuccessAlertIcon,
                message = message,
                action = { successDialog = null }
            )
        } else {
            dialog.setMessage(message)
        }
    }

    override fun showErrorDialog(message: String) {
        // Mirrors showSuccessMessage with the roles swapped.
        successDialog?.dismiss()
        val dialog = failureDialog
        if (dialog == null) {
            failureDialog = showAlert(
                icon = AlertIcon.Error,
                message = message,
                action = { failureDialog = null }
            )
        } else {
            dialog.setMessage(message)
        }
    }

    override fun showErrorMessage(message: String) {
        // Unlike showErrorDialog, this alert does not finish check-in, and its retry option runs
        // the SMS share request again.
        showFragmentAlertWithDefaults(
            message = message,
            cancelable = false,
            positive = AlertMessageOption(
                text = getString(R.string.ok),
                style = AlertMessageOption.Style.NEUTRAL
            ),
            negative = AlertMessageOption(
                text = getString(R.string.retry),
                style = AlertMessageOption.Style.FLAT,
                action = { presenter.onShareViaSmsClicked() }
            )
        )
    }

    /**
     * Both dialogs are dismissed again here, so callers need not do it. The dialog is not
     * cancelable, its OK button reports completion to the coordinator, and action runs on any
     * dismissal.
     */
    private fun showAlert(icon: AlertIcon, message: String, action: () -> Unit): DAlertDialog {
        successDialog?.dismiss()
        failureDialog?.dismiss()
        val alertDialogConfig =
            AlertDialogBuilder(requireContext())
                .setIcon(icon)
                .setMessage(message)
                .setPrimaryButtonRes(
                    R.string.ok,
                    AlertMessageOption.Style.NEUTRAL
                ) { _, _ -> coordinator.onCheckInFinished() }
                .setCancelable(false)
                .build()
        return DAlertDialog(requireContext(), alertDialogConfig).apply {
            setOnDismissListener { action() }
            show()
        }
    }

    override fun setInstructionText(body: String) {
        binding.description.text = body
    }

    override fun setPaymentLink(link: String) {
        // The view's minimum size is used as the requested code size.
        val w = binding.qrCodeView.minimumWidth
        val h = binding.qrCodeView.minimumHeight
        binding.qrCodeView.setImageBitmap(createQrBitmap(link, w, h))
    }

    private fun createQrBitmap(content: String, w: Int, h: Int): Bitmap {
        val codeWriter = QRCodeWriter()
        val bitMatrix = codeWriter.encode(content, BarcodeFormat.QR_CODE, w, h)
        // ZXing may return a matrix larger than requested, so the bitmap takes its size from the
        // matrix. Here rows holds the matrix width and cols holds its height.
        val rows = bitMatrix.width
        val cols = bitMatrix.height

        val pixels = IntArray(rows * cols)

        for (y in 0 until cols) {
            // Pixels are laid out row by row: with a width of 200, pixel (3, 2) lands at index
            // 2*200+3 = 403.
            val offset = y * rows
            for (x in 0 until rows) {
                pixels[offset + x] = if (bitMatrix.get(x, y))
                    Color.BLACK
                else
                    Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(rows, cols, Bitmap.Config.RGB_565)
        // The stride equals the width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, rows, 0, 0, rows, cols)
        return bitmap
    }

    override fun setLinkSharingEnabled(enabled: Boolean) {
        binding.run {
            editPhoneButton.setVisible(enabled)
            shareLinkViaSmsButton.setVisible(enabled)
            shareLinkViaSmsTimeoutView.setVisible(enabled)
            shareLinkViaAppButton.setVisible(enabled)
        }
    }

    override fun setPhoneNumberText(text: String?) {
        binding.editPhoneButton.setOptionalText(text)
    }

    override fun setScanningEnabled(enabled: Boolean) {
        binding.qrCodeLayout.setVisible(enabled)
        binding.editPhoneSpace.setVisible(!enabled)
    }

    override fun onPhoneChanged(number: PhoneNumber) {
        // Stored in the arguments first, so the value persists and onResume sends the same number
        // again.
        this.number = number
        presenter.setPhoneNumber(number)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progress.setVisible(visible)
    }

    override fun setTitle(string: String) {
        binding.activityBar.title = string
    }

    override fun showShareViaAppMessage(message: String) {
        val smsIntent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, message)
            .setType("text/plain")

        val chooserIntent = Intent.createChooser(smsIntent, null)
        chooserIntent.startIntent()
    }

    override fun setTimeoutText(text: String?) {
        // The SMS button is enabled only while the timeout text is null or blank, so any non-blank
        // text disables it.
        binding.shareLinkViaSmsButton.isEnabled = text.isNullOrBlank()
        binding.shareLinkViaSmsTimeoutView.text = text
    }
}
