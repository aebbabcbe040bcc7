/*
 * Shows a one-button alert whose title and message come from the fragment's arguments, and whose
 * button opens the timeslots screen. create puts both strings into the arguments bundle.
 * onCreateDialog reads them back through the title and message getters and builds the alert from
 * them. showIn then adds the fragment to a manager. The injected strings must be set before
 * onCreateDialog runs, because the button label is resolved there.
 */
package com.zenberel.delivery.ui.contract_availability

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import dialogs.BaseDialogFragment
import javax.inject.Inject
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class ContractAvailabilityDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var strings: StringResources

    /**
     * requireArguments throws if the fragment has no arguments. The !! throws if the key is
     * missing, which happens when the fragment is built some other way than through create.
     */
    private val title: String get() = requireArguments().getString(ARG_TITLE)!!
    private val message: String get() = requireArguments().getString(ARG_MESSAGE)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DAlertDialog(
            requireContext(),
            AlertDialogConfig(
                title = title,
                message = message,
                positiveOption = AlertMessageOption(
                    text = strings.getString(R.string.contract_availability_dialog_button_positive),
                    style = AlertMessageOption.Style.PRIMARY,
                    action = {
                        TimeslotsActivity.start(requireContext())
                    }
                )
            )
        )
    }

    fun showIn(manager: FragmentManager) {
        // Every instance uses the same fixed tag, so looking it up by tag cannot tell two shown
        // copies apart.
        show(manager, "ContractAvailability")
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        /**
         * Storing the strings in arguments, not in fields, keeps them in the bundle the fragment
         * is created with.
         */
        fun create(title: String, message: String): ContractAvailabilityDialogFragment =
            ContractAvailabilityDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
    }
}
