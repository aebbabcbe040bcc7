/*
 * Address row lookups on a LayoutContainer: index, name, distance and a MetroTextView label. Each
 * is found again in containerView on every read and throws when missing.
 */
package kotlinx.android.synthetic.main.order_popup_address_view_holder

import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.MetroTextView
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.address_index: TextView
    get() = containerView?.findViewById<TextView>(R.id.address_index)!!

val LayoutContainer.address_name: TextView
    get() = containerView?.findViewById<TextView>(R.id.address_name)!!

val LayoutContainer.distance_value: TextView
    get() = containerView?.findViewById<TextView>(R.id.distance_value)!!

val LayoutContainer.metro_label: MetroTextView
    get() = containerView?.findViewById<MetroTextView>(R.id.metro_label)!!
