/*
 * Lookups of the captcha layout's bar and linear layout in the fragment's view; each read throws
 * if the view or the id is missing.
 */
package kotlinx.android.synthetic.main.captcha_fragment

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activityBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activityBar)!!

val Fragment.linearLayout: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.linearLayout)!!
