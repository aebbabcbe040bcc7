/*
 * Looks up the layout's root LinearLayout by id on every read, and throws if the fragment has no
 * view.
 */
package kotlinx.android.synthetic.main.profile_settings_full_name_field_fragment

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.rootView: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.rootView)!!
