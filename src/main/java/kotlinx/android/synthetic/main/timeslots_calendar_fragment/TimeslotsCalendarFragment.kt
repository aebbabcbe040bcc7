package kotlinx.android.synthetic.main.timeslots_calendar_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView

val Fragment.activityBar: ActivityBar
    get() = requireView().findViewById(R.id.activityBar)

val Fragment.emptyState: TimeslotsEmptyMessageView
    get() = requireView().findViewById(R.id.emptyState)

val Fragment.loadingView: View
    get() = requireView().findViewById(R.id.loadingView)

val Fragment.loading_error: View
    get() = requireView().findViewById(R.id.loading_error)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
