/*
 * Finds the repeat booking screen's views by id on each read: action bar, a touch-blocking layout,
 * book button, calendar view, progress bar and work time text. A read throws when the fragment's
 * view is null or lacks an id.
 */
package kotlinx.android.synthetic.main.timeslot_repeat_booking_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.CalendarView
import ru.mibetec.base.ui.base.BaseLinearLayout

val Fragment.action_bar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.action_bar)!!

/**
 * Typed BaseLinearLayout, so the view found under this id must be of that class.
 */
val Fragment.block_touches_layout: BaseLinearLayout
    get() = view?.findViewById<BaseLinearLayout>(R.id.block_touches_layout)!!

val Fragment.book_button: View
    get() = view?.findViewById<View>(R.id.book_button)!!

val Fragment.calendar_view: CalendarView
    get() = view?.findViewById<CalendarView>(R.id.calendar_view)!!

val Fragment.progress_bar: View
    get() = view?.findViewById<View>(R.id.progress_bar)!!

val Fragment.work_time_text: TextView
    get() = view?.findViewById<TextView>(R.id.work_time_text)!!
