/*
 * Gives per-read view lookups for the timeslot booking screen. These are the activity bar, header
 * title, and date and time texts, plus the start and finish place inputs with their
 * TextInputLayouts and colour markers. They also cover the place list with its placeholder, a
 * content view, the loading indicator, the retry and reload views, and the confirm button. Nothing
 * is cached: every read calls findViewById on the fragment's view and throws when that view is
 * absent or has no such id.
 */
package kotlinx.android.synthetic.main.timeslot_booking_fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.google.android.material.textfield.TextInputLayout
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activityBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activityBar)!!

val Fragment.btnConfirm: View
    get() = view?.findViewById<View>(R.id.btnConfirm)!!

val Fragment.btnRetry: View
    get() = view?.findViewById<View>(R.id.btnRetry)!!

val Fragment.content: View
    get() = view?.findViewById<View>(R.id.content)!!

val Fragment.etFinishPlace: EditText
    get() = view?.findViewById<EditText>(R.id.etFinishPlace)!!

/**
 * etPlace is typed as a plain View, unlike the EditText-typed start and finish place properties.
 */
val Fragment.etPlace: View
    get() = view?.findViewById<View>(R.id.etPlace)!!

val Fragment.etStartPlace: EditText
    get() = view?.findViewById<EditText>(R.id.etStartPlace)!!

val Fragment.headerTitle: TextView
    get() = view?.findViewById<TextView>(R.id.headerTitle)!!

val Fragment.ivFinishPlaceColor: View
    get() = view?.findViewById<View>(R.id.ivFinishPlaceColor)!!

val Fragment.ivStartPlaceColor: View
    get() = view?.findViewById<View>(R.id.ivStartPlaceColor)!!

val Fragment.loadingIndicator: View
    get() = view?.findViewById<View>(R.id.loadingIndicator)!!

val Fragment.reload: View
    get() = view?.findViewById<View>(R.id.reload)!!

val Fragment.rvPlaces: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.rvPlaces)!!

/**
 * This is the wrapper layout for the finish place input, found separately from etFinishPlace.
 */
val Fragment.tilFinishPlace: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.tilFinishPlace)!!

val Fragment.tilStartPlace: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.tilStartPlace)!!

val Fragment.tvDate: TextView
    get() = view?.findViewById<TextView>(R.id.tvDate)!!

val Fragment.tvPlaceholder: View
    get() = view?.findViewById<View>(R.id.tvPlaceholder)!!

val Fragment.tvTime: TextView
    get() = view?.findViewById<TextView>(R.id.tvTime)!!
