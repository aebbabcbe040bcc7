/*
 * Edits one bank-details registration field with a bank spinner and inputs for the account number
 * and the holder name, writing each user change straight into the shared `field` object that the
 * parent step owns. The bank list comes from a NetworkResource taken from bankProvider in
 * onCreate. onStart subscribes to that resource, and each non-empty list it emits rebuilds the
 * spinner adapter and re-selects the stored bankId. Tapping the spinner while no banks are loaded
 * forces a reload behind a progress dialog. Values set from code run inside
 * runWithSuppressedListeners, so the listeners do not copy them back into `field`.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.zenberel.delivery.model.banks.BankProviderContract
import com.delivery.korea.R
import com.zenberel.delivery.model.banks.local.BankListItem
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BankDetailsField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToHint
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText
import com.zenberel.delivery.ui.banks.BankAdapter
import com.zenberel.utils.ClickableSpinner
import com.zenberel.utils.EditTextPlus
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.utils.TextChangedWatcher

class RegistrationBankAccountFieldFragment : RegistrationFieldFragment<BankDetailsField>() {
    private lateinit var bankListNetworkResource: NetworkResource<List<BankListItem>>
    /**
     * It must be assigned before onCreate runs, because onCreate reads it and an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var bankProvider: BankProviderContract

    /**
     * Holds the last non-empty list received and stays empty until the first one arrives; the
     * spinner click handler uses that emptiness to decide whether to reload.
     */
    private var banks = listOf<BankListItem>()
    private var progressDialog: DProgressDialog? = null

    /**
     * Set only while runWithSuppressedListeners runs its action; every listener below checks it
     * first.
     */
    private var suppressListeners = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.bankListNetworkResource = bankProvider.bankListResource
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.registration_bank_account_field_fragment,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()

        bankListNetworkResource.updateIfNeeded()

        addStopDisposable(
            bankListNetworkResource.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val registeredBanks = it.data
                    // Null or empty emissions are ignored, so the previous list and adapter stay
                    // in place.
                    if (!registeredBanks.isNullOrEmpty()) {
                        banks = registeredBanks
                        setupBankAdapter()
                        // This has to follow setupBankAdapter, because updateSelectedBank casts
                        // and reads the spinner's current adapter.
                        updateSelectedBank()
                    }
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent does not save or restore this subtree's view state, so the inputs are
        // refilled from `field` further down instead.
        view.isSaveFromParentEnabled = false

        view.findViewById<ClickableSpinner>(R.id.selector).setOnSpinnerClickListener {
            if (banks.isEmpty()) {
                // The list is reloaded only when nothing has loaded yet; a non-empty list just
                // opens the spinner as usual.
                forceBanksReload()
            }
        }

        view.findViewById<ClickableSpinner>(R.id.selector).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (suppressListeners) return
                field.bankId = null
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (suppressListeners) return
                val adapter = requireView().findViewById<ClickableSpinner>(R.id.selector).adapter as BankAdapter
                // Position 0 holds the null placeholder from setupBankAdapter, so choosing it
                // skips the let block and leaves field.bankId unchanged.
                val selectedBank = adapter.getItem(position)
                (selectedBank as BankListItem?)?.let {
                    field.bankId = it.id
                }
            }
        })

        view.findViewById<EditTextPlus>(R.id.accountNumberEditText).apply {
            // Typing or pasting is cut off at field.maxLength characters.
            filters = arrayOf(InputFilter.LengthFilter(field.maxLength))
            addTextChangedListener(
                TextChangedWatcher { s ->
                    if (!suppressListeners) {
                        field.bankAccountNumber = s
                    }
                }
            )
        }

        view.findViewById<EditTextPlus>(R.id.accountHolderNameEditText).apply {
            addTextChangedListener(
                TextChangedWatcher { s ->
                    if (!suppressListeners) {
                        field.bankAccountHolderName = s
                    }
                }
            )
        }

        if (field.isRequired) {
            view.findViewById<TextView>(R.id.bankSelectorLabel).addRequiredMarkToText()
            view.findViewById<EditTextPlus>(R.id.accountNumberEditText).addRequiredMarkToHint()
            view.findViewById<EditTextPlus>(R.id.accountHolderNameEditText).addRequiredMarkToHint()
        }
        // A part the field does not use is hidden with GONE, so it takes no layout space, but its
        // listener and tag are still set.
        if (!field.isBankAccountNumberUsed) {
            view.findViewById<EditTextPlus>(R.id.accountNumberEditText).visibility = View.GONE
        }
        if (!field.isBankAccountHolderNameUsed) {
            view.findViewById<EditTextPlus>(R.id.accountHolderNameEditText).visibility = View.GONE
        }

        // The stored values are pushed into the inputs while the flag is set, so the
        // TextChangedWatchers do not write them back into `field`.
        runWithSuppressedListeners {
            requireView().findViewById<EditTextPlus>(R.id.accountNumberEditText).setText(
                field.bankAccountNumber,
                TextView.BufferType.EDITABLE
            )
            requireView().findViewById<EditTextPlus>(R.id.accountHolderNameEditText).setText(
                field.bankAccountHolderName,
                TextView.BufferType.EDITABLE
            )
        }

        view.findViewById<ClickableSpinner>(R.id.selector).tag = RegistrationParam.BANK_ID.paramName

        view.findViewById<EditTextPlus>(R.id.accountNumberEditText).tag =
            RegistrationParam.BANK_ACCOUNT_NUMBER.paramName

        view.findViewById<EditTextPlus>(R.id.accountHolderNameEditText).tag =
            RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.paramName
    }

    /**
     * The success handler is empty because a new list reaches `banks` only through the onStart
     * subscription to the same resource.
     */
    private fun forceBanksReload() {
        bankListNetworkResource.update()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The dialog opens when the request is subscribed and closes in doFinally, whether
                // the request succeeds, fails or is disposed.
                showProgressDialog()
            }
            .doFinally {
                dismissProgressDialog()
            }
            .subscribe(
                { },
                {
                    // On failure `banks` stays empty, so the next tap on the spinner tries again.
                    DAlertDialog(
                        requireContext(),
                        AlertDialogBuilder()
                            .setMessageRes(R.string.cannot_get_bank_list)
                            .build()
                    ).show()
                }
            )
            .disposeBeforeStop()
    }

    private fun showProgressDialog() {
        progressDialog = DProgressDialog.showDialog(
            context,
            null,
            getString(R.string.please_wait)
        )
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    // Listener callbacks ignore changes made while the flag is set
    private fun runWithSuppressedListeners(action: () -> Unit) {
        suppressListeners = true
        action()
        suppressListeners = false
    }

    private fun setupBankAdapter() {
        val spinnerItems = mutableListOf<BankListItem?>()
        // The leading null is the no-selection entry, so each spinner position is one more than
        // its index in banks: banks[2] appears at position 3.
        spinnerItems.add(null)
        spinnerItems.addAll(banks)
        requireView().findViewById<ClickableSpinner>(R.id.selector).adapter = BankAdapter(
            context,
            spinnerItems
        )
    }

    private fun updateSelectedBank() {
        runWithSuppressedListeners {
            val bankId = field.bankId
            // If bankId is null or not in the list, the spinner selection is left as it is.
            val bank = banks.find { it.id == bankId }
            if (bank != null) {
                val spinner = requireView().findViewById<ClickableSpinner>(R.id.selector)
                val adapter = spinner.adapter as BankAdapter
                // adapter.banks still contains the leading null, so this index already equals the
                // spinner position and needs no +1.
                val selectedBankIndex = adapter.banks.indexOfFirst { it?.id == bank.id }
                spinner.setSelection(selectedBankIndex)
            }
        }
    }
}
