/*
 * Shows a dialog that offers to open one navigation app either once or always, with a "don't ask
 * again" checkbox. newInstance stores the navigator id in the fragment arguments. onViewCreated
 * finds the matching app in navigatorProvider.navigators to fill the icon and title, and wires the
 * two buttons. Each button dismisses the dialog and then reports the id, the checkbox state and
 * whether "always" was chosen to the listener given through setListener.
 */
package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import dialogs.BaseDialogFragment
import navigator.NavigatorSettings

class NavigatorProposalDialog : BaseDialogFragment() {
    /**
     * setAsDefault is true only from the "always" button, and doNotAskAgain is read from the
     * checkbox at click time for both buttons.
     */
    interface ProposalResultListener {
        fun onNavigatorProposalResult(navigatorId: String, doNotAskAgain: Boolean, setAsDefault: Boolean)
    }

    companion object {
        private const val NAVIGATOR_ID_ARGUMENT = "NAVIGATOR_ID_ARGUMENT"
        val navigatorIdArgument: String
            get() = NAVIGATOR_ID_ARGUMENT

        fun newInstance(
            navigatorId: String
        ): NavigatorProposalDialog {
            val fragment = NavigatorProposalDialog()
            val bundle = Bundle()
            bundle.putString(navigatorIdArgument, navigatorId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Held only in this field, not in the arguments; while it is null a button click just
     * dismisses the dialog.
     */
    private var listener: ProposalResultListener? = null

    /**
     * Must be assigned before onViewCreated runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigatorProvider: NavigatorSettings

    private fun onSelectOnce(navigatorName: String?, view: View?) {
        dismiss()
        val listener = listener
        if (listener != null) {
            // Reads the checkbox from the fragment's root view (this.view), not from the clicked
            // view passed in, so both buttons see the same checkbox.
            val doNotAskAgain = (this.view?.findViewById<View>(R.id.dontAskAgainCheckBox) as CheckBox).isChecked
            listener.onNavigatorProposalResult(navigatorName!!, doNotAskAgain, false)
        }
    }

    private fun onSelectAlways(navigatorName: String?, view: View?) {
        dismiss()
        val listener = listener
        if (listener != null) {
            val doNotAskAgain = (this.view?.findViewById<View>(R.id.dontAskAgainCheckBox) as CheckBox).isChecked
            listener.onNavigatorProposalResult(navigatorName!!, doNotAskAgain, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.default_navigator_proposal_fragment, container)
        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped; the transparent background leaves only the layout's own drawing visible.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigatorName = arguments?.getString(navigatorIdArgument)
        // The !! throws NullPointerException when no navigator has this id, which includes the
        // case where the argument is missing.
        val selectedNavigator = navigatorProvider.navigators.firstOrNull { it.id == navigatorName }!!

        view.findViewById<ImageView>(R.id.navigatorIcon).setImageResource(selectedNavigator.iconRes)
        view.findViewById<TextView>(R.id.navigatorTitle).setText(selectedNavigator.titleRes)

        view.findViewById<TextView>(R.id.onceButton).setOnClickListener { onSelectOnce(navigatorName, it) }
        view.findViewById<TextView>(R.id.alwaysButton).setOnClickListener { onSelectAlways(navigatorName, it) }
    }

    fun setListener(listener: ProposalResultListener) {
        this.listener = listener
    }
}
