/*
 * Finds the child TextView with id text inside any view; on a TextView receiver, that class's
 * member text shadows this extension.
 */
package kotlinx.android.synthetic.main.timeslots_list_modern_chip_layout.view

import android.view.View
import android.widget.TextView
import com.delivery.korea.R

val View.text: TextView
    get() = findViewById<TextView>(R.id.text)!!
