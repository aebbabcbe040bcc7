/*
 * Shows a CheckableItem as a title and a checkbox, and reports each user change as the item id
 * with the new checked state. A tap on the row and a tap on the checkbox both go to the same
 * callback. bind stores the item and updates the views while the listener is muted.
 */
package orderbatch.selection

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.delivery.korea.R

import subsidyitems.CheckableItem

import ru.mibetec.base.ui.adapter.AdapterViewHolder

class CheckableViewHolder(
    override val containerView: View,
    private val onCheckedChanged: (Long, Boolean) -> Unit,
) : AdapterViewHolder<CheckableItem>(containerView) {

    // Set while bind() updates the checkbox, so that change is not reported back
    private var suppressListener = false
    private lateinit var data: CheckableItem

    init {
        // A row tap asks for the opposite of the bound isChecked. The checkbox itself only changes
        // when the item is bound again.
        containerView.setOnClickListener { onCheckedChanged(data.id, !data.isChecked) }
        containerView.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { _, isChecked -> if (!suppressListener) onCheckedChanged(data.id, isChecked) }
    }

    override fun bind(data: CheckableItem) {
        // The flag is raised before the isChecked assignment and cleared after it. Any other order
        // would report the programmatic change as a user change.
        suppressListener = true
        this.data = data
        containerView.findViewById<TextView>(R.id.titleView).text = data.title
        containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = data.isChecked
        suppressListener = false
    }
}
