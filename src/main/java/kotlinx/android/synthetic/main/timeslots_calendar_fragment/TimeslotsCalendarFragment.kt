/*
 * Looks up the timeslots calendar's views by id: the activity bar, the empty-state message, the
 * loading and loading-error views, and the recycler list. Each read searches the fragment's view
 * again, and it throws if that view is gone.
 */
package kotlinx.android.synthetic.main.timeslots_calendar_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.timeslots.empty.TimeslotsEmptyMessageView

val Fragment.activityBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activityBar)!!

val Fragment.emptyState: TimeslotsEmptyMessageView
    get() = view?.findViewById<TimeslotsEmptyMessageView>(R.id.emptyState)!!

val Fragment.loadingView: View
    get() = view?.findViewById<View>(R.id.loadingView)!!

val Fragment.loading_error: View
    get() = view?.findViewById<View>(R.id.loading_error)!!

val Fragment.recyclerView: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
