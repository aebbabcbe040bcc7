/*
 * Finds the timeslot details views on each read: back button, action view, footer layout,
 * progress, details recycler and bottom panel. A read throws if the fragment's view does not exist
 * or lacks an id.
 */
package kotlinx.android.synthetic.main.timeslots_details_fragment

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

val Fragment.action: View
    get() = view?.findViewById<View>(R.id.action)!!

val Fragment.btn_back: View
    get() = view?.findViewById<View>(R.id.btn_back)!!

val Fragment.footer: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.footer)!!

val Fragment.progress: View
    get() = view?.findViewById<View>(R.id.progress)!!

val Fragment.timeslot_details_recycler: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.timeslot_details_recycler)!!

val Fragment.panel: ru.mibetec.base.ui.bottom_panel.BottomPanel
    get() = view?.findViewById<ru.mibetec.base.ui.bottom_panel.BottomPanel>(R.id.panel)!!
