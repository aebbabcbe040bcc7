/*
 * Shows a dialog that lists address actions and reports the addressId of the one picked.
 * newInstance packs the title and the list into the arguments bundle. onCreateView reads them back
 * and hands the list to an inner RecyclerView adapter. Each bound row gets a click handler that
 * calls the dialog's clickListener, if one is set, and then dismisses the dialog, so each showing
 * delivers at most one pick. The listener must be set through setClickListener before a row is
 * tapped.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import java.util.ArrayList

class AddressActionSelectDialog : AppCompatDialogFragment() {

    companion object {

        private const val ADDRESS_ACTIONS_KEY = "ADDRESS_ACTIONS_EXTRA"
        private const val TITLE_KEY = "TITLE_EXTRA"

        /**
         * Both values go into the fragment arguments under the two keys above. onCreateView reads
         * them with requireArguments, so an instance built without this method fails there.
         */
        fun newInstance(title: String, addressActions: ArrayList<AddressAction>): AddressActionSelectDialog {
            return AddressActionSelectDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ADDRESS_ACTIONS_KEY, addressActions)
                    putString(TITLE_KEY, title)
                }
            }
        }
    }

    /**
     * The listener lives only in this field, not in the arguments bundle, so a recreated dialog
     * has no listener until setClickListener is called again.
     */
    private var clickListener: OnAddressActionClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.address_action_select_dialog, container)

        // The transparent background lets the inflated layout's own shape show through. Removing
        // the window title leaves the layout's title TextView as the only heading.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        @Suppress("UNCHECKED_CAST")
        val addresses = requireArguments().getSerializable(ADDRESS_ACTIONS_KEY) as ArrayList<AddressAction>
        val title = requireArguments().getString(TITLE_KEY)
        view.findViewById<TextView>(R.id.addressActionsTitle).text = title
        // context!! throws if the fragment is not attached when the view is created.
        view.findViewById<RecyclerView>(R.id.addressActionsList).adapter = AddressActionAdapter(context!!, addresses)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.addressActionsList).layoutManager = linearLayoutManager
        return view
    }

    inner class AddressActionAdapter(private val context: Context, private val addressActions: List<AddressAction>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return addressActions.size
        }

        /**
         * Rows are inflated with no parent, which is why the InflateParams lint check is
         * suppressed here.
         */
        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.address_action_item_view, null)

            return AddressActionViewHolder(dialogView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The four fields are passed to bind in its own parameter order: position, time, name,
            // then id.
            val addressPosition = addressActions[position].addressPosition
            val addressName = addressActions[position].addressName
            val timeOnAddress = addressActions[position].timeOnAddress
            val addressId = addressActions[position].addressId

            (holder as AddressActionViewHolder).bind(addressPosition, timeOnAddress, addressName, addressId)
        }
    }

    inner class AddressActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rootView: View = itemView

        fun bind(addressNumber: String, time: String, address: String, addressId: String) {
            // The tag is "address" followed by the number, so number "3" gives the tag "address3".
            rootView.setTag("address$addressNumber")
            itemView.findViewById<TextView>(R.id.addressNumber).text = addressNumber
            itemView.findViewById<TextView>(R.id.addressTime).text = time
            itemView.findViewById<TextView>(R.id.addressName).text = address
            rootView.setOnClickListener { onItemClicked(this@AddressActionSelectDialog, addressId, it) }
        }

        /**
         * If no listener is set, a click only dismisses the dialog.
         */
        private fun onItemClicked(dialog: AddressActionSelectDialog, addressId: String, view: View) {
            dialog.clickListener?.onAddressActionClick(addressId)
            dialog.dismiss()
        }
    }

    fun getClickListener(): OnAddressActionClickListener? = clickListener

    fun setClickListener(clickListener: OnAddressActionClickListener?) {
        this.clickListener = clickListener
    }
}
