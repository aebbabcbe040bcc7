/*
 * Finds the more-addresses icon in containerView on every read; throws if the container or the id
 * is absent.
 */
package kotlinx.android.synthetic.main.order_popup_more_addresses_view_holder

import android.widget.ImageView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.more_addresses_icon: ImageView
    get() = containerView?.findViewById<ImageView>(R.id.more_addresses_icon)!!
