/*
 * Shows a dialog that lists navigation apps from NavigatorSettings and reports the one the user
 * taps. newInstance stores two flags in the arguments bundle. onViewCreated reads them to decide
 * whether to keep only DirectionsNavigationApp entries and whether to mark the default navigator.
 * The caller must assign navigatorProvider before the view is created and may set selectedListener
 * to receive the choice. The inner adapter and view holder read the dialog's showSelectedNavigator
 * field and call its dismiss and selectedListener, so they only work inside a live dialog.
 */
package com.zenberel.delivery.ui.navigator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.BaseDialogFragment
import com.delivery.korea.R
import navigation2.DirectionsNavigationApp
import navigation2.NavigationApp
import navigator.NavigatorSettings

class NavigatorSelectDialog : BaseDialogFragment() {

    companion object {
        /**
         * These are the argument keys for newInstance. onViewCreated reads them back with a false
         * default, so a dialog created without them lists every navigator and marks none.
         */
        val ARG_SHOW_SELECTED_NAVIGATOR = "SHOW_SELECTED_NAVIGATOR"
        val ARG_SHOW_WHOLE_ROUTE = "SHOW_WHOLE_ROUTE"

        fun newInstance(
            showDefaultNavigator: Boolean,
            showWholeRoute: Boolean,
        ) = NavigatorSelectDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_SELECTED_NAVIGATOR, showDefaultNavigator)
                putBoolean(ARG_SHOW_WHOLE_ROUTE, showWholeRoute)
            }
        }
    }

    /**
     * This is copied from the arguments in onViewCreated and read by the adapter on every bind. It
     * stays false until then.
     */
    private var showSelectedNavigator = false

    interface OnNavigatorSelectedListener {
        /**
         * This is called after the dialog has already been dismissed, with the tapped entry.
         */
        fun onNavigatorSelected(navigator: NavigationApp)
    }

    var selectedListener: OnNavigatorSelectedListener? = null
    /**
     * This lateinit field must be assigned before onViewCreated runs, because reading navigators
     * there throws UninitializedPropertyAccessException otherwise.
     */
    lateinit var navigatorProvider: NavigatorSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.navigator_select_fragment, container)
        // Transparent window without a title bar
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // requestFeature must run before the window's content is set, so it happens here in
            // onCreateView.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSelectedNavigator = requireArguments().getBoolean(
            ARG_SHOW_SELECTED_NAVIGATOR,
            false
        )
        // When SHOW_WHOLE_ROUTE is set, only DirectionsNavigationApp instances stay. For example,
        // three navigators with one such instance leave a one-row list. The default navigator is
        // still passed unfiltered, so it may be missing from the list, and then no row is marked.
        val navigatorList = if (requireArguments().getBoolean(ARG_SHOW_WHOLE_ROUTE, false)) {
            navigatorProvider.navigators.filterIsInstance(DirectionsNavigationApp::class.java)
        } else {
            navigatorProvider.navigators
        }

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = NavigatorAdapter(
            requireContext(), navigatorList, navigatorProvider.defaultNavigator
        )
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // Cancel only dismisses the dialog. selectedListener is not called.
        view.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
    }

    inner class NavigatorAdapter(
        private var context: Context,
        private var navigators: List<NavigationApp>,
        private var defaultNavigator: NavigationApp?,
    ) : RecyclerView.Adapter<NavigatorViewHolder>() {
        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): NavigatorViewHolder {
            // The row is inflated without a parent, so its root gets no layout params from a
            // parent. The lint annotation above silences the warning about this.
            val inflated = LayoutInflater.from(context).inflate(
                R.layout.navigator_view_holder,
                null
            )
            return NavigatorViewHolder(inflated)
        }

        override fun onBindViewHolder(holder: NavigatorViewHolder, position: Int) {
            // Rows match the default by id. When defaultNavigator is null the right side is null,
            // so no row with a non-null id matches.
            val selected = (navigators[position].id == defaultNavigator?.id)
            // The check mark appears only when the dialog flag is on and the ids match.
            holder.bind(navigators[position], showSelectedNavigator && selected)
        }

        override fun getItemCount() = navigators.size
    }

    inner class NavigatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(navigator: NavigationApp, isDefault: Boolean) {
            itemView.findViewById<ImageView>(R.id.navigatorIcon)
                .setImageResource(navigator.iconRes)
            itemView.findViewById<TextView>(R.id.navigatorName).setText(navigator.titleRes)

            // Both branches set visibility because holders are recycled. A row that showed the
            // mark must hide it when it is rebound to another navigator.
            if (isDefault) {
                itemView.findViewById<ImageView>(R.id.selectedIcon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.selectedIcon).visibility = View.GONE
            }

            // The listener is rebound on every bind, so a recycled holder reports its current
            // navigator. The dialog is dismissed before the listener is notified.
            itemView.setOnClickListener {
                dismiss()
                selectedListener?.onNavigatorSelected(navigator)
            }
        }
    }
}
