/*
 * Image and text lookups for an icon-plus-text popup row, found in containerView on every read; a
 * missing container or id throws.
 */
package kotlinx.android.synthetic.main.order_popup_iconified_view_holder

import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.image_view: ImageView
    get() = containerView?.findViewById<ImageView>(R.id.image_view)!!

val LayoutContainer.text_view: TextView
    get() = containerView?.findViewById<TextView>(R.id.text_view)!!
