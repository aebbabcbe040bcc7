/*
 * Parcel detail text and icon lookups for a popup row, searched in containerView on each read and
 * throwing when absent.
 */
package kotlinx.android.synthetic.main.order_popup_matter_view_holder

import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.parcels_details: TextView
    get() = containerView?.findViewById<TextView>(R.id.parcels_details)!!

val LayoutContainer.parcels_icon: ImageView
    get() = containerView?.findViewById<ImageView>(R.id.parcels_icon)!!
