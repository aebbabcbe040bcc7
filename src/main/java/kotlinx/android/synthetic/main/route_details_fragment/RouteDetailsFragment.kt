/*
 * Gives typed lookups for the route details screen: address and date texts, status image and text,
 * a view flipper, the route list with its swipe refresh, a background, and the bottom panel with
 * its button, start and status parts. Every read searches the fragment's view afresh and throws if
 * that view is null or lacks the id.
 */
package kotlinx.android.synthetic.main.route_details_fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.address: TextView
    get() = view?.findViewById<TextView>(R.id.address)!!

val Fragment.background: View
    get() = view?.findViewById<View>(R.id.background)!!

val Fragment.bottom_button: View
    get() = view?.findViewById<View>(R.id.bottom_button)!!

val Fragment.bottom_panel: BottomPanel
    get() = view?.findViewById<BottomPanel>(R.id.bottom_panel)!!

val Fragment.bottom_start_panel: View
    get() = view?.findViewById<View>(R.id.bottom_start_panel)!!

val Fragment.bottom_status_panel: View
    get() = view?.findViewById<View>(R.id.bottom_status_panel)!!

val Fragment.date: TextView
    get() = view?.findViewById<TextView>(R.id.date)!!

/**
 * While the view hierarchy lives, each read returns the same flipper object, so its displayed
 * child persists between reads.
 */
val Fragment.flipper: ViewFlipper
    get() = view?.findViewById<ViewFlipper>(R.id.flipper)!!

val Fragment.route_details_list: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.route_details_list)!!

val Fragment.statusImage: ImageView
    get() = view?.findViewById<ImageView>(R.id.statusImage)!!

val Fragment.statusText: TextView
    get() = view?.findViewById<TextView>(R.id.statusText)!!

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
