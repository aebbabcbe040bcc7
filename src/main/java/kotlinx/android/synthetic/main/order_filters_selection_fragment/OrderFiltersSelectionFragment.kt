package kotlinx.android.synthetic.main.order_filters_selection_fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.onboardingContainer: View
    get() = requireView().findViewById(R.id.onboardingContainer)

val Fragment.primaryFormRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.primaryFormRecyclerView)

val Fragment.vAmountInput: EditText
    get() = requireView().findViewById(R.id.vAmountInput)

val Fragment.vAmountOptions: LinearLayout
    get() = requireView().findViewById(R.id.vAmountOptions)

val Fragment.vBottomPanel: BottomPanel
    get() = requireView().findViewById(R.id.vBottomPanel)

val Fragment.vClear: TextView
    get() = requireView().findViewById(R.id.vClear)

val Fragment.vClose: TextView
    get() = requireView().findViewById(R.id.vClose)

val Fragment.vDone: TextView
    get() = requireView().findViewById(R.id.vDone)

val Fragment.vListProgress: View
    get() = requireView().findViewById(R.id.vListProgress)

val Fragment.vOptionTitle: TextView
    get() = requireView().findViewById(R.id.vOptionTitle)

val Fragment.vOverlay: View
    get() = requireView().findViewById(R.id.vOverlay)

val Fragment.vPanel: View
    get() = requireView().findViewById(R.id.vPanel)

val Fragment.vPlaceholder: TextView
    get() = requireView().findViewById(R.id.vPlaceholder)

val Fragment.vPreview: ImageView
    get() = requireView().findViewById(R.id.vPreview)

val Fragment.vPrimary: TextView
    get() = requireView().findViewById(R.id.vPrimary)

val Fragment.vProgress: View
    get() = requireView().findViewById(R.id.vProgress)

val Fragment.vQuery: TextView
    get() = requireView().findViewById(R.id.vQuery)

val Fragment.vRetry: TextView
    get() = requireView().findViewById(R.id.vRetry)

val Fragment.vSearch: View
    get() = requireView().findViewById(R.id.vSearch)

val Fragment.vWrap: BaseLinearLayout
    get() = requireView().findViewById(R.id.vWrap)
