/*
 * Binds an AddressPointViewItem into a list row. The point number sits in an oval whose 1 dp
 * stroke and text use the item's colour over the front background colour. The address text
 * switches to the secondary text colour when the item is dimmed.
 */
package addresslist

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.viewHolderDpToPx

class AddressPointViewHolder(override val containerView: View) : AdapterViewHolder<AddressPointViewItem>(containerView) {

	override fun bind(data: AddressPointViewItem) = with(containerView) {
		val res = containerView.resources

		findViewById<TextView>(R.id.pointNumber).apply {
			// A new drawable is built on every bind, so the stroke colour always matches the item
			// being bound.
			val pointNumberBackgroundDrawable = GradientDrawable()
			pointNumberBackgroundDrawable.shape = GradientDrawable.OVAL
			pointNumberBackgroundDrawable.setStroke(this@AddressPointViewHolder.viewHolderDpToPx(1), data.color)
			pointNumberBackgroundDrawable.setColor(res.getColor(R.color.background_front))
			background = pointNumberBackgroundDrawable
		}
		findViewById<TextView>(R.id.pointNumber).setTextColor(data.color)
		findViewById<TextView>(R.id.pointNumber).text = data.visibleIndex.toString()
		findViewById<TextView>(R.id.address).text = data.address
		findViewById<TextView>(R.id.address).setTextColor(when {
			data.isDimmed -> res.getColor(R.color.text_secondary)
			else -> res.getColor(R.color.text_primary)
		})
	}
}
