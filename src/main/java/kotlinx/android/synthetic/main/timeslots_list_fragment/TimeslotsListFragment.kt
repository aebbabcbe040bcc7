/*
 * Provides extension properties for the timeslots list screen. These are the back button, title
 * and badge, the filter text, filter types and hide-filter layout, the empty list view with its
 * filter button, the hint views, the sort icon, the onboarding overlay, the progress view and the
 * timeslot list. Every read runs findViewById on the fragment's view anew, and it throws when the
 * view is missing or the id is absent.
 */
package kotlinx.android.synthetic.main.timeslots_list_fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.back_button: View
    get() = view?.findViewById<View>(R.id.back_button)!!

val Fragment.badge: TextView
    get() = view?.findViewById<TextView>(R.id.badge)!!

val Fragment.emptyListView: View
    get() = view?.findViewById<View>(R.id.emptyListView)!!

val Fragment.empty_list_filter_btn: View
    get() = view?.findViewById<View>(R.id.empty_list_filter_btn)!!

val Fragment.filter_text: TextView
    get() = view?.findViewById<TextView>(R.id.filter_text)!!

val Fragment.filter_types: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.filter_types)!!

val Fragment.hideFilterLayout: View
    get() = view?.findViewById<View>(R.id.hideFilterLayout)!!

val Fragment.hint_text: TextView
    get() = view?.findViewById<TextView>(R.id.hint_text)!!

val Fragment.onboarding: com.zenberel.delivery.ui.timeslots.filter.OverlayView
    get() = view?.findViewById<com.zenberel.delivery.ui.timeslots.filter.OverlayView>(R.id.onboarding)!!

/**
 * progress is also defined for the same id in the details and top-up packages; only the imported
 * one applies.
 */
val Fragment.progress: View
    get() = view?.findViewById<View>(R.id.progress)!!

val Fragment.sort_icon: View
    get() = view?.findViewById<View>(R.id.sort_icon)!!

val Fragment.hint: View
    get() = view?.findViewById<View>(R.id.hint)!!

val Fragment.title: TextView
    get() = view?.findViewById<TextView>(R.id.title)!!

val Fragment.timeslots: androidx.recyclerview.widget.RecyclerView
    get() = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeslots)!!
