/*
 * Edits a draft of an order shown as a list. Each user action is forwarded to EditOrderPresenter,
 * and whatever the presenter pushes back through EditOrderView is rendered here as items, progress
 * state, a title or dialogs. The order id comes from the arguments set by newInstance and also
 * names the analytics screen. Views are looked up on every access, so the view getters and the
 * adapter only work between onViewCreated and onDestroyView. Dialog buttons route back to
 * presenter calls such as removing an address draft, discarding, or accepting payment changes.
 */
package ru.mibetec.ui.edit_order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import javax.inject.Inject
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.model.analytics.screens.EditOrderScreen
import ru.mibetec.model.analytics.screens.Screen

class EditOrderFragment : BaseMoxyFragment<EditOrderPresenter>(), EditOrderView {

    companion object {
        fun newInstance(orderId: String): EditOrderFragment = EditOrderFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read by orderId.
                putSerializable("order_id", orderId)
            }
        }
    }

    @Inject lateinit var phoneFormatUtils: PhoneFormatter

    /**
     * The presenter is kept in Moxy's delegate under this fixed tag. presenterProvider is asked
     * for a new instance only when none exists for that tag.
     */
    override val presenter: EditOrderPresenter by MoxyKtxDelegate<EditOrderPresenter>(
        mvpDelegate,
        EditOrderPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    /**
     * Resolved on first use; the cast throws if the "order_id" argument is missing.
     */
    val orderId by lazy { arguments?.getSerializable("order_id") as String }

    private var adapter: EditOrderAdapter? = null

    /**
     * This and the following getters search the current view each time, and the cast throws when
     * the view is null.
     */
    private val toolbar: Toolbar
        get() = view?.findViewById<Toolbar>(R.id.toolbar) as Toolbar

    private val recyclerView: RecyclerView
        get() = view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView

    private val saveButton: Button
        get() = view?.findViewById<Button>(R.id.saveButton) as Button

    private val progressBar: ProgressBar
        get() = view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar

    private val acceptChanges: FrameLayout
        get() = view?.findViewById<FrameLayout>(R.id.acceptChanges) as FrameLayout

    override val screen: Screen get() = EditOrderScreen(orderId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_order_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showItems and the add-address callback would throw until onViewCreated
        // builds a new adapter.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Each cell callback passes the cell's id to the presenter. All of them except the phone
        // change hide the keyboard first. The delete callback calls onAddressDetailsClicked.
        adapter = EditOrderAdapter(
            onChangeAddressClicked = { view.hideKeyboard(); presenter.onChangeAddressClicked(it.id()) },
            onChangeTimeClicked = { view.hideKeyboard(); presenter.onChangeTimeClicked(it.id()) },
            onContactPhoneChanged = { cell, phone -> presenter.onContactPhoneChanged(cell.id(), phone) },
            onAddAddressClicked = {
                recyclerView.scrollToPosition(adapter!!.itemCount - 1)
                presenter.reloadDraft()
            },
            onDeleteAddressClicked = { view.hideKeyboard(); presenter.onAddressDetailsClicked(it.id()) },
            phoneFormatUtils = phoneFormatUtils
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        saveButton.setOnClickListener { onSaveClick(view, it) }
    }

    /**
     * GONE removes the accept-changes container from the layout instead of only hiding it.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            acceptChanges.visibility = View.VISIBLE
        } else {
            acceptChanges.visibility = View.GONE
        }
    }

    /**
     * Shows the change description. The primary button confirms payment changes, and the flat
     * button only closes the dialog.
     */
    override fun showError(changeDescription: String) {
        AlertDialogBuilder(requireContext()).apply {
            setTitleRes(R.string.order_edition_error_settings_title)
            setMessage(changeDescription)
            setPrimaryButtonRes(R.string.order_edition_error_settings_primary, ::onChangeAccepted)
            setFlatButtonRes(R.string.order_edition_error_settings_flat, null)
            DAlertDialog(requireContext(), create()).show()
        }
    }

    override fun showOrderSaved() {
        AlertDialogBuilder(requireContext()).apply {
            setTitleRes(R.string.order_edition_order_saved_title)
            setMessageRes(R.string.order_edition_order_saved_text)
            // Confirming here calls onDiscardClicked.
            setPrimaryButtonRes(R.string.order_edition_delete_address_dialog_yes, ::onDiscardConfirmed)
            setFlatButtonRes(R.string.order_edition_delete_address_dialog_no, null)
            DAlertDialog(requireContext(), create()).show()
        }
    }

    /**
     * INVISIBLE keeps the button's space, so the progress bar takes its place without moving the
     * layout; hideSubmitProgress undoes each of these three steps.
     */
    override fun showSubmitProgress() {
        saveButton.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        recyclerView.isClickable = false
    }

    override fun showApiErrors(errors: Set<ApiErrorCode>) {
        // A network error wins: a set holding NETWORK_ERROR with other codes still shows only the
        // connection message. Any other set, including an empty one, gets the generic error.
        if (errors.contains(ApiErrorCode.NETWORK_ERROR)) {
            AlertDialogBuilder(requireContext()).apply {
                setTitleRes(R.string.common_error_dialog_title)
                setMessageRes(R.string.common_error_bad_connection_message)
                setPrimaryButtonRes(R.string.common_action_ok, null)
            }.run { DAlertDialog(requireContext(), create()).show() }
        } else {
            AlertDialogBuilder(requireContext()).apply {
                setTitleRes(R.string.common_err_title)
                setMessageRes(R.string.common_default_error_text)
                setPrimaryButtonRes(R.string.common_action_ok, null)
            }.run { DAlertDialog(requireContext(), create()).show() }
        }
    }

    override fun hideSubmitProgress() {
        saveButton.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        recyclerView.isClickable = true
    }

    override fun showTitle(title: String?) {
        toolbar.setTitle(title)
    }

    /**
     * This throws if called while no view exists, because the adapter is null then.
     */
    override fun showItems(viewItems: List<AdapterItem>) = adapter!!.setItems(viewItems)

    /**
     * Asks for confirmation to delete an address draft. Only the primary button removes the draft
     * with this id.
     */
    override fun showMessage(addressDraftId: String) {
        AlertDialogBuilder(requireContext()).apply {
            setMessageRes(R.string.order_edition_delete_address_dialog_text)
            setPrimaryButtonRes(R.string.order_edition_delete_address_dialog_yes) { dialog, which ->
                confirmAddressDraftDelete(addressDraftId, dialog, which)
            }
            setFlatButtonRes(R.string.order_edition_delete_address_dialog_no, null)
        }.run { DAlertDialog(requireContext(), create()).show() }
    }

    /**
     * This shows a dialog and does not touch the keyboard. Any dismissal, including through the
     * primary button, calls onCloseClicked.
     */
    override fun hideKeyboard() {
        AlertDialogBuilder(requireContext()).apply {
            setTitleRes(R.string.order_edition_error_address_wrong_cancel_title)
            setMessageRes(R.string.order_edition_error_address_wrong_cancel_text)
            setPrimaryButtonRes(R.string.order_edition_error_address_wrong_cancel_primary, null)
            setOnDismissListener { presenter.onCloseClicked() }
        }.run { DAlertDialog(requireContext(), create()).show() }
    }

    /**
     * The dialog and button index are not used.
     */
    private fun confirmAddressDraftDelete(addressDraftId: String, dialog: DialogInterface, which: Int) {
        presenter.removeAddressDraft(addressDraftId)
    }

    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onDiscardClicked()
    }

    private fun onChangeAccepted(dialog: DialogInterface, which: Int) {
        presenter.onPaymentChangesConfirmed()
    }

    /**
     * The toolbar navigation and the back press both submit the draft.
     */
    private fun onNavigationClick(it: View) {
        presenter.submitDraft()
    }

    private fun onSaveClick(view: View, it: View) {
        // The keyboard is hidden before the submit request is sent, so any text still being typed
        // is closed off first.
        view.hideKeyboard()
        presenter.onSubmitChangesClicked()
    }

    override fun onBackPressed(): Boolean {
        // This returns true on every call after submitting the draft.
        presenter.submitDraft()
        return true
    }
}
