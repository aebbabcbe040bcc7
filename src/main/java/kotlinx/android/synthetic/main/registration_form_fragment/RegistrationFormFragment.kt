/*
 * Looks up the activity bar and the step ViewPager2 on each read; using them outside the
 * fragment's view lifetime throws.
 */
package kotlinx.android.synthetic.main.registration_form_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activityBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activityBar)!!

val Fragment.steps_view_pager: ViewPager2
    get() = view?.findViewById<ViewPager2>(R.id.steps_view_pager)!!
