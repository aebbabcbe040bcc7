package kotlinx.android.synthetic.main.return_options_fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.google.android.material.textfield.TextInputLayout
import ru.mibetec.base.ui.base.BaseLinearLayout

val Fragment.addressAndTimeHintTextView: TextView
    get() = requireView().findViewById(R.id.addressAndTimeHintTextView)

val Fragment.addressContainer: TextInputLayout
    get() = requireView().findViewById(R.id.addressContainer)

val Fragment.addressInput: TextView
    get() = requireView().findViewById(R.id.addressInput)

val Fragment.fieldsContainer: BaseLinearLayout
    get() = requireView().findViewById(R.id.fieldsContainer)

val Fragment.progressView: View
    get() = requireView().findViewById(R.id.progressView)

val Fragment.submitButton: TextView
    get() = requireView().findViewById(R.id.submitButton)

val Fragment.takingAmountContainer: TextInputLayout
    get() = requireView().findViewById(R.id.takingAmountContainer)

val Fragment.takingAmountField: EditText
    get() = requireView().findViewById(R.id.takingAmountField)

val Fragment.takingHintTextView: TextView
    get() = requireView().findViewById(R.id.takingHintTextView)

val Fragment.timeContainer: TextInputLayout
    get() = requireView().findViewById(R.id.timeContainer)

val Fragment.timeInput: TextView
    get() = requireView().findViewById(R.id.timeInput)

val Fragment.toolbar: Toolbar
    get() = requireView().findViewById(R.id.toolbar)
