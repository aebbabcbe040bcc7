/*
 * Looks up the description text and the root view on each read; each throws if the fragment's view
 * is missing or lacks the id.
 */
package kotlinx.android.synthetic.main.profile_settings_photo_field_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.description: TextView
    get() = view?.findViewById<TextView>(R.id.description)!!

val Fragment.rootView: View
    get() = view?.findViewById<View>(R.id.rootView)!!
