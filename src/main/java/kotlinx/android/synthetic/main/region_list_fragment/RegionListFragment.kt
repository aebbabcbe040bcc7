/*
 * Finds the region RecyclerView in the fragment's view on every read, and throws when it is
 * absent.
 */
package kotlinx.android.synthetic.main.region_list_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R

val Fragment.regionList: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.regionList)!!
