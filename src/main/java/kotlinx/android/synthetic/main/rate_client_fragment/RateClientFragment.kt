/*
 * Looks up the rate-client screen's views on each read: comment input, description, order title,
 * rating selector, scroll view and send button. Each read searches the fragment's view again and
 * throws once that view is destroyed.
 */
package kotlinx.android.synthetic.main.rate_client_fragment

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.rate.RateSelectView

val Fragment.commentInput: EditText
    get() = view?.findViewById<EditText>(R.id.commentInput)!!

val Fragment.descriptionText: TextView
    get() = view?.findViewById<TextView>(R.id.descriptionText)!!

val Fragment.orderTitle: TextView
    get() = view?.findViewById<TextView>(R.id.orderTitle)!!

val Fragment.rateSelectView: RateSelectView
    get() = view?.findViewById<RateSelectView>(R.id.rateSelectView)!!

val Fragment.scrollView: ScrollView
    get() = view?.findViewById<ScrollView>(R.id.scrollView)!!

/**
 * The send button is typed as a plain View, so only View members are reachable without a cast.
 */
val Fragment.sendButton: View
    get() = view?.findViewById<View>(R.id.sendButton)!!
