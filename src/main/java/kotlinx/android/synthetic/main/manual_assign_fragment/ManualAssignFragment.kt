/*
 * Lookups for the manual assign layout: a background, a confirm view, an empty view and list for
 * orders, a bottom panel and a points list. Each read searches the fragment's view anew and throws
 * when the view or the id is missing.
 */
package kotlinx.android.synthetic.main.manual_assign_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.background: View
    get() = view?.findViewById<View>(R.id.background)!!

val Fragment.confirmButton: View
    get() = view?.findViewById<View>(R.id.confirmButton)!!

val Fragment.manualAssignOrdersEmptyView: View
    get() = view?.findViewById<View>(R.id.manualAssignOrdersEmptyView)!!

val Fragment.manualAssignOrdersRecycler: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.manualAssignOrdersRecycler)!!

/**
 * orderPanel is a BottomPanel, the same widget type as bottom_panel in the tariff details layout.
 */
val Fragment.orderPanel: BottomPanel
    get() = view?.findViewById<BottomPanel>(R.id.orderPanel)!!

val Fragment.pointsList: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.pointsList)!!
