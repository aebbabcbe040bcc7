package kotlinx.android.synthetic.main.manual_assign_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.background: View
    get() = requireView().findViewById(R.id.background)

val Fragment.confirmButton: View
    get() = requireView().findViewById(R.id.confirmButton)

val Fragment.manualAssignOrdersEmptyView: View
    get() = requireView().findViewById(R.id.manualAssignOrdersEmptyView)

val Fragment.manualAssignOrdersRecycler: RecyclerView
    get() = requireView().findViewById(R.id.manualAssignOrdersRecycler)

val Fragment.orderPanel: BottomPanel
    get() = requireView().findViewById(R.id.orderPanel)

val Fragment.pointsList: RecyclerView
    get() = requireView().findViewById(R.id.pointsList)
