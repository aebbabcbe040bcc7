package kotlinx.android.synthetic.main.onboarding_dialog_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.utils.MyViewPager
import com.zenberel.utils.PageControl

val Fragment.blackBackground: View
    get() = requireView().findViewById(R.id.blackBackground)

val Fragment.button: View
    get() = requireView().findViewById(R.id.button)

val Fragment.overlay: View
    get() = requireView().findViewById(R.id.overlay)

val Fragment.pageControl: PageControl
    get() = requireView().findViewById(R.id.pageControl)

val Fragment.viewPager: MyViewPager
    get() = requireView().findViewById(R.id.viewPager)
