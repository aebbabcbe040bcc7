/*
 * Shows a NoSubsidiesItem as a title and a checkbox, and reports the requested checked state
 * through one callback. The item is not stored. Only its isChecked value is copied, so a row tap
 * can send the opposite of the bound state. bind mutes the checkbox listener while it updates the
 * views.
 */
package orderbatch.selection

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.delivery.korea.R

import subsidyitems.NoSubsidiesItem

import ru.mibetec.base.ui.adapter.AdapterViewHolder

class ToggleViewHolder(
    override val containerView: View,
    private val onCheckedChanged: (Boolean) -> Unit,
) : AdapterViewHolder<NoSubsidiesItem>(containerView) {

    /**
     * This copies the last bound isChecked and is read only by the row click listener.
     */
    private var checked = false

    // Set while bind() updates the checkbox, so that change is not reported back
    private var suppressListener = false

    init {
        containerView.setOnClickListener { onCheckedChanged(!checked) }
        containerView.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { _, isChecked -> if (!suppressListener) onCheckedChanged(isChecked) }
    }

    override fun bind(data: NoSubsidiesItem) {
        suppressListener = true

        containerView.findViewById<TextView>(R.id.titleView).text = data.text
        // The copy is updated together with the checkbox, so a row tap after bind inverts the new
        // state and not the old one.
        checked = data.isChecked
        containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = data.isChecked

        suppressListener = false
    }
}
