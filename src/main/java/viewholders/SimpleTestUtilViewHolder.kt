/*
 * Renders a test action row: a title computed by the item, the item's drawable beside the title,
 * and a tap that runs the item's action.
 */
package viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import testitems.TestActionItem

class SimpleTestUtilViewHolder(
    parent: ViewGroup
) : AdapterViewHolder<TestActionItem>(parent, R.layout.simple_test_util_view_holder) {

    override fun bind(data: TestActionItem) {
        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = data.title()
        // Relative placement puts the icon on the end side so it follows layout direction, and 0
        // leaves the other sides empty.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, data.icon, 0)
        itemView.setOnClickListener { data.action() }
    }
}
