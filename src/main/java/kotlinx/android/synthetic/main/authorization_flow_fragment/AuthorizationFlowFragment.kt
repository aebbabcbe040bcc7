/*
 * Finds the progress bar in the fragment's view on every read, and throws when there is no view.
 */
package kotlinx.android.synthetic.main.authorization_flow_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.progressBar: View
    get() = view?.findViewById<View>(R.id.progressBar)!!
