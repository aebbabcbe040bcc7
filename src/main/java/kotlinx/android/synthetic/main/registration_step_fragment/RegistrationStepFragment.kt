/*
 * Finds the step's items container and next button on every read, throwing if the fragment's view
 * or the id is missing.
 */
package kotlinx.android.synthetic.main.registration_step_fragment

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.itemsContainer: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.itemsContainer)!!

val Fragment.nextButton: TextView
    get() = view?.findViewById<TextView>(R.id.nextButton)!!
