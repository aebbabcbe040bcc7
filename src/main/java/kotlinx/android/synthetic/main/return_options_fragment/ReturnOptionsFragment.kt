/*
 * Gives the return-options fragment typed access to its views: the toolbar, the address and time
 * inputs with their TextInputLayout wrappers, the taking-amount field and wrapper, the hints, the
 * fields container, the progress view and the submit button. Each property calls findViewById on
 * the fragment's current view at every read, so nothing is cached. A read before the view is
 * created, or after it is destroyed, throws.
 */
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
    get() = view?.findViewById<TextView>(R.id.addressAndTimeHintTextView)!!

val Fragment.addressContainer: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.addressContainer)!!

/**
 * The address input is typed TextView rather than EditText, so only TextView members apply without
 * a cast.
 */
val Fragment.addressInput: TextView
    get() = view?.findViewById<TextView>(R.id.addressInput)!!

val Fragment.fieldsContainer: BaseLinearLayout
    get() = view?.findViewById<BaseLinearLayout>(R.id.fieldsContainer)!!

val Fragment.progressView: View
    get() = view?.findViewById<View>(R.id.progressView)!!

val Fragment.submitButton: TextView
    get() = view?.findViewById<TextView>(R.id.submitButton)!!

val Fragment.takingAmountContainer: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.takingAmountContainer)!!

val Fragment.takingAmountField: EditText
    get() = view?.findViewById<EditText>(R.id.takingAmountField)!!

val Fragment.takingHintTextView: TextView
    get() = view?.findViewById<TextView>(R.id.takingHintTextView)!!

/**
 * Another package declares timeContainer as a plain View for the same id name; here the found view
 * must be a TextInputLayout.
 */
val Fragment.timeContainer: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.timeContainer)!!

val Fragment.timeInput: TextView
    get() = view?.findViewById<TextView>(R.id.timeInput)!!

val Fragment.toolbar: Toolbar
    get() = view?.findViewById<Toolbar>(R.id.toolbar)!!
