/*
 * Lookups for the order popup's action buttons row, written on LayoutContainer so a view holder
 * can use them. Each read searches containerView again and throws a NullPointerException when the
 * container view is null or the id is absent.
 */
package kotlinx.android.synthetic.main.order_popup_action_buttons_view_holder

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.order_popup.view.AcceptOrderButton
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.accept_button: AcceptOrderButton
    get() = containerView?.findViewById<AcceptOrderButton>(R.id.accept_button)!!

val LayoutContainer.content: View
    get() = containerView?.findViewById<View>(R.id.content)!!

val LayoutContainer.progressView: View
    get() = containerView?.findViewById<View>(R.id.progressView)!!

val LayoutContainer.rejectActivityComment: TextView
    get() = containerView?.findViewById<TextView>(R.id.rejectActivityComment)!!

val LayoutContainer.reject_button: View
    get() = containerView?.findViewById<View>(R.id.reject_button)!!
