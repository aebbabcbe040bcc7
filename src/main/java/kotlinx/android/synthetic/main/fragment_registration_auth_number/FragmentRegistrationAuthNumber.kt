/*
 * Lookups for the phone number step layout: the number field, its hint and error texts, a help
 * view, and a next step view with its own progress view. Each read searches the fragment's view
 * again and throws when the view or the id is missing.
 */
package kotlinx.android.synthetic.main.fragment_registration_auth_number

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.helpButton: View
    get() = view?.findViewById<View>(R.id.helpButton)!!

val Fragment.nextStepButton: View
    get() = view?.findViewById<View>(R.id.nextStepButton)!!

val Fragment.nextStepProgress: View
    get() = view?.findViewById<View>(R.id.nextStepProgress)!!

val Fragment.number_error: TextView
    get() = view?.findViewById<TextView>(R.id.number_error)!!

val Fragment.number_hint: TextView
    get() = view?.findViewById<TextView>(R.id.number_hint)!!

val Fragment.phoneEditText: EditText
    get() = view?.findViewById<EditText>(R.id.phoneEditText)!!
