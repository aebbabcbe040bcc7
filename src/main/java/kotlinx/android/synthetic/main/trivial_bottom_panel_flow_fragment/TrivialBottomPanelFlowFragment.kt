/*
 * Looks up the bottom panel, the FrameLayout fragment container and the root container on every
 * read; each throws if the fragment's view does not exist.
 */
package kotlinx.android.synthetic.main.trivial_bottom_panel_flow_fragment

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.base.ui.bottom_panel.BottomPanel

val Fragment.bottomPanel: BottomPanel
    get() = view?.findViewById<BottomPanel>(R.id.bottomPanel)!!

val Fragment.fragmentContainer: FrameLayout
    get() = view?.findViewById<FrameLayout>(R.id.fragmentContainer)!!

val Fragment.rootContainer: View
    get() = view?.findViewById<View>(R.id.rootContainer)!!
