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
    get() = requireView().findViewById(R.id.activityBar)

val Fragment.btnConfirm: View
    get() = requireView().findViewById(R.id.btnConfirm)

val Fragment.btnRetry: View
    get() = requireView().findViewById(R.id.btnRetry)

val Fragment.content: View
    get() = requireView().findViewById(R.id.content)

val Fragment.etFinishPlace: EditText
    get() = requireView().findViewById(R.id.etFinishPlace)

val Fragment.etPlace: View
    get() = requireView().findViewById(R.id.etPlace)

val Fragment.etStartPlace: EditText
    get() = requireView().findViewById(R.id.etStartPlace)

val Fragment.headerTitle: TextView
    get() = requireView().findViewById(R.id.headerTitle)

val Fragment.ivFinishPlaceColor: View
    get() = requireView().findViewById(R.id.ivFinishPlaceColor)

val Fragment.ivStartPlaceColor: View
    get() = requireView().findViewById(R.id.ivStartPlaceColor)

val Fragment.loadingIndicator: View
    get() = requireView().findViewById(R.id.loadingIndicator)

val Fragment.reload: View
    get() = requireView().findViewById(R.id.reload)

val Fragment.rvPlaces: RecyclerView
    get() = requireView().findViewById(R.id.rvPlaces)

val Fragment.tilFinishPlace: TextInputLayout
    get() = requireView().findViewById(R.id.tilFinishPlace)

val Fragment.tilStartPlace: TextInputLayout
    get() = requireView().findViewById(R.id.tilStartPlace)

val Fragment.tvDate: TextView
    get() = requireView().findViewById(R.id.tvDate)

val Fragment.tvPlaceholder: View
    get() = requireView().findViewById(R.id.tvPlaceholder)

val Fragment.tvTime: TextView
    get() = requireView().findViewById(R.id.tvTime)
