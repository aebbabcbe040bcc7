package kotlinx.android.synthetic.main.captcha_fragment

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activityBar: ActivityBar
    get() = requireView().findViewById(R.id.activityBar)

val Fragment.linearLayout: LinearLayout
    get() = requireView().findViewById(R.id.linearLayout)
