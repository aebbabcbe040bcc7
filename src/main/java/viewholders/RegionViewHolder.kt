/*
 * Binds a region row: it shows the name, shows the icon only for a selected item, and sends taps
 * with the row's adapter position to the owner. setSelected is separate from bind and only toggles
 * the progress bar.
 */
package viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.region.RegionViewItem
import com.delivery.korea.R

/** A region row: its name, a mark on the current region and a progress while it is being chosen. */
class RegionViewHolder(
    view: View,
    private val onRegionClicked: (Int, RegionViewItem) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once when the holder is created, not on every bind.
     */
    private val name: TextView = view.findViewById(R.id.name)
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val progress: ProgressBar = view.findViewById(R.id.progress)

    fun bind(item: RegionViewItem) {
        name.text = item.region.name
        icon.visibility = if (item.selected) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.container).setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves made since binding. It is
            // NO_POSITION while the row is being removed.
            onRegionClicked(adapterPosition, item)
        }
    }

    fun setSelected(selected: Boolean) {
        progress.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
