/*
 * Lookups for the delayed check-in card layout, each found afresh in the fragment's view and
 * throwing when missing.
 */
package kotlinx.android.synthetic.main.fragment_check_in_delayed_card

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.buttonArea: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.buttonArea)!!

val Fragment.icon: ImageView
    get() = view?.findViewById<ImageView>(R.id.icon)!!

/**
 * title and body name android.widget.TextView in full because the file imports no TextView.
 */
val Fragment.title: android.widget.TextView
    get() = view?.findViewById<android.widget.TextView>(R.id.title)!!

val Fragment.body: android.widget.TextView
    get() = view?.findViewById<android.widget.TextView>(R.id.body)!!
