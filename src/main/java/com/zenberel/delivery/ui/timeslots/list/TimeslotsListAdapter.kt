/*
 * Renders timeslot rows through one view-holder delegate and passes each row tap, with its
 * TimeslotItem, to the callback given at construction.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.ui.timeslots.list.viewholders.timeslotViewHolderDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.ListDelegationAdapter
import xi.TimeslotItem

class TimeslotsListAdapter(
    private val onTimeslotPressed: (TimeslotItem) -> Unit
) : ListDelegationAdapter<AdapterItem>(timeslotViewHolderDelegate(onTimeslotPressed))
