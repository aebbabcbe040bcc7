/*
 * Finds the order title TextView in containerView on each read; throws if it is absent.
 */
package kotlinx.android.synthetic.main.order_popup_title_view_holder

import android.widget.TextView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.order_title: TextView
    get() = containerView?.findViewById<TextView>(R.id.order_title)!!
