/*
 * Passes the district id of whichever item its view holder holds at click time to the selection
 * callback.
 */
package ru.mibetec.ui.district

import android.view.View
import district.DistrictId
import ru.mibetec.ui.district.databinding.DistrictItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class DistrictClickListener(
    private val onDistrictSelected: (DistrictId) -> Unit,
    private val scope: AdapterDelegateViewBindingViewHolder<DistrictItem, DistrictItemBinding>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onDistrictSelected.invoke(scope.item.id)
    }
}
