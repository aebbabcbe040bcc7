/*
 * Finds the space view in the holder's containerView; throws when the container or the id is
 * missing.
 */
package kotlinx.android.synthetic.main.order_popup_space_view_holder

import android.view.View
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.space: View
    get() = containerView?.findViewById<View>(R.id.space)!!
