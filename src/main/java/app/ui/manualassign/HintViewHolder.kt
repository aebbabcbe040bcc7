/*
 * Displays the text of a HintItem in the hint layout of the manual assignment list.
 */
package app.ui.manualassign

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.manualassign.items.HintItem
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

internal class HintViewHolder(parent: ViewGroup) :
    AdapterViewHolder<HintItem>(parent, R.layout.manual_assign_item_hint) {

    /**
     * The cast throws if containerView is null or the layout has no hint view.
     */
    override fun bind(data: HintItem) {
        (containerView?.findViewById<View>(R.id.hint) as TextView).text = data.text
    }
}
