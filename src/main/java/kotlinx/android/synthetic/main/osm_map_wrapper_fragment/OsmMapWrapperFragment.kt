/*
 * Finds the map container, OSM map view and attribution label in the fragment's view on each read,
 * throwing when there is no view or no match.
 */
package kotlinx.android.synthetic.main.osm_map_wrapper_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.map.osm.OsmMapView

val Fragment.cl_map: View
    get() = view?.findViewById<View>(R.id.cl_map)!!

val Fragment.map: OsmMapView
    get() = view?.findViewById<OsmMapView>(R.id.map)!!

val Fragment.tv_attribution: TextView
    get() = view?.findViewById<TextView>(R.id.tv_attribution)!!
