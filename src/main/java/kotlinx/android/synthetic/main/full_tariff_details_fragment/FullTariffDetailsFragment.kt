/*
 * Lookups for the full tariff details layout, including a BottomPanel and a RecyclerView; each
 * read searches the fragment's view again and throws when the view or the id is missing.
 */
package kotlinx.android.synthetic.main.full_tariff_details_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.bottom_panel: BottomPanel
    get() = view?.findViewById<BottomPanel>(R.id.bottom_panel)!!

val Fragment.confirm_button: View
    get() = view?.findViewById<View>(R.id.confirm_button)!!

val Fragment.overlay: View
    get() = view?.findViewById<View>(R.id.overlay)!!

val Fragment.recycler_view: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.recycler_view)!!
