/*
 * Shows Place names in RecyclerView rows built from the platform's one-line text layout. setPlaces
 * swaps in a whole new list, and each bound row hands its own Place to onClick. Until the first
 * setPlaces call the list is empty and no rows appear.
 */
package places

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.timeslots.local.Place

/** Places to choose from, one name per row; a tap picks the place. */
class PlacesAdapter(private val onClick: (Place) -> Unit) : RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {

    private var places: List<Place> = emptyList()

    fun setPlaces(places: List<Place>) {
        this.places = places
        // Rebinds every row, because no per-item difference is worked out.
        notifyDataSetChanged()
    }

    /**
     * The cast relies on simple_list_item_1 having a TextView as its root; viewType is ignored
     * because there is only one kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val place = places[position]
        holder.name.text = place.name
        // The listener is set again on every bind, so a recycled row reports the place it shows
        // now, not one it showed before.
        holder.itemView.setOnClickListener { onClick(place) }
    }

    override fun getItemCount(): Int = places.size

    class PlaceViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
