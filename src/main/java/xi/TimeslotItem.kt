/*
 * Adapter row model for one timeslot, holding its key, interval text, transport type, tags,
 * optional cost and start address name. Its Status is either an icon-and-text badge with a tint
 * or, by default, EmptyStatus.
 */
package xi

import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.ui.timeslots.details.TimeslotKey
import ru.mibetec.base.ui.adapter.AdapterItem

class TimeslotItem(
    val status: Status = Status.EmptyStatus,
    val key: TimeslotKey,
    val cost: String?,
    val interval: String,
    val timeslotTransportType: Timeslot.TransportType,
    val startAddressName: String?,
    val tags: List<Tag>
) : AdapterItem() {

    sealed class Status {
        class IconTextStatus(
            @DrawableRes val icon: Int,
            val name: String,
            val tint: Int
        ) : Status()

        object EmptyStatus : Status()
    }
}
