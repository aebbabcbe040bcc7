/*
 * Fetches the bicycle switch from the fragment's view on each read, and throws when there is no
 * view or no switch.
 */
package kotlinx.android.synthetic.main.profile_settings_has_bicycle_fragment

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.hasBicycleSwitch: SwitchCompat
    get() = view?.findViewById<SwitchCompat>(R.id.hasBicycleSwitch)!!
