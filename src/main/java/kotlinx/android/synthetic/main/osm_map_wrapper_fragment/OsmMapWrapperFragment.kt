package kotlinx.android.synthetic.main.osm_map_wrapper_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.map.osm.OsmMapView

val Fragment.cl_map: View
    get() = requireView().findViewById(R.id.cl_map)

val Fragment.map: OsmMapView
    get() = requireView().findViewById(R.id.map)

val Fragment.tv_attribution: TextView
    get() = requireView().findViewById(R.id.tv_attribution)
