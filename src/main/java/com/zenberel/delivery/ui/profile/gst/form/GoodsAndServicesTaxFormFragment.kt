/*
 * Moxy view for the tax form. It shows the presenter's adapter items in a RecyclerView and passes
 * every adapter callback, toolbar action, back press and retry tap to the presenter. Uploads are a
 * two-step exchange. The presenter calls showFile, and the alert's OK action stores the descriptor
 * in fileBeingSelected and opens the picker. onFileSelected then pairs the picked file with that
 * descriptor. The descriptor is saved in instance state, so it survives recreation while the
 * picker is open. currencyFormatUtils must be set before the lazy adapter is first built.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.delivery.korea.R
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import app.ui.binding.GoodsAndServicesTaxFormFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import java.io.File

class GoodsAndServicesTaxFormFragment : BaseMoxyFragment<GoodsAndServicesTaxFormPresenter>(),
    GoodsAndServicesTaxFormView,
    OnFileSelectedListener {

    /**
     * Built on first access, which happens in onViewCreated. If currencyFormatUtils is still
     * unassigned at that point, the lateinit read throws.
     */
    private val formAdapter by lazy { createFormAdapter() }
    private val binding by viewBinding(this, GoodsAndServicesTaxFormFragmentBinding::inflate)
    /**
     * Moxy keeps the presenter under this tag, which is the class name plus ".presenter". The
     * provider lambda supplies the instance that the tag maps to.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        GoodsAndServicesTaxFormPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() as GoodsAndServicesTaxFormPresenter }

    override val presenter: GoodsAndServicesTaxFormPresenter by presenterDelegate

    /**
     * Must be assigned before formAdapter is first read, because createFormAdapter passes it into
     * the adapter.
     */
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    // Descriptor the file picker was opened for, kept across recreation
    private var fileBeingSelected: TaxDocumentFile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation. After recreation it restores the descriptor, so a picker result
        // arriving later can still be matched.
        fileBeingSelected = savedInstanceState?.getParcelable(KEY_FILE_BEING_SELECTED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener {
                presenter.onCloseRequested()
            }
            // The Save item is added in code with a fixed id. onDestroyView removes it, so
            // building the view again does not leave two Save items.
            toolbar.menu
                .add(Menu.NONE, TOOLBAR_MENU_ITEM_SAVE_ID, Menu.NONE, R.string.goods_and_services_tax_form_action_save)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Returning true marks the click as handled. Any other id returns false and
                    // falls through to default handling.
                    TOOLBAR_MENU_ITEM_SAVE_ID -> {
                        presenter.onSavePressed()
                        true
                    }
                    else -> false
                }
            }

            recyclerView.adapter = formAdapter
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.setHasFixedSize(true)
            // With no item animator, changes submitted through showItems appear immediately.
            recyclerView.itemAnimator = null

            retryRequestButton.setOnClickListener {
                presenter.reload()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here and read back in onCreate, which is what keeps the pending upload target
        // across recreation.
        outState.putParcelable(KEY_FILE_BEING_SELECTED, fileBeingSelected)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add in onViewCreated, keeping the menu to a single Save item per view.
        binding.toolbar.menu.removeItem(TOOLBAR_MENU_ITEM_SAVE_ID)
    }

    private fun createFormAdapter(): GoodsAndServicesTaxFormAdapter {
        return GoodsAndServicesTaxFormAdapter(
            onRegisteredCheckedChange = { hasValue, isRegistered ->
                presenter.onRegisteredChanged(hasValue, isRegistered)
            },
            onThresholdCheckedChange = { hasValue, hasReachedTaxThreshold ->
                presenter.onExceededChanged(hasValue, hasReachedTaxThreshold)
            },
            onThresholdAmountChange = { item, amount ->
                presenter.onAmountChanged(item, amount)
            },
            onFileRequisitePressed = { file ->
                presenter.onUploadClicked(file)
            },
            onTextRequisiteChanged = { item, value ->
                presenter.onTextChanged(item, value)
            },
            onTaxReturnFilePressed = { file ->
                presenter.onUploadTaxReturnClicked(file)
            },
            currencyFormatUtils = currencyFormatUtils
        )
    }

    override fun showItems(items: List<AdapterItem>) {
        formAdapter.submitItems(items)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressContainer.setVisibleOrInvisible(isLoading)
    }

    override fun setThresholdChecked(isChecked: Boolean) {
        // Ties the list's visibility to the threshold state that the presenter reports.
        binding.recyclerView.setVisibleOrInvisible(isChecked)
    }

    override fun showMessage(message: String) {
        showFragmentAlert(
            message = message
        )
    }

    override fun showTitle(message: CharSequence) {
        binding.errorMessageView.text = message
    }

    override fun showAmountError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the descriptor's help text. The descriptor is recorded only when the user taps OK,
     * just before the picker launches, so dismissing the alert leaves fileBeingSelected unchanged.
     * The int size limit is widened to Long for the picker.
     */
    override fun showFile(fileDescriptor: TaxDocumentFile) {
        showFragmentAlert(
            message = fileDescriptor.help,
            positive = AlertMessageOption(
                text = getString(R.string.ok),
                style = AlertMessageOption.Style.PRIMARY,
                action = {
                    fileBeingSelected = fileDescriptor
                    FilePickerUtils.launchFilePicker(
                        this, fileDescriptor.supportedMimeTypes, maxSizeBytes = fileDescriptor.maxSizeBytes.toLong()
                    )
                }
            )
        )
    }

    /**
     * Asks the user to confirm. Save hands control to presenter.onSaveConfirmed and Close to
     * presenter.closeScreen, so the presenter decides what happens next either way.
     */
    override fun showFileName(message: String) {
        showFragmentAlert(
            icon = AlertIcon.Warning,
            message = message,
            positive = AlertMessageOption(
                text = getString(R.string.goods_and_services_tax_form_action_save),
                style = AlertMessageOption.Style.PRIMARY,
                action = {
                    presenter.onSaveConfirmed()
                }
            ),
            negative = AlertMessageOption(
                text = getString(R.string.close),
                style = AlertMessageOption.Style.DANGER,
                action = {
                    presenter.closeScreen()
                }
            )
        )
    }

    override fun showCaption(title: CharSequence) {
        binding.toolbar.title = title
    }

    override fun setRegisteredEnabled(isRegistered: Boolean) {
        binding.failureContainer.setVisibleOrInvisible(isRegistered)
    }

    /**
     * Always consumes the back press, leaving it to the presenter whether and how the screen
     * closes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseRequested()
        return true
    }

    override fun onFileSelected(file: File) {
        // Relies on fileBeingSelected having been set by the OK action in showFile, or restored in
        // onCreate. If it is null, the !! throws NullPointerException.
        presenter.onFileSelected(fileBeingSelected!!, file)
    }

    private companion object {
        /**
         * Bundle key used by both onSaveInstanceState and onCreate for the pending descriptor.
         */
        const val KEY_FILE_BEING_SELECTED = "file_being_selected"
        /**
         * Used to add the Save item, to match it in the click listener and to remove it in
         * onDestroyView.
         */
        const val TOOLBAR_MENU_ITEM_SAVE_ID = 123
    }
}
