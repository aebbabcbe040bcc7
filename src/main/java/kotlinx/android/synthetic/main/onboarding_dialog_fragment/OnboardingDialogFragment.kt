/*
 * Lookups for the onboarding dialog layout's pager, page control, button, overlay and background;
 * each read throws when the view or the id is missing.
 */
package kotlinx.android.synthetic.main.onboarding_dialog_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.utils.MyViewPager
import com.zenberel.utils.PageControl

val Fragment.blackBackground: View
    get() = view?.findViewById<View>(R.id.blackBackground)!!

val Fragment.button: View
    get() = view?.findViewById<View>(R.id.button)!!

/**
 * Same name and id as overlay in the tariff details package, so either import finds the same view.
 */
val Fragment.overlay: View
    get() = view?.findViewById<View>(R.id.overlay)!!

val Fragment.pageControl: PageControl
    get() = view?.findViewById<PageControl>(R.id.pageControl)!!

val Fragment.viewPager: MyViewPager
    get() = view?.findViewById<MyViewPager>(R.id.viewPager)!!
