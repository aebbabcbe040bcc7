/*
 * Lookups for the order popup's payment row: payment and bonus titles with their values, a rating
 * container with its difference text, a plus sign, and the arrival time with its comment. Each
 * read searches the holder's containerView anew and throws a NullPointerException when the
 * container is null or the id is missing.
 */
package kotlinx.android.synthetic.main.order_popup_payment_view_holder

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Some names here are camel case and some snake case because each property takes its layout id's
 * name exactly.
 */
val LayoutContainer.acceptRatingContainer: View
    get() = containerView?.findViewById<View>(R.id.acceptRatingContainer)!!

val LayoutContainer.accept_rating_diff: TextView
    get() = containerView?.findViewById<TextView>(R.id.accept_rating_diff)!!

val LayoutContainer.paymentContainer: View
    get() = containerView?.findViewById<View>(R.id.paymentContainer)!!

val LayoutContainer.payment_bonuses_title: TextView
    get() = containerView?.findViewById<TextView>(R.id.payment_bonuses_title)!!

val LayoutContainer.payment_bonuses_value: TextView
    get() = containerView?.findViewById<TextView>(R.id.payment_bonuses_value)!!

val LayoutContainer.payment_title: TextView
    get() = containerView?.findViewById<TextView>(R.id.payment_title)!!

val LayoutContainer.payment_value: TextView
    get() = containerView?.findViewById<TextView>(R.id.payment_value)!!

val LayoutContainer.plusSignView: View
    get() = containerView?.findViewById<View>(R.id.plusSignView)!!

val LayoutContainer.timeToArriveCommentView: TextView
    get() = containerView?.findViewById<TextView>(R.id.timeToArriveCommentView)!!

val LayoutContainer.timeToArriveView: TextView
    get() = containerView?.findViewById<TextView>(R.id.timeToArriveView)!!
