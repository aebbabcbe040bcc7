package kotlinx.android.synthetic.main.top_up_parameters_fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.views.TextField

val Fragment.actvBar: ActivityBar
    get() = requireView().findViewById(R.id.actvBar)

val Fragment.amountTextField: TextField
    get() = requireView().findViewById(R.id.amountTextField)

val Fragment.amounts: LinearLayout
    get() = requireView().findViewById(R.id.amounts)

val Fragment.button: Button
    get() = requireView().findViewById(R.id.button)

val Fragment.contentLayout: BaseLinearLayout
    get() = requireView().findViewById(R.id.contentLayout)

val Fragment.emailTextField: TextField
    get() = requireView().findViewById(R.id.emailTextField)

val Fragment.fields: View
    get() = requireView().findViewById(R.id.fields)

val Fragment.progress: View
    get() = requireView().findViewById(R.id.progress)
