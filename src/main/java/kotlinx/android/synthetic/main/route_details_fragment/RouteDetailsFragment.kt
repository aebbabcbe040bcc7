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
    get() = requireView().findViewById(R.id.address)

val Fragment.background: View
    get() = requireView().findViewById(R.id.background)

val Fragment.bottom_button: View
    get() = requireView().findViewById(R.id.bottom_button)

val Fragment.bottom_panel: BottomPanel
    get() = requireView().findViewById(R.id.bottom_panel)

val Fragment.bottom_start_panel: View
    get() = requireView().findViewById(R.id.bottom_start_panel)

val Fragment.bottom_status_panel: View
    get() = requireView().findViewById(R.id.bottom_status_panel)

val Fragment.date: TextView
    get() = requireView().findViewById(R.id.date)

val Fragment.flipper: ViewFlipper
    get() = requireView().findViewById(R.id.flipper)

val Fragment.route_details_list: RecyclerView
    get() = requireView().findViewById(R.id.route_details_list)

val Fragment.statusImage: ImageView
    get() = requireView().findViewById(R.id.statusImage)

val Fragment.statusText: TextView
    get() = requireView().findViewById(R.id.statusText)

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_refresh)
