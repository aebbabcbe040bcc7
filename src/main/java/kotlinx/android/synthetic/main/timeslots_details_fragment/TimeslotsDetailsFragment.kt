package kotlinx.android.synthetic.main.timeslots_details_fragment

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

val Fragment.action: View
    get() = requireView().findViewById(R.id.action)

val Fragment.btn_back: View
    get() = requireView().findViewById(R.id.btn_back)

val Fragment.footer: LinearLayout
    get() = requireView().findViewById(R.id.footer)

val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)

val Fragment.timeslot_details_recycler: RecyclerView
    get() = requireView().findViewById(R.id.timeslot_details_recycler)
