/*
 * Child lookups on an order popup View itself, not on a fragment or a holder's container. Each
 * read calls findViewById on the receiver, which searches the receiver and its descendants. The !!
 * throws when no view has the id, and nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.order_popup_view.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

val View.acceptActivityView: TextView
    get() = findViewById<TextView>(R.id.acceptActivityView)!!

val View.loaderView: View
    get() = findViewById<View>(R.id.loaderView)!!

val View.messageTextView: TextView
    get() = findViewById<TextView>(R.id.messageTextView)!!

val View.noButton: TextView
    get() = findViewById<TextView>(R.id.noButton)!!

val View.ratingChangeContainer: View
    get() = findViewById<View>(R.id.ratingChangeContainer)!!

val View.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!

val View.rejectActivityView: TextView
    get() = findViewById<TextView>(R.id.rejectActivityView)!!

/**
 * successErrorView, successIconView and warningIconView are typed as plain View, so calls for text
 * or images need a cast.
 */
val View.successErrorView: View
    get() = findViewById<View>(R.id.successErrorView)!!

val View.successIconView: View
    get() = findViewById<View>(R.id.successIconView)!!

val View.titleTextView: TextView
    get() = findViewById<TextView>(R.id.titleTextView)!!

val View.warningIconView: View
    get() = findViewById<View>(R.id.warningIconView)!!

val View.yesButton: TextView
    get() = findViewById<TextView>(R.id.yesButton)!!
