/*
 * Looks up the description text on each read, and throws without a fragment view or a matching id.
 */
package kotlinx.android.synthetic.main.profile_settings_file_field_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.description: TextView
    get() = view?.findViewById<TextView>(R.id.description)!!
