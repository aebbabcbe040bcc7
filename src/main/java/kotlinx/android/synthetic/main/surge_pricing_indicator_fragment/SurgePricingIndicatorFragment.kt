/*
 * Finds the surge label in a LayoutContainer's containerView, and throws when containerView is
 * null or lacks the id.
 */
package kotlinx.android.synthetic.main.surge_pricing_indicator_fragment

import android.widget.TextView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.surge_pricing_label: TextView
    get() = containerView?.findViewById<TextView>(R.id.surge_pricing_label)!!
