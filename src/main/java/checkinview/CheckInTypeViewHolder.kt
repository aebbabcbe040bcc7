package checkinview

import android.view.View
import android.widget.TextView
import checkin.CheckInType
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

/** A way to check in: its icon and title; a tap picks it. */
class CheckInTypeViewHolder(
    view: View,
    private val onCheckInTypeClicked: (CheckInType) -> Unit
) : AdapterViewHolder<CheckInType>(view) {

    private val title: TextView = view.findViewById(R.id.checkInTypeTitle)

    override fun bind(data: CheckInType) {
        title.text = data.title
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconResId, 0, 0, 0)
        itemView.setOnClickListener { onCheckInTypeClicked(data) }
    }
}
